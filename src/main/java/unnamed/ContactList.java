/*
 * Keeps the roster in one Vector sorted by unread count, then priority, then name, and reports
 * removals and insertions to two separate ListView hooks. Updates arrive through
 * addOrUpdateContact, which either creates a contact on first sight or updates the existing one.
 * The list registers itself on each new contact, so that contact can call updateContact and
 * notifyNewMessage. Every move is a removal followed by a fresh sorted insert. Contacts that are
 * not reported stay in the Vector but are not announced to the view.
 */
package unnamed;

import java.util.Vector;

import org.dalririx.mobile.mgtalk.ConfigHolder;

public final class ContactList implements ContactListener, MessageListener {

    /**
     * Receives onItemInserted for reported contacts and may be null.
     */
    private ListView view = null;

    /**
     * Receives onItemRemoved with the old index each time a contact is taken out to be moved.
     */
    private ListView changeListener = null;

    /**
     * Contacts in display order; findInsertIndex relies on this order staying sorted.
     */
    private Vector contacts = new Vector();

    public final void setView(ListView view) {
        this.view = view;
    }

    public final void setChangeListener(ListView changeListener) {
        this.changeListener = changeListener;
    }

    private void notifyView(int itemIndex) {
        if (view != null) {
            view.onItemInserted(itemIndex);
        }
    }

