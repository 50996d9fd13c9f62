/*
 * Interface extending Curve that adds no methods of its own.
 */
package com.selrorix.ui;

public interface SignalTransform extends Curve {
}
