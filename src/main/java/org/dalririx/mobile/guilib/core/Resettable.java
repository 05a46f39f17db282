/*
 * Contract for objects that can be returned to a cleared state.
 */
package org.dalririx.mobile.guilib.core;

public interface Resettable {
    void reset();
}