    /**
     * Returns the first index whose contact the new one outranks, or the size when it should be
     * appended. Equal contacts never outrank each other, so a newcomer goes after its equals.
     */
    private int findInsertIndex(Contact newContact) {
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = (Contact) contacts.elementAt(i);
            if (contactIsGreater(newContact, contact))
                return i;
        }
        return contacts.size();
    }

    /**
     * Always returns true; repositionContact ignores a contact that is not in the list.
     */
    public final boolean updateContact(Contact contact) {
        repositionContact(contact);
        return true;
    }

    // Unread messages first, then priority (-1 sorts last), then name
    private static boolean contactIsGreater(Contact newContact, Contact contact) {
        // A true result means newContact belongs before contact.
        if (newContact.getUnreadCount() > contact.getUnreadCount()) {
            return true;
        }
        if (newContact.getUnreadCount() < contact.getUnreadCount()) {
            return false;
        }
        if (newContact.getPriority() != contact.getPriority()) {
            if (newContact.getPriority() == -1) {
                return false;
            }
            if (contact.getPriority() == -1) {
                return true;
            }
            // With sort-by-name on, two different priorities, neither of them -1, are ignored and
            // the names decide.
            if (!ConfigHolder.getSettings().isSortByName()) {
                return newContact.getPriority() > contact.getPriority();
            } else {
                return isGreater(contact.getName(), newContact.getName());
            }
        }
        // isGreater receives the existing name first, so true means the new name sorts earlier:
        // with bob existing and alice new, 'b' > 'a' places alice before bob.
        return isGreater(contact.getName(), newContact.getName());
    }

    /**
     * Removes the contact, reports its old index and inserts it again at its sorted place. A
     * contact that is not in the list leaves everything untouched. A hidden contact gets a removal
     * event but no insert event.
     */
    private synchronized void repositionContact(Contact contact) {
        int index = contacts.indexOf(contact);
        if (index == -1) {
            return;
        }
        contacts.removeElementAt(index);
        if (changeListener != null) {
            changeListener.onItemRemoved(index);
        }

        int newIndex = findInsertIndex(contact);
        if (newIndex == contacts.size()) {
            contacts.addElement(contact);
        } else {
            contacts.insertElementAt(contact, newIndex);
        }

        if (!isReported(contact)) {
            return;
        }
        notifyView(newIndex);
    }

    /**
     * A contact is hidden only when its priority is negative, it has no unread messages and debug
     * logging is off. If any one of these conditions fails, the contact is reported.
     */
    public final boolean isReported(Contact contact) {
        return !(contact.getPriority() < 0 && !ConfigHolder.getSettings().isDebugLog()
                && contact.getUnreadCount() <= 0);
    }

    /**
     * Adds the text as messages to the first contact whose bare JID matches, ignoring case. The
     * full JID, including the resource, is passed to addMessage.
     */
    public final void setStatusText(String jid, String status) {
        if (status == null || status.equals("")) {
            return;
        }
        String bareJid = jid;
        if (jid.indexOf("/") != -1) {
            bareJid = jid.substring(0, jid.indexOf("/"));
        }
        try {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = (Contact) contacts.elementAt(i);
                if (contact.getJid().toLowerCase().equals(bareJid.toLowerCase())) {
                    if (status.length() > 70) {
                        // Long text is split into parts at line breaks
                        int limit = 60;
                        int pos = 0;
                        // Each search starts 60 characters past the last split, and each later
                        // part begins with the newline it was split at. For 150 characters with
                        // newlines at 65 and 130, the parts are 0-65, 65-130 and 130-150.
                        for (int splitPos = status.indexOf("\n", limit); splitPos > 0; splitPos = status
                                .indexOf("\n", pos + limit)) {
                            String s = status.substring(pos, splitPos);
                            contact.addMessage(s, jid, true);
                            pos = splitPos;
                        }
                        String lastPart = status.substring(pos);
                        contact.addMessage(lastPart, jid, true);
                    } else {
                        contact.addMessage(status, jid, true);
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // A failure while adding is only printed, and parts that were already added stay.
            th.printStackTrace();
        }
    }

    /**
     * An empty status means a presence update with show and priority; any other status is text for
     * the contact.
     */
    public final void addOrUpdateContact(String status, String from, String show, int priority) {
        String contactJid = from;
        if (from.indexOf("/") != -1) {
            contactJid = from.substring(0, from.indexOf("/"));
        }
        // A sender whose bare JID equals the account domain, in any case, is dropped.
        if (contactJid.toLowerCase().equals(ConfigHolder.getSettings().getAccountDomain().toLowerCase())) {
            return;
        }
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = (Contact) contacts.elementAt(i);
            if (contact.getJid().toLowerCase().equals(contactJid.toLowerCase())) {
                // An empty status is a presence update, which the contact reports back to
                // updateContact to reorder it; a status text is reordered here.
                if (status.equals("")) {
                    contact.setPresence(from, show, priority);
                    return;
                } else {
                    contact.setStatusText(status);
                    repositionContact(contact);
                    return;
                }
            }
        }
        // The sender is unknown, so a new contact is built from the same update and inserted in
        // sorted order.
        Contact contact = new Contact();
        contact.setJid(contactJid);
        if (status.equals("")) {
            contact.setPresence(from, show, priority);
        } else {
            contact.setStatusText(status);
        }
        int newIndex = findInsertIndex(contact);
        if (newIndex == contacts.size()) {
            contacts.addElement(contact);
        } else {
            contacts.insertElementAt(contact, newIndex);
        }
        // Both branches register the list on the new contact; only reported contacts are announced
        // to the view.
        if (!isReported(contact)) {
            contact.addContactListener(this);
            contact.addMessageListener(this);
            return;
        }
        notifyView(newIndex);
        contact.addContactListener(this);
        contact.addMessageListener(this);
    }

    /**
     * Compares the strings character by character over their shared length, ignoring case. When
     * one is a prefix of the other, the longer one is greater, so isGreater("anna", "ann") is true
     * and equal strings give false.
     */
    private static boolean isGreater(String s0, String s1) {
        for (int i = 0; i < Math.min(s0.length(), s1.length()); i++) {
            if (s0.toLowerCase().charAt(i) > s1.toLowerCase().charAt(i)) {
                return true;
            } else if (s0.toLowerCase().charAt(i) < s1.toLowerCase().charAt(i)) {
                return false;
            }
        }
        if (s0.length() > s1.length()) {
            return true;
        }
        return false;
    }

    public final int getCount() {
        return contacts.size();
    }

    public final Contact getContact(int i) {
        return (Contact) contacts.elementAt(i);
    }

    /**
     * Empties the list without telling either ListView hook.
     */
    public final void clear() {
        contacts.removeAllElements();
    }

    /**
     * Only received messages raise the unread count and trigger the sound and notice. The new
     * unread count reorders the contact through updateContact.
     */
    public final boolean notifyNewMessage(Contact contact, TextFlow textFlow, boolean receive) {
        if (receive) {
            contact.setUnreadCount(contact.getUnreadCount() + 1);
            ConfigHolder.playNotification();
            ConfigHolder.getNotifier().show("New message from " + contact.getName());
        }
        return true;
    }
}
