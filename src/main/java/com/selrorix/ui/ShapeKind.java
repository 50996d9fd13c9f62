/*
 * Enumerates two constants, SOLID then OUTLINE, whose ordinals follow that order.
 */
package com.selrorix.ui;

public enum ShapeKind {
	SOLID,
	OUTLINE
}
