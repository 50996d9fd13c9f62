/*
 * Lets items report visibility and sort order; by default nothing is hidden and the order is 0.
 */
package com.selrorix.ui;

public interface Orderable
{
    default boolean isHidden() { return false; }
    default int getOrder() { return 0; }
}
