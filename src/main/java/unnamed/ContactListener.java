/*
 * Callback for one changed contact; Contact ignores the boolean result.
 */
package unnamed;

/**
 * Told when a contact's presence or unread count changes.
 */
public interface ContactListener {
    boolean updateContact(Contact contact);
}
