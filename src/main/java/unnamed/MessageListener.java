/*
 * Callback for each added message; Contact ignores the boolean result.
 */
package unnamed;

/**
 * Told of each message added to a contact's history; receive is false for a sent one.
 */
public interface MessageListener {
    boolean notifyNewMessage(Contact contact, TextFlow textFlow, boolean receive);
}
