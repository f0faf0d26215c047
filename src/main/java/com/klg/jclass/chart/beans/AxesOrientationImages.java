package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Pictures of the eight axes orientations, in the order of
 * BaseChart.axesOrientationValues: index bit 0 is set for an inverted view,
 * bit 1 for a reversed x axis and bit 2 for a reversed y axis. Each comes in
 * an enabled and a disabled form. The pictures are blank placeholders.
 */
public class AxesOrientationImages
{
	/** Image of an orientation that can be chosen. */
	public static final int ENABLED = 0;
	/** Image of an orientation that cannot be chosen. */
	public static final int DISABLED = 1;

	/** Width and height of each image. */
	private static final int SIZE = 32;

	/**
	 * Eight orientations by two states; each image is made on first request and then reused.
	 */
	private static Image[][] images = new Image[8][2];

	/**
	 * Returns the number of orientations.
	 */
	public static int getOrientationImageLength()
	{
		return images.length;
	}

	/**
	 * Returns the image of orientation index in state ENABLED or DISABLED.
	 */
	public static synchronized Image getOrientationImage(int index, int state)
	{
		// Both indexes are used unchecked, so an index outside 0..7 or a state other than ENABLED
		// or DISABLED throws ArrayIndexOutOfBoundsException. The method is synchronized so that
		// two callers asking at once get the same image.
		if (images[index][state] == null)
			images[index][state] = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
		return images[index][state];
	}

	/**
	 * Returns the image of the data view's orientation.
	 */
	public static Image getOrientationImage(ChartDataView cdv, int state)
	{
		return getOrientationImage(viewToValue(cdv), state);
	}

	/**
	 * Returns the index of the data view's orientation.
	 */
	public static int viewToValue(ChartDataView cdv)
	{
		// A missing axis counts as not reversed. For example, an inverted view with a reversed y
		// axis gives 1 + 4 = 5.
		int index = cdv.isInverted() ? 1 : 0;
		if (cdv.getXAxis() != null && cdv.getXAxis().isReversed())
			index += 2;
		if (cdv.getYAxis() != null && cdv.getYAxis().isReversed())
			index += 4;
		return index;
	}
}
