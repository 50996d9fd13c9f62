/*
 * Three item kinds: CLIP, SHADOW and PLACEHOLDER.
 */
package com.selrorix.ui;

public enum ItemKind {
	CLIP,
	SHADOW,
	PLACEHOLDER
}
