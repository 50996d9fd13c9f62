/*
 * Empty final class with no fields, constructors declared or methods.
 */
package com.selrorix.ui;

public final class ScaleSelector {
}
