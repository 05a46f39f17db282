/*
 * Checks that XmppWriter writes an XMPP client session to a byte stream: the stream header first,
 * then each stanza appended in call order. The iq ids come from one counter shared by all calls,
 * so the expected text depends on the exact call sequence. Finally the whole output is parsed as
 * XML to prove it is well-formed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class XmppWriterTest {

    @Test
    public void writesStanzasInsideTheOpenStream() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmppWriter writer = new XmppWriter(out, "example.org");
        writer.openStream();
        String open = "<stream:stream xmlns=\"jabber:client\" to=\"example.org\" version=\"1.0\" xmlns:stream=\"http://etherx.jabber.org/streams\">\n";
        // The header is compared on its own first, so nothing may be written before openStream.
        assertEquals(open, out.toString("UTF-8"));

        writer.sendAuth("PLAIN", "AGFubgBzZWNyZXQ=");
        // The return value is one more than the id in the bind stanza (id 1 is written, 2 is
        // returned), which is the id the next iq uses.
        assertEquals(2, writer.bindResource("phone"));
        assertEquals(3, writer.openSession());
        writer.requestRoster();
        // Null target and type leave out the to and type attributes.
        writer.sendPresence(null, null, "away", "out", 5);
        // Only the type reaches the output; the status and the zero priority are dropped.
        writer.setPresence("invisible", "gone", 0);
        // Markup characters must become entities, while the non-ASCII characters pass through as
        // raw UTF-8, which the comparison checks by decoding with UTF-8.
        writer.sendChatMessage("bob@example.org", "a & b < c > \"d\" \u0436\u20ac");
        Vector statuses = new Vector();
        statuses.addElement("free");
        // Empty vectors still produce self-closing away and dnd status-list elements.
        writer.sendSharedStatus("ann@example.org", "here", "default", statuses, new Vector(), new Vector());
        writer.setJid("ann@example.org/phone");
        // One call writes four stanzas: the relay query (id 5), user settings sent from the JID
        // set above (id 6), a presence, and a shared-status query (id 7).
        writer.sendAccountSetup();
        writer.replyVersion();

        String stanzas = "<auth xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\" mechanism=\"PLAIN\">AGFubgBzZWNyZXQ=</auth>"
                + "<iq type=\"set\" id=\"1\"><bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"><resource>phone</resource></bind></iq>"
                + "<iq to=\"example.org\" type=\"set\" id=\"2\"><session xmlns=\"urn:ietf:params:xml:ns:xmpp-session\"/></iq>"
                + "<iq id=\"3\" type=\"get\"><query xmlns=\"jabber:iq:roster\"/></iq>"
                + "<presence><show>away</show><status>out</status><priority>5</priority></presence>"
                + "<presence type=\"invisible\"/>"
                + "<message type=\"chat\" to=\"bob@example.org\"><body>a &amp; b &lt; c &gt; &quot;d&quot; \u0436\u20ac</body></message>"
                + "<iq type=\"set\" to=\"ann@example.org\" id=\"4\"><query xmlns=\"google:shared-status\"><status>here</status><show>default</show>"
                + "<status-list show=\"default\"><status>free</status></status-list><status-list show=\"away\"/><status-list show=\"dnd\"/></query></iq>"
                + "<iq type=\"get\" id=\"5\"><query xmlns=\"google:relay\"/></iq>"
                + "<iq type=\"set\" id=\"6\" to=\"ann@example.org\" from=\"ann@example.org/phone\"><usersetting xmlns=\"google:setting\">"
                + "<autoacceptsuggestions value=\"false\"/><mailnotifications value=\"true\"/></usersetting></iq>"
                + "<presence><show><status/></show></presence>"
                + "<iq type=\"get\" id=\"7\" to=\"ann@example.org\"><query xmlns=\"google:shared-status\" version=\"2\"/></iq>"
                + "<iq type=\"result\" id=\"8\" to=\"ann@example.org/phone\"><query xmlns=\"jabber:iq:version\">"
                + "<name>m-im</name><version>1.0</version><os>J2ME</os></query></iq>";
        assertEquals(open + stanzas, out.toString("UTF-8"));

        // Adding the closing tag makes the output a complete document, so parse fails if escaping
        // or nesting is broken.
        byte[] document = (out.toString("UTF-8") + "</stream:stream>").getBytes("UTF-8");
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(document));
    }
}
