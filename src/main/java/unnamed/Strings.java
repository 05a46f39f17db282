/*
 * Looks up screen labels in a static table filled once when the class loads.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The labels that the screens show, by key.
 */
public final class Strings {
    private static Hashtable labels = new Hashtable();

    static {
        labels.put("close", "Close");
    }

    private Strings() {
    }

    /**
     * An unknown key is shown as it is.
     */
    public static String get(String key) {
        String label = (String) labels.get(key);
        // For example get("close") gives "Close", while a key missing from the table, such as
        // "ok", comes back as "ok".
        return label == null ? key : label;
    }
}
