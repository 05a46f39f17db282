/*
 * Parses decimal integers leniently: "12" gives 12, while "no number", or null, gives 0.
 */
package unnamed;

public final class TextUtil {

    private TextUtil() {
    }

    /**
     * Text that is no number gives 0.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
