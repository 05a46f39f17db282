/*
 * Tests how presence, status text and sorting shape the contact list and its rows. Each test
 * starts a fresh program on a memory store. sendMessage is called with a full JID, a priority
 * string and a show value, and rows are checked from the content top in steps of one plain line
 * plus one pixel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dalririx.mobile.guilib.core.Layout;
import org.dalririx.mobile.mgtalk.ConfigHolder;
import org.dalririx.mobile.mgtalk.Phone;
import org.junit.Before;
import org.junit.Test;

public class ContactsTest {
    private ChatMessenger messenger;
    private ContactList contacts;
    private int top;
    private int row;

    @Before
    public void start() throws Exception {
        Phone.start();
        messenger = new ChatMessenger(null);
        contacts = ConfigHolder.getContactList();
        top = Layout.getContentTop();
        // Row pitch: one plain font line plus one pixel.
        row = Layout.getPlainFont().getHeight() + 1;
    }

    @Test
    public void presenceShowsContactsInOrder() {
        ConfigHolder.getSettings().setAccountDomain("Example.NET");
        messenger.sendMessage("bob@example.org/home", "no number", "away");
        messenger.sendMessage("alice@example.org/work", "1", "chat");
        messenger.sendMessage("example.net/server", "0", "");
        messenger.sendMessage("carol@example.org/x", "-1", "");
        assertTrue(Phone.showsRow("alice@example.org", top));
        assertTrue(Phone.showsRow("bob@example.org", top + row));
        // Alice, at priority 1, is above bob, whose "no number" priority ranks lower; the empty
        // third row shows that carol, sent with -1, has no row.
        assertTrue(Phone.showsRow("", top + 2 * row));

        messenger.sendMessage("bob@example.org/phone", "5", "chat");
        // Priority 5 from bob's other resource moves him above alice.
        assertTrue(Phone.showsRow("bob@example.org", top));
        assertTrue(Phone.showsRow("alice@example.org", top + row));
        assertTrue(Phone.showsRow("", top + 2 * row));
        // Three contacts: the server JID under the account domain, set as "Example.NET", is not
        // counted, while carol is kept without a row.
        assertEquals(3, contacts.getCount());
        assertEquals("carol@example.org", contacts.getContact(2).getJid());
    }

    @Test
    public void statusTextResorts() {
        messenger.sendMessage("carol@example.org/x", "5", "");
        messenger.sendMessage("alice@example.org/x", "1", "");
        ConfigHolder.getSettings().setSortByName(true);
        // Priority alone had carol first; with sort by name on, the status update re-sorts and
        // alice leads.
        messenger.sendStatus("alice@example.org/x", "at lunch");
        assertTrue(Phone.showsRow("alice@example.org", top));
        assertTrue(Phone.showsRow("carol@example.org", top + row));
    }

    @Test
    public void incomingMessageRaisesContactAndShowsNotice() throws Exception {
        messenger.sendMessage("bob@example.org/home", "5", "away");
        messenger.sendMessage("alice@example.org/work", "1", "chat");
        contacts.setStatusText("bob@example.org/home", "hello");
        // Status text from bob counts as one unread message and brings up the notice.
        assertEquals(1, contacts.getContact(0).getUnreadCount());
        assertEquals("bob@example.org", contacts.getContact(0).getJid());
        String first = "New message from ";
        assertTrue(Phone.shows(0, top, Layout.getBoldFont().stringWidth(first), Layout.getBoldFont().getHeight(), Layout.getBackgroundColor(), Layout.getBoldFont(), first, 0, top, 20));

        // -5, the back key, closes the notice and the list shows again.
        Phone.press(-5);
        assertTrue(Phone.showsRow("bob@example.org", top));
        assertTrue(Phone.showsRow("alice@example.org", top + row));

        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 150; i++)
            text.append(i == 65 || i == 130 ? '\n' : 'x');
        contacts.setStatusText("alice@example.org/work", text.toString());
        // 150 characters with newlines at 65 and 130 count as 3 unread for alice, who is now
        // first.
        assertEquals(3, contacts.getContact(0).getUnreadCount());
    }

    @Test
    public void updateContactResortsAndClearEmpties() {
        messenger.sendMessage("carol@example.org/x", "5", "");
        messenger.sendMessage("alice@example.org/x", "1", "");
        ConfigHolder.getSettings().setSortByName(true);
        Contact alice = contacts.getContact(1);
        // updateContact returns true and moves alice ahead of carol under name order.
        assertTrue(contacts.updateContact(alice));
        assertEquals(alice, contacts.getContact(0));
        contacts.clear();
        assertEquals(0, contacts.getCount());
    }
}
