/*
 * Mirrors one record store as a list of account settings and reloads the whole list after every
 * write, so record ids and the active index always come from the store. Before an account flagged
 * active is saved or rewritten, the active flag on every other record is cleared and stored.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Accounts stored in a record store. Each AccountSettings keeps its own record id.
 * The one flagged active is the active index.
 */
public final class RecordList {

	private static String storeName = "MGTalk";

	private Vector records = new Vector();

	/**
	 * Index of the last loaded record whose active flag is set, or -1 when none is set or loading
	 * failed.
	 */
	private int activeIndex = -1;

	public final void load() {
		records.removeAllElements();
		activeIndex = -1;
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			RecordEnumeration re = store.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				int id = re.nextRecordId();
				AccountSettings settings = new AccountSettings(false);
				settings.setRecordId(id);
				byte[] data = store.getRecord(id);
				settings.fromBytes(data);
				records.addElement(settings);
				if (settings.isActive())
					activeIndex = records.size() - 1;
			}
			store.closeRecordStore();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final int getCount() {
		return records.size();
	}

	public final AccountSettings get(int index) {
		return (AccountSettings) records.elementAt(index);
	}

	/**
	 * Turns each active flag off and rewrites that record without reloading. Because the flag is
	 * already off, updateRecord does not call back into clearActive.
	 */
	private void clearActive() {
		for (int i = 0; i < records.size(); i++) {
			AccountSettings settings = (AccountSettings) records.elementAt(i);
			if (settings.isActive()) {
				settings.setActive(false);
				updateRecord(i, false);
			}
		}
	}

	public final void save(AccountSettings settings) {
		try {
			if (settings.isActive()) {
				clearActive();
			}

			RecordStore store = RecordStore.openRecordStore(storeName, true);
			byte[] data = settings.toBytes();
			// Always adds a new record, writing the first 512 bytes of the serialised settings;
			// the reload picks up the new record id.
			store.addRecord(data, 0, 512);
			store.closeRecordStore();
			load();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final void delete(int index) {
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			AccountSettings settings = (AccountSettings) records.elementAt(index);
			// Deletes by the stored record id, then reloads, so later indexes shift down by one.
			store.deleteRecord(settings.getRecordId());
			store.closeRecordStore();
			load();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final void setActive(AccountSettings settings) {
		// Settings that are not in the list are ignored. Other records are cleared only if these
		// settings already carry their active flag.
		if (records.indexOf(settings) == -1)
			return;
		int index = records.indexOf(settings);
		updateRecord(index, true);
	}

	private void updateRecord(int index, boolean reload) {
		try {
			AccountSettings settings = (AccountSettings) records.elementAt(index);
			// Only one record may stay active
			if (settings.isActive()) {
				// clearActive also turns off this record's own flag and writes it, so the flag is
				// set again here before the final write.
				clearActive();
				settings.setActive(true);
			}
			// Opened only now: clearActive opens and closes the store itself, and a close closes
			// it for every opener.
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			byte[] data = settings.toBytes();
			store.setRecord(settings.getRecordId(), data, 0, 512);
			store.closeRecordStore();
			if (reload)
				load();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final int getActiveIndex() {
		return activeIndex;
	}
}
