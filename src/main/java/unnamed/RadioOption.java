/*
 * Holds a selected flag for one radio option and reports it as a string value.
 */
package unnamed;

import org.dalririx.mobile.guilib.core.RadioGroup;

/**
 * One option of a RadioGroup. Its value is "true" while it is selected, else "false".
 */
public class RadioOption {
    private RadioGroup group;
    private boolean selected = false;

    public final void setGroup(RadioGroup group) {
        this.group = group;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Always the text "true" or "false", never null.
     */
    public final String getValue() {
        return selected ? "true" : "false";
    }
}
