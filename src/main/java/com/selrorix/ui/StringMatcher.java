/*
 * Tests whether a key matches a pattern under the implementation's rule.
 */
package com.selrorix.ui;

public interface StringMatcher
{

	public abstract boolean matches(String key, String pattern);

}
