/*
 * Holds one contact's state and pushes changes out: setUnreadCount and setPresence tell every
 * ContactListener, and addMessage stores a one-item TextFlow in the history and then tells every
 * MessageListener. Listeners are kept in the order added, with no check for duplicates, so one
 * added twice is told twice.
 */
package unnamed;

import java.util.Vector;

/**
 * One contact, by bare JID, with its presence, unread count and message history. Presence and
 * unread changes go to its ContactListeners, new messages to its MessageListeners.
 */
public final class Contact {
    private String jid = "";
    private String statusText = "";
    private String show = "";
    private int priority = 0;
    private int unreadCount = 0;
    /**
     * TextFlows in arrival order; nothing here removes them.
     */
    private Vector history = new Vector();
    private Vector contactListeners = new Vector();
    private Vector messageListeners = new Vector();

    public final String getJid() {
        return jid;
    }

    public final void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * No name is ever set, so the bare JID stands for it.
     */
    public final String getName() {
        return jid;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getUnreadCount() {
        return unreadCount;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyContactListeners();
    }

    /**
     * Only stored; no listener is told of this change.
     */
    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final void setPresence(String from, String show, int priority) {
        // Show and priority are both set before listeners are told, so each listener sees the new
        // pair together.
        this.show = show;
        this.priority = priority;
        notifyContactListeners();
    }

    public final void addMessage(String text, String from, boolean receive) {
        TextFlow flow = new TextFlow();
        flow.appendText(text, false, -1);
        // Added to the history before the listeners run, so each one already finds the message
        // there; their boolean results are not used.
        history.addElement(flow);
        for (int i = 0; i < messageListeners.size(); i++)
            ((MessageListener) messageListeners.elementAt(i)).notifyNewMessage(this, flow, receive);
    }

    public final void addContactListener(ContactListener listener) {
        contactListeners.addElement(listener);
    }

    public final void addMessageListener(MessageListener listener) {
        messageListeners.addElement(listener);
    }

    private void notifyContactListeners() {
        for (int i = 0; i < contactListeners.size(); i++)
            ((ContactListener) contactListeners.elementAt(i)).updateContact(this);
    }
}
