/*
 * Tests account storage: every AccountSettings field survives toBytes and fromBytes, the default
 * resource follows the platform name, and a RecordList in the file store keeps exactly one active
 * account through saves, deletes and a restart. The second test also checks that a restarted
 * program picks that account and still shows a contact's presence.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.dalririx.mobile.guilib.core.Layout;
import org.dalririx.mobile.mgtalk.ConfigHolder;
import org.dalririx.mobile.mgtalk.Phone;
import org.junit.Test;

public class AccountsTest {

    @Test
    public void settingsRoundTripThroughBytes() {
        AccountSettings saved = new AccountSettings(false);
        saved.setAccountDomain("example.org");
        saved.setUsername("ann");
        saved.setPassword("secret");
        saved.setServer("xmpp.example.org");
        saved.setPort("5223");
        saved.setResource("desk");
        saved.setStatusText("busy");
        saved.setAutoConnect(true);
        saved.setGroupName("Friends");
        saved.setActive(true);
        saved.setNotifyOnMessage(false);
        saved.setShowOffline(false);
        saved.setShowStatusIcons(false);
        saved.setPlaySounds(false);
        saved.setTlsRequired(true);
        saved.setSortByName(true);
        saved.setShowAvatars(false);
        saved.setPriority(7);
        saved.setHistoryLength(3);
        saved.setAutoSave(false);
        saved.setRetryCount(2);
        saved.setPingInterval(60);
        saved.setConfirmMessages(true);
        saved.setDebugLog(true);
        AccountSettings read = new AccountSettings(false);
        // fields lists all 24 getters in one fixed order, so one array comparison covers every
        // field.
        assertTrue(read.fromBytes(saved.toBytes()));
        assertArrayEquals(fields(saved), fields(read));

        assertFalse(read.fromBytes(null));
        // Null and five zero bytes are both refused with false rather than an exception.
        assertFalse(read.fromBytes(new byte[5]));

        String platform = System.getProperty("microedition.platform");
        System.setProperty("microedition.platform", "Abc/1.0");
        try {
            // The default resource comes from the platform property: "Abc/1.0" gives "Abc". The
            // old value is put back in finally, so later tests see it.
            assertEquals("Abc", new AccountSettings(false).getResource());
        } finally {
            System.setProperty("microedition.platform", platform);
        }
    }

    private static Object[] fields(AccountSettings a) {
        return new Object[] {a.getAccountDomain(), a.getUsername(), a.getPassword(), a.getServer(), a.getPort(), a.getResource(), a.getStatusText(), a.isAutoConnect(), a.getGroupName(), a.isActive(), a.isNotifyOnMessage(), a.isShowOffline(), a.isShowStatusIcons(), a.isPlaySounds(), a.isTlsRequired(), a.isSortByName(), a.isShowAvatars(), a.getPriority(), a.getHistoryLength(), a.isAutoSave(), a.getRetryCount(), a.getPingInterval(), a.isConfirmMessages(), a.isDebugLog()};
    }

    @Test
    public void recordListKeepsOneActiveAccountAcrossStarts() throws Exception {
        Phone.startOnFiles();
        try {
            // Removes the store left by earlier runs so the counts below start from zero; a
            // missing store is fine.
            RecordStore.deleteRecordStore("MGTalk");
        } catch (RecordStoreNotFoundException e) {
        }
        RecordList accounts = new RecordList();
        accounts.save(account("ann", true));
        accounts.save(account("ben", true));
        accounts.save(account("cid", false));
        assertEquals(3, accounts.getCount());
        // Both ann and ben were saved active, yet only ben, the later one, stays active, and the
        // count below confirms there is one.
        assertEquals("ben", accounts.get(accounts.getActiveIndex()).getUsername());
        int active = 0;
        for (int i = 0; i < accounts.getCount(); i++)
            active += accounts.get(i).isActive() ? 1 : 0;
        assertEquals(1, active);

        AccountSettings ann = find(accounts, "ann");
        ann.setActive(true);
        ann.setDebugLog(true);
        accounts.setActive(ann);
        // Deleting from the last index down keeps the indices still to visit valid after each
        // removal.
        for (int i = accounts.getCount() - 1; i >= 0; i--)
            if (accounts.get(i).getUsername().equals("cid"))
                accounts.delete(i);
        RecordList read = new RecordList();
        read.load();
        assertEquals(2, read.getCount());
        // Distinct record ids show each account is its own record after reloading.
        assertTrue(read.get(0).getRecordId() != read.get(1).getRecordId());
        assertEquals("ann", read.get(read.getActiveIndex()).getUsername());
        assertFalse(find(read, "ben").isActive());

        Phone.startOnFiles();
        // After a fresh start on the same files, ConfigHolder and a new AccountSettings(true) both
        // take ann, the account made active above.
        assertEquals("ann", ConfigHolder.getSettings().getUsername());
        assertEquals("ann", new AccountSettings(true).getUsername());
        new ChatMessenger(null).sendMessage("dan@example.org/x", "-1", "");
        // A presence for dan, given priority "-1", puts dan's row at the top of the content area.
        assertTrue(Phone.showsRow("dan@example.org", Layout.getContentTop()));
    }

    private static AccountSettings account(String username, boolean active) {
        AccountSettings account = new AccountSettings(false);
        account.setUsername(username);
        account.setActive(active);
        return account;
    }

    private static AccountSettings find(RecordList accounts, String username) {
        for (int i = 0; i < accounts.getCount(); i++)
            if (accounts.get(i).getUsername().equals(username))
                return accounts.get(i);
        // Gives null when no account has that username.
        return null;
    }
}
