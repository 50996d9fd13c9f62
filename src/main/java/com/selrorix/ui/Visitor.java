/*
 * Visits a focusable control.
 */
package com.selrorix.ui;

public interface Visitor
{
	public void visit(FocusableControl arg0);
}
