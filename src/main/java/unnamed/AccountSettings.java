/*
 * Holds one chat account's connection, presence and display settings, starting from built-in
 * defaults that the constructor may adjust from the device platform name and from a shared
 * AccountConfig. toBytes packs the persisted fields into a byte array with DataOutputStream, and
 * fromBytes reads them back in the same sequence, so the two must always change together.
 * Everything else is plain getters and setters, except getDisplayName, which falls back to the
 * account domain when no override is set.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.dalririx.mobile.mgtalk.ConfigHolder;

public final class AccountSettings implements AccountConfig {


    //Настройки подключения: домен аккаунта, имя, пароль, сервер, порт...
    private String accountDomain = "@gmail.com";
    private String username = "";
    private String password = "";
    private String server = "talk.google.com";
    /**
     * Kept as a string; nothing in this class parses or range-checks it, and it is serialized with
     * writeUTF like the other text fields.
     */
    private String port = "5222";
    private boolean tlsRequired = false;

    /**
     * Only a fallback: the constructor replaces it with the platform name whenever the
     * microedition.platform property is non-empty.
     */
    private String resource = "Mobile";

    private String statusText = "m-im on my phone";
    private boolean autoConnect = false;

    private String groupName = "Google";
    private boolean active = false;
    private boolean notifyOnMessage = true;
    private boolean showOffline = true;
    private boolean showStatusIcons = true;
    private boolean playSounds = true;
    private boolean sortByName = false;
    private boolean showAvatars = true;

    private int priority = 0;
    /**
     * Default of 9 holds only when the constructor gets useConfig false; otherwise the shared
     * config's value replaces it, as with autoSave and retryCount.
     */
    private int historyLength = 9;
    private boolean autoSave = true;
    private int retryCount = 8;
    private int pingInterval = 20;
    private boolean confirmMessages = false;
    private boolean debugLog = false;


    /**
     * An empty value makes getDisplayName return accountDomain instead, and fromBytes never resets
     * it, so a loaded object keeps whatever override it already had.
     */
    private String displayNameOverride = "";

    /**
     * Starts at -1 and changes only through setRecordId; loading with fromBytes leaves its current
     * value in place.
     */
    private int recordId = -1;

    /**
     * The platform lookup runs first in both cases. When useConfig is true, username,
     * historyLength, autoSave and retryCount are copied from ConfigHolder.getAccountConfig();
     * every other field keeps its initializer value.
     */
    public AccountSettings(boolean useConfig){
        String phoneType; //Ресурс по умолчанию - название платформы до символа '/'
        // The resource becomes the platform string up to its first slash, so "Model/1.0" gives
        // "Model", while a string with no slash is used whole; a null or empty property leaves
        // "Mobile".
        if ((phoneType = System.getProperty("microedition.platform")) != null && phoneType.length() > 0){
            int slashIndex = phoneType.indexOf('/');
            if (slashIndex == -1)
                slashIndex = phoneType.length();
            resource = phoneType.substring(0, slashIndex);
        }
        if (useConfig){
            AccountConfig localConfig = ConfigHolder.getAccountConfig();
            username = localConfig.getUsername();
            historyLength = localConfig.getHistoryLength();
            autoSave = localConfig.isAutoSave();
            retryCount = localConfig.getRetryCount();
        }
    }

    /**
     * The field order here must match fromBytes exactly. tlsRequired is written after playSounds,
     * not in declaration order. displayNameOverride and recordId are never written, so they
     * are lost across a save and load.
     */
    public final byte[] toBytes(){

        // Strings go out as a two-byte length plus modified UTF-8, booleans as one byte and ints
        // as four big-endian bytes. With every default and resource "Mobile", the fields take 101
        // bytes before padding.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);
        try{
            dout.writeUTF(accountDomain);
            dout.writeUTF(username);
            dout.writeUTF(password);
            dout.writeUTF(server);
            dout.writeUTF(port);
            dout.writeUTF(resource);
            dout.writeUTF(statusText);
            dout.writeBoolean(autoConnect);
            dout.writeUTF(groupName);
            dout.writeBoolean(active);
            dout.writeBoolean(notifyOnMessage);
            dout.writeBoolean(showOffline);
            dout.writeBoolean(showStatusIcons);
            dout.writeBoolean(playSounds);
            dout.writeBoolean(tlsRequired);
            dout.writeBoolean(sortByName);
            dout.writeBoolean(showAvatars);
            dout.writeInt(priority);
            dout.writeInt(historyLength);
            dout.writeBoolean(autoSave);
            dout.writeInt(retryCount);
            dout.writeInt(pingInterval);
            dout.writeBoolean(confirmMessages);
            dout.writeBoolean(debugLog);

            // Pushes everything written so far into bout before bout.size() is read to decide the
            // padding.
            dout.flush();
            //Дополнение записи нулями
            // Each pass writes four zero bytes. A record that is already 512 bytes or longer gets
            // no padding.
            for (int i = bout.size(); i < 512; i++)
                dout.writeInt(0);
            dout.close();
            return bout.toByteArray();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reached only if a write throws, for instance when a string's encoded form exceeds 65535
        // bytes. The caller then gets a 512-byte array of zeros, and only the printed stack trace
        // records the error.
        return new byte[512];
    }

    /**
     * Overwrites the persisted fields from data in toBytes order and ignores any bytes after
     * debugLog, such as the zero padding. Returns false on any exception, for example EOFException
     * on a short array or UTFDataFormatException on bad string bytes. Fields read before the
     * failure keep their new values, and the rest keep their old ones.
     */
    public final boolean fromBytes(byte[] data){
        try{
            DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
            accountDomain = din.readUTF();
            username = din.readUTF();
            password = din.readUTF();
            server = din.readUTF();
            port = din.readUTF();
            resource = din.readUTF();
            statusText = din.readUTF();
            autoConnect = din.readBoolean();
            groupName = din.readUTF();
            active = din.readBoolean();
            notifyOnMessage = din.readBoolean();
            showOffline = din.readBoolean();
            showStatusIcons = din.readBoolean();
            playSounds = din.readBoolean();
            tlsRequired = din.readBoolean();
            sortByName = din.readBoolean();
            showAvatars = din.readBoolean();
            priority = din.readInt();
            historyLength = din.readInt();
            autoSave = din.readBoolean();
            retryCount = din.readInt();
            pingInterval = din.readInt();
            confirmMessages = din.readBoolean();
            debugLog = din.readBoolean();
            din.close();
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public final String getAccountDomain() {
        return accountDomain;
    }

    public final void setAccountDomain(String accountDomain) {
        this.accountDomain = accountDomain;
    }

    public final String getUsername() {
        return username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getServer() {
        return server;
    }

    public final void setServer(String server) {
        this.server = server;
    }

    /**
     * Returns the port as stored text; callers that need a number must parse it themselves.
     */
    public final String getPort() {
        return port;
    }

    public final void setPort(String port) {
        this.port = port;
    }

    public final String getResource() {
        return resource;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isNotifyOnMessage() {
        return notifyOnMessage;
    }

    public final void setNotifyOnMessage(boolean notifyOnMessage) {
        this.notifyOnMessage = notifyOnMessage;
    }

    public final boolean isShowOffline() {
        return showOffline;
    }

    public final void setShowOffline(boolean showOffline) {
        this.showOffline = showOffline;
    }

    public final boolean isShowStatusIcons() {
        return showStatusIcons;
    }

    public final void setShowStatusIcons(boolean showStatusIcons) {
        this.showStatusIcons = showStatusIcons;
    }

    public final boolean isPlaySounds() {
        return playSounds;
    }

    public final void setPlaySounds(boolean playSounds) {
        this.playSounds = playSounds;
    }

    public final boolean isTlsRequired() {
        return tlsRequired;
    }

    public final void setTlsRequired(boolean tlsRequired) {
        this.tlsRequired = tlsRequired;
    }

    public final boolean isSortByName() {
        return sortByName;
    }

    public final void setSortByName(boolean sortByName) {
        this.sortByName = sortByName;
    }

    public final boolean isShowAvatars() {
        return showAvatars;
    }

    public final void setShowAvatars(boolean showAvatars) {
        this.showAvatars = showAvatars;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final int getHistoryLength() {
        return historyLength;
    }

    public final void setHistoryLength(int historyLength) {
        this.historyLength = historyLength;
    }

    public final boolean isAutoSave() {
        return autoSave;
    }

    public final void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final int getPingInterval() {
        return pingInterval;
    }

    public final void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public final boolean isAutoConnect() {
        return autoConnect;
    }

    public final void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public final boolean isConfirmMessages() {
        return confirmMessages;
    }

    public final void setConfirmMessages(boolean confirmMessages) {
        this.confirmMessages = confirmMessages;
    }

    public final boolean isDebugLog() {
        return debugLog;
    }

    public final void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public final int getRecordId() {
        return recordId;
    }

    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Falls back to accountDomain only when the override is exactly empty, so a whitespace-only
     * override is returned as is. A null override would throw here, since equals is called on it.
     */
    public final String getDisplayName() {
        if (displayNameOverride.equals(""))
            return accountDomain;
        return displayNameOverride;
    }

    public final void setDisplayNameOverride(String displayNameOverride) {
        this.displayNameOverride = displayNameOverride;
    }
}
