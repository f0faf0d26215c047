package com.klg.jclass.chart.beans;

import java.awt.Image;

import javax.swing.JRadioButton;

/**
 * The image radio buttons of an AxisOrientationEditor, one per axes
 * orientation (BaseChart.axesOrientationValues); clicking one sets the
 * orientation of the editor's selected axis.
 */
public class AxisOrientationAdapter extends RadioButtonImageEditor
{
	protected AxisOrientationEditor editor;

	public AxisOrientationAdapter(AxisOrientationEditor editor)
	{
		this.editor = editor;
		// One button per orientation image, eight in all, in the order of
		// BaseChart.axesOrientationValues.
		int n = AxesOrientationImages.getOrientationImageLength();
		Image[] images = new Image[n];
		for (int i = 0; i < n; i++)
			images[i] = AxesOrientationImages.getOrientationImage(i, AxesOrientationImages.ENABLED);
		// With eight images this passes n / 2 = 4 and 2.
		init(n, BaseChart.axesOrientationStrings, BaseChart.axesOrientationValues, images,
		     n / 2, 2, "BaseChart.");
	}

	/**
	 * Selects the button of the orientation value and enables or disables
	 * all buttons; with fire set, the editor's axis takes the value.
	 */
	public void setSelectedValue(int value, boolean enabled, boolean fire)
	{
		// Every button takes the enabled state, not only the selected one.
		for (int i = 0; i < numImages; i++)
			getRadioButton(values[i]).setEnabled(enabled);
		setCurrentButton(getRadioButton(value), fire);
	}

	protected void setCurrentButton(JRadioButton rb, boolean fireEvent)
	{
		super.setCurrentButton(rb, fireEvent);
		// Only a change with fireEvent set reaches the axis, so setSelectedValue with fire false
		// just shows the value. Nothing is written while the editor has no value.
		if (fireEvent && rb != null && editor != null && editor.getValue() != null)
		{
			editor.setProperty(getButtonValue(rb));
			editor.support.firePropertyChange("", null, null);
		}
	}
}
