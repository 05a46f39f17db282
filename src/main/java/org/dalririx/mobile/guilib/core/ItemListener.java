/*
 * A one-method callback; itemActivated carries no row or index.
 */
package org.dalririx.mobile.guilib.core;

/**
 * Told when a list row is activated.
 */
public interface ItemListener {
    void itemActivated();
}
