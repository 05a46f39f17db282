/*
 * Keeps a desktop ScrollList in step with a ContactList: the constructor registers itself with the
 * list and puts the rows on the desktop, and every insert or remove rebuilds all rows from the
 * list's current order. The index passed in is not used, and contacts that isReported rejects get
 * no row, so row i need not be contact i.
 */
package unnamed;

import org.dalririx.mobile.guilib.core.App;

/**
 * The contact list on the desktop: a ScrollList with a row for each contact that the ContactList
 * reports, in its order. Any change the list tells of lays the rows out again.
 */
public final class ContactListView implements ListView {
    private ContactList contactList;
    private ScrollList rows = new ScrollList();

    public ContactListView(ContactList contactList) {
        this.contactList = contactList;
        contactList.setView(this);
        contactList.setChangeListener(this);
        App.getDesktop().addWidget(rows);
    }

    public final void onItemInserted(int index) {
        refresh();
    }

    public final void onItemRemoved(int index) {
        refresh();
    }

    private void refresh() {
        // The desktop paints under this lock, so it never sees the rows half laid out.
        synchronized (App.getDesktop()) {
            rows.clear();
            for (int i = 0; i < contactList.getCount(); i++) {
                Contact contact = contactList.getContact(i);
                if (contactList.isReported(contact)) {
                    TextFlow row = new TextFlow();
                    row.appendText(contact.getName(), false, -1);
                    rows.appendItem(row);
                }
            }
        }
        // Runs outside the lock, after the rows are complete.
        rows.repaint();
    }
}
