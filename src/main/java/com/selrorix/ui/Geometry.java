package com.selrorix.ui;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * Image view mapping. 
 * 
 */
public final class Geometry {
	/**
	 * Read view data from an XML element.
	 * 
	 * @param element XML node.
	 */
	public void load(final org.jdom2.Element element) {
		try {
			final Attribute single;
			
			if ((single = element.getAttribute(NodeFactory.decodeString(""))) != null) {
				final String [] parts = element.getValue().split(SynthVoice.decodeString(""));

				index = Integer.parseInt(parts[0]);
				scale = Integer.parseInt(parts[1]);

				return;
			}
			
			final Attribute type;
			
			if ((type = element.getAttribute(NodeFactory.decodeString(""))) != null) {
				scale = type.getFloatValue();
			}
			
			final Attribute page;
			
			if ((page = element.getAttribute(SynthVoice.decodeString(""))) == null) {
				return;
			}
			
			index = page.getIntValue();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Set time that a change was initiated.
	 * 
	 * @param aT Time to set.
	 */
	public void setStartTime(final long aT) {
		this.previousScale = this.scale;
		this.startTime = aT;
	}
	
	/**
	 * Save view data to a XML document.
	 * 
	 * @param  name Name of XML element.
	 * @return org.jdom2.Element
	 */
	public Element toElement(final String name) {
		org.jdom2.Element element = new Element(name);

		element.setAttribute(
				NodeFactory.decodeString(""), "" + scale);
		element.setAttribute(SynthVoice.decodeString(""), 
				"" + index);
		
		return element;
	}
	
	/**
	 * Set time that a change should take.
	 * 
	 * @param aD Duration to set.
	 */
	public void setDuration(final long aD) {
		this.duration = aD;
	}
	
	public Geometry(final org.jdom2.Element element) {
		load(element);
	}
	
	/**
	 * Create instance.
	 * 
	 * @param index Page index.
	 * @param scale Page zoom.
	 */
	public Geometry(final int index, final float scale) {
		super();
		 
		this.index = index;
		this.scale = scale;
	}
	
	/**
	 * Create instance.
	 * 
	 * @param index Page index.
	 * @param dScale Page zoom.
	 */
	public Geometry(final int index, final double dScale) {
		super();
		 
		this.index = index;
		this.scale = (float) dScale;
	}
	
	public double getScale() {
		return (double) this.scale;
	}
	
	/**
	 * Set scale value for query.
	 * 
	 * @param x Scale value.
	 */
	public void setScale(final double x) {
		this.scale = (float) x;
	}
	
	/**
	 * Set index for query.
	 * 
	 * @param a Index to target.
	 */
	public double getValue() {
		return getScale();
	}

	public int kind() {
		return getIndex();
	}

	public double value() {
		return getScale();
	}

	public Element withTag(final String name) {
		return toElement(name);
	}

	public void setIndex(final int a) {
		this.index = a;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	
	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if ((other == null) || (getClass() != other.getClass())) return false;
		
		final Geometry otherGeometry = (Geometry) other;
		
		if (this.index != otherGeometry.index) return false;
		if (this.scale != otherGeometry.scale) return false;
		
		return true;
	}
	
	/**
	 * Image index.
	 */
	public int index;
	
	/**
	 * Image zoom.
	 */
	public float scale;
	
	/**
	 * Previous scale value.
	 */
	public float previousScale;
	
	/**
	 * Number of milliseconds that the transition took.
	 */
	public long duration;
	
	/**
	 * Start time of the transition.
	 */
	public long startTime;
	
	public static int counter = 0;
	
	public static int DEFAULT_LEVEL = 1;
	
	public static int MAX_LEVEL = 3;
}
