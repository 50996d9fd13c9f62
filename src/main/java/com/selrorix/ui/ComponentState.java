/*
 * Mutable record of one component's display state: index, visibility, enabled flag, opacity, font,
 * style, item list and an array of parts, all assigned once by the constructor.
 */
package com.selrorix.ui;

import java.util.List;

public final class ComponentState {
	public ComponentState(final int index, final boolean visible, final boolean enabled, final float opacity,
			final CellLayout font, final IndexedArray style,
			final List items, final CandidateHolder[] parts) {
		this.visible = visible;
		this.enabled = enabled;
		this.index = index;
		this.opacity = opacity;
		this.font = font;
		this.style = style;
		this.items = items;
		this.parts = parts;
	}

	public boolean visible;
	public boolean enabled;
	public int index;
	public float opacity;
	public CellLayout font;
	public IndexedArray style;
	
	public List items;
	/**
	 * Only parts is final, so this array reference stays fixed while every other field may be
	 * reassigned later.
	 */
	public final CandidateHolder[] parts;
}
