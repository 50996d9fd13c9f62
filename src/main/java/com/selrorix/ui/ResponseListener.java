/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.selrorix.ui;

public interface ResponseListener {
}
