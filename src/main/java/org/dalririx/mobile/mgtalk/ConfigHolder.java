/*
 * Static holder that init fills once: it loads the stored accounts to pick the active settings,
 * then makes the shared contact list and notice screen. Every getter returns null until init has
 * run, and playNotification reads the settings, so calling it before init throws.
 */
package org.dalririx.mobile.mgtalk;

import javax.microedition.lcdui.AlertType;

import org.dalririx.mobile.guilib.core.App;

import unnamed.AccountConfig;
import unnamed.AccountSettings;
import unnamed.ContactList;
import unnamed.MessageScreen;
import unnamed.RecordList;

/**
 * What the parts of the program share: the active account, the contact list and the notice
 * screen. init fills them at the start.
 */
public final class ConfigHolder {
    private static AccountSettings settings = null;
    private static ContactList contactList = null;
    private static MessageScreen notifier = null;

    private ConfigHolder() {
    }

    /**
     * The active account is the record flagged active; with none, a default account stands.
     * The notice screen needs the main canvas's Layout, so init runs after it is made.
     */
    public static void init() {
        // A fresh RecordList read from the store; getActiveIndex gives -1 when no record is
        // flagged active.
        RecordList accounts = new RecordList();
        accounts.load();
        if (accounts.getActiveIndex() == -1)
            settings = new AccountSettings(false);
        else
            settings = accounts.get(accounts.getActiveIndex());
        contactList = new ContactList();
        notifier = new MessageScreen();
    }

    public static AccountSettings getSettings() {
        return settings;
    }

    /**
     * The same settings object, seen only through the AccountConfig methods.
     */
    public static AccountConfig getAccountConfig() {
        return settings;
    }

    public static ContactList getContactList() {
        return contactList;
    }

    public static MessageScreen getNotifier() {
        return notifier;
    }

    public static void playNotification() {
        // Sound plays only when the active account allows it.
        if (settings.isPlaySounds())
            AlertType.ALARM.playSound(App.getDisplay());
    }
}
