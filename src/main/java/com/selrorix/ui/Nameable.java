/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.selrorix.ui;

public interface Nameable {
}
