/*
 * Writes outgoing XMPP stanzas as UTF-8 XML to one output stream through a shared XmlWriter. Every
 * method that writes is synchronized on this object, or calls one that is, so two threads cannot
 * interleave elements. Request ids come from one counter that all stanzas share. setJid must be
 * called before sendAccountSetup or replyVersion, because both address stanzas with that JID.
 */
package unnamed;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class XmppWriter extends BaseHandler {
	private XmlWriter xml;
	private String domain;
	private OutputStream output;
	/**
	 * The shared id source: nextId hands out its current value and then advances it.
	 */
	private int idCounter = 0;
	/**
	 * Full JID of this session as given to setJid; it is null until then.
	 */
	private String jid;
	public XmppWriter(OutputStream output, String domain) throws UnsupportedEncodingException {
		this.output = output;
		this.domain = domain;
		xml = new XmlWriter();
		xml.open(this.output, "UTF-8");
	}

	public final synchronized void openStream() {
		// No matching endElement is written, so every later stanza is nested inside stream:stream.
		xml.startElement(null, "stream:stream");
		xml.attribute(null, "xmlns", "jabber:client");
		xml.attribute(null, "to", domain);
		xml.attribute(null, "version", "1.0");
		xml.attribute(null, "xmlns:stream", "http://etherx.jabber.org/streams");
		xml.text("\n");
		xml.flush();
	}

	public final synchronized void sendAuth(String mechanism, String text) {
		xml.startElement(null, "auth");
		xml.attribute(null, "xmlns", "urn:ietf:params:xml:ns:xmpp-sasl");
		xml.attribute(null, "mechanism", mechanism);
		// When text is null, the auth element has no content.
		if (text != null)
			xml.text(text);
		xml.endElement(null, "auth");
		xml.flush();
	}

	public final synchronized int bindResource(String resource) {
		idCounter++;
		xml.startElement(null, "iq");
		xml.attribute(null, "type", "set");
		xml.attribute(null, "id", nextId());
		xml.startElement(null, "bind");
		xml.attribute(null, "xmlns", "urn:ietf:params:xml:ns:xmpp-bind");
		// A null resource leaves out the resource element.
		if (resource != null) {
			xml.startElement(null, "resource");
			xml.text(resource);
			xml.endElement(null, "resource");
		}
		xml.endElement(null, "bind");
		xml.endElement(null, "iq");
		xml.flush();
		return idCounter;
	}

	/**
	 * Post-increment: with the counter at 3, this returns "3" and leaves the counter at 4.
	 */
	private String nextId() {
		return String.valueOf(idCounter++);
	}

	private synchronized int writeVersionReply() {
		xml.startElement(null, "iq");
		xml.attribute(null, "type", "result");
		xml.attribute(null, "id", nextId());
		xml.attribute(null, "to", jid);
		xml.startElement(null, "query");
		xml.attribute(null, "xmlns", "jabber:iq:version");

		xml.startElement(null, "name");
		xml.text("m-im");
		xml.endElement(null, "name");

		xml.startElement(null, "version");
		xml.text("1.0");
		xml.endElement(null, "version");

		xml.startElement(null, "os");
		xml.text("J2ME");
		xml.endElement(null, "os");

		xml.endElement(null, "query");
		xml.endElement(null, "iq");
		xml.flush();
		return idCounter;
	}

	/**
	 * Sends four stanzas and flushes each one on its own: a relay query, the user settings, an
	 * initial presence and a shared-status query.
	 */
	public final synchronized void sendAccountSetup() {
		xml.startElement(null, "iq");
		xml.attribute(null, "type", "get");
		xml.attribute(null, "id", nextId());
		xml.startElement(null, "query");
		xml.attribute(null, "xmlns", "google:relay");
		xml.endElement(null, "query");
		xml.endElement(null, "iq");
		xml.flush();

		// The bare JID is the part before the first slash, so name@host/res becomes name@host. A
		// JID without a slash makes substring throw.
		String googleJid = jid.substring(0, jid.indexOf('/'));
		xml.startElement(null, "iq");
		xml.attribute(null, "type", "set");
		xml.attribute(null, "id", nextId());
		xml.attribute(null, "to", googleJid);
		xml.attribute(null, "from", jid);
		xml.startElement(null, "usersetting");
		xml.attribute(null, "xmlns", "google:setting");
		xml.startElement(null, "autoacceptsuggestions");
		xml.attribute(null, "value", "false");
		xml.endElement(null, "autoacceptsuggestions");
		xml.startElement(null, "mailnotifications");
		xml.attribute(null, "value", "true");
		xml.endElement(null, "mailnotifications");
		xml.endElement(null, "usersetting");
		xml.endElement(null, "iq");
		xml.flush();

		xml.startElement(null, "presence");
		xml.startElement(null, "show");
		xml.startElement(null, "status");
		xml.endElement(null, "status");
		xml.endElement(null, "show");
		xml.endElement(null, "presence");
		xml.flush();

		xml.startElement(null, "iq");
		xml.attribute(null, "type", "get");
		xml.attribute(null, "id", nextId());
		xml.attribute(null, "to", googleJid);
		xml.startElement(null, "query");
		xml.attribute(null, "xmlns", "google:shared-status");
		xml.attribute(null, "version", "2");
		xml.endElement(null, "query");
		xml.endElement(null, "iq");
		xml.flush();
	}

	/**
	 * Requests a session from the server domain that was given to the constructor.
	 */
	public final synchronized int openSession() {
		xml.startElement(null, "iq");
		xml.attribute(null, "to", domain);
		xml.attribute(null, "type", "set");
		xml.attribute(null, "id", nextId());
		xml.startElement(null, "session");
		xml.attribute(null, "xmlns", "urn:ietf:params:xml:ns:xmpp-session");
		xml.endElement(null, "session");
		xml.endElement(null, "iq");
		xml.flush();
		return idCounter;
	}

	/**
	 * Sends the current status and show, followed by three status lists in the order default,
	 * away, dnd.
	 */
	public final synchronized void sendSharedStatus(String googleJid, String statusText, String show, Vector onlineStatuses, Vector awayStatuses, Vector busyStatuses) {
		xml.startElement(null, "iq");
		xml.attribute(null, "type", "set");
		xml.attribute(null, "to", googleJid);
		xml.attribute(null, "id", nextId());
		xml.startElement(null, "query");
		xml.attribute(null, "xmlns", "google:shared-status");

		xml.startElement(null, "status");
		xml.text(statusText);
		xml.endElement(null, "status");

		xml.startElement(null, "show");
		xml.text(show);
		xml.endElement(null, "show");

		xml.startElement(null, "status-list");
		xml.attribute(null, "show", "default");
		writeStatuses(onlineStatuses);
		xml.endElement(null, "status-list");

		xml.startElement(null, "status-list");
		xml.attribute(null, "show", "away");
		writeStatuses(awayStatuses);
		xml.endElement(null, "status-list");

		xml.startElement(null, "status-list");
		xml.attribute(null, "show", "dnd");
		writeStatuses(busyStatuses);
		xml.endElement(null, "status-list");

		xml.endElement(null, "query");
		xml.endElement(null, "iq");
	}

	private void writeStatuses(Vector statuses) {
		// Each entry must be a String; an empty Vector gives an empty status-list.
		for (int i = 0; i < statuses.size(); i++) {
			xml.startElement(null, "status");
			xml.text((String) statuses.elementAt(i));
			xml.endElement(null, "status");
		}
	}

	public final synchronized void sendChatMessage(String jid, String text) {
		xml.startElement(null, "message");
		xml.attribute(null, "type", "chat");
		xml.attribute(null, "to", jid);
		xml.startElement(null, "body");
		xml.text(text);
		xml.endElement(null, "body");
		xml.endElement(null, "message");
		xml.flush();
	}

	/**
	 * A null type, show or status, or a priority of 0, leaves that part out.
	 */
	public final synchronized void sendPresence(String to, String type, String show, String status, int priority) {
		xml.startElement(null, "presence");
		if (type != null)
			xml.attribute(null, "type", type);
		if (show != null) {
			xml.startElement(null, "show");
			xml.text(show);
			xml.endElement(null, "show");
		}
		if (status != null) {
			xml.startElement(null, "status");
			xml.text(status);
			xml.endElement(null, "status");
		}
		if (priority != 0) {
			xml.startElement(null, "priority");
			xml.text(Integer.toString(priority));
			xml.endElement(null, "priority");
		}
		xml.endElement(null, "presence");
		xml.flush();
	}

	public final synchronized void setPresence(String show, String status, int priority) {
		// Empty strings count as absent, so no element is written for them. An invisible show is
		// sent as the presence type with no show or status.
		if (show.equals(""))
			show = null;
		if (status.equals(""))
			status = null;

		if (show != null && show.equals("invisible")) {
			sendPresence(null, "invisible", null, null, priority);
		} else {
			sendPresence(null, null, show, status, priority);
		}
	}

	public final synchronized void requestRoster() {
		xml.startElement(null, "iq");
		xml.attribute(null, "id", nextId());
		xml.attribute(null, "type", "get");
		xml.startElement(null, "query");
		xml.attribute(null, "xmlns", "jabber:iq:roster");
		xml.endElement(null, "query");
		xml.endElement(null, "iq");
		xml.flush();
	}

	public final void setJid(String jid) {
		this.jid = jid;
	}

	/**
	 * This method is not synchronized itself; writeVersionReply takes the lock.
	 */
	public final void replyVersion() {
		writeVersionReply();
	}
}
