/*
 * Abstract subclass of FilterBank2 that adds no members or behaviour of its own.
 */
package com.selrorix.ui;

public abstract class BaseControl extends FilterBank2
{
}
