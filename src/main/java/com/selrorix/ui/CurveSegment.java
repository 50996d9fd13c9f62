/*
 * Holds one span of a curve state: the two boundary nodes, the start and end times, and a value
 * array for each end. Every field except the owner can be replaced after construction.
 */
package com.selrorix.ui;

public final class CurveSegment 
{
	public final CurveState owner;
	public Geometry startNode;
	public Geometry endNode;
	public long startTime;
	public long endTime;
	public double[] startValues;
	public double[] endValues;
	
	public CurveSegment(CurveState owner, Geometry startNode, Geometry endNode, long startTime, long endTime, double[] startValues, double[] endValues) {
		this.owner = owner;
		this.startNode = startNode;
		this.endNode = endNode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.startValues = startValues;
		this.endValues = endValues;
	}
}
