/*
 * An empty final class that declares no fields or methods.
 */
package com.selrorix.ui;

public final class XmlOwner {
}
