/*
 * Declares an empty final class with no fields or methods.
 */
package com.selrorix.ui;

public final  class EmptyHolder3 
{
}
