/*
 * Keeps an ordered set of options that point back to this group. It can select exactly one option
 * by index, clear them all on reset, and find the selected one by its string value.
 */
package org.dalririx.mobile.guilib.core;

import java.util.Vector;

import unnamed.RadioOption;

public final class RadioGroup implements Resettable {
    private Vector options;

    public RadioGroup() {
        options = new Vector();
    }

    public final void addOption(RadioOption option) {
        options.addElement(option);
        option.setGroup(this);
    }

    public final void reset() {
        for (int i = 0; i < options.size(); i++) {
            ((RadioOption) options.elementAt(i)).setSelected(false);
        }

    }

    /**
     * An index out of range leaves every option deselected.
     */
    public final void select(int i) {
        for (int j = 0; j < options.size(); j++) {
            ((RadioOption) options.elementAt(j)).setSelected(i == j);
        }

    }

    /**
     * Returns the first option whose value equals "true", or -1 when no option does.
     */
    public final int getSelectedIndex() {
        for (int i = 0; i < options.size(); i++) {
            if (((RadioOption) options.elementAt(i)).getValue().equals("true"))
                return i;
        }

        return -1;
    }
}
