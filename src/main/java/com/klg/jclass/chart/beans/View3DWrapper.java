/*
 * Holds the depth, elevation and rotation of a JCChartArea as public ints. setWrapperValues copies
 * them out of an area, and setPropertyValues writes them back in the order depth, elevation,
 * rotation. toString gives the text form the editor shows and parses, and equals compares two
 * wrappers field by field.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartArea;

import java.io.Serializable;

/**
 * Wrapper for the 3D view of the chart area: depth, elevation and rotation.
 */
public class View3DWrapper implements Serializable
{
	public int depth;
	public int elevation;
	public int rotation;

	public View3DWrapper() {}

	public View3DWrapper(int depth, int elevation, int rotation) {
		this.depth = depth;
		this.elevation = elevation;
		this.rotation = rotation;
	}

	public void setWrapperValues(JCChartArea area) {
		depth = area.getDepth();
		elevation = area.getElevation();
		rotation = area.getRotation();
	}

	public void setPropertyValues(JCChartArea area) {
		area.setDepth(depth);
		area.setElevation(elevation);
		area.setRotation(rotation);
	}

	/**
	 * "depth,elevation,rotation", the arguments of the int constructor.
	 */
	public String toString() {
		return depth + "," + elevation + "," + rotation;
	}

	public boolean equals(Object o) {
		if (!(o instanceof View3DWrapper))
			return false;
		View3DWrapper w = (View3DWrapper)o;
		return w.depth == depth && w.elevation == elevation && w.rotation == rotation;
	}
}
