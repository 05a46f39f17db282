/*
 * The four account values, readable without the rest of AccountSettings.
 */
package unnamed;

/**
 * What a new AccountSettings(true) takes over from the active account.
 */
public interface AccountConfig {
    String getUsername();

    int getHistoryLength();

    boolean isAutoSave();

    int getRetryCount();
}
