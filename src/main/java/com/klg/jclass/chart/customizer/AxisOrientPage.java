/*
 * Property page for a ChartDataView's orientation, with an inverted checkbox and a grid of image
 * radio buttons, one for each orientation image from AxesOrientationImages. setObject reads the
 * inversion flag and calls setViewOrient, which marks the current orientation button and enables
 * only the half of the buttons that match the inversion state. Picking a button in
 * itemStateChanged sets the reversed flags of the view's X and Y axes from bits of the button's
 * index. Toggling the checkbox sets the view's inverted flag. init must run first, because it
 * builds radioButtons.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;
import com.klg.jclass.chart.beans.AxesOrientationImages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
* A Property Page that configures a ChartDataView's orientation properties.
*/
public class AxisOrientPage extends JPropertyPage implements ActionListener, ItemListener
{
	private JBooleanEditor isInvertedCheck;
	private ButtonGroup orientBox;
	private JButton xAxisButton, yAxisButton;
	private JAddRemoveDialog dialog;
	private Object[] radioButtons;
	/**
	 * This is the button currently marked as the view's orientation; its painted border is the
	 * highlight, and itemStateChanged ignores events from it.
	 */
	private JRadioButton currentButton;

	private ChartDataView target;

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		Container container = new JPanel();
		Container isInvertedPanel = new JPanel();
		JPanel axesOrientationPanel = new JPanel();
		JPanel axesButtonsPanel = new JPanel();

		container.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 3));
		axesOrientationPanel.setLayout(new GridLayout(4, 2));
		axesOrientationPanel.setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key224")));
		axesButtonsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout layoutManager = new GridBagLayout();
		axesButtonsPanel.setLayout(layoutManager);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weightx = 1.0;

		// Invert Box
		isInvertedCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key223"));
		isInvertedCheck.addPropertyChangeListener(this);
		layoutManager.setConstraints(isInvertedCheck, gbc);
		isInvertedPanel.add(isInvertedCheck);

		// axis button radio panel setup
		int orients = AxesOrientationImages.getOrientationImageLength();
		radioButtons = new Object[orients];
		orientBox = new ButtonGroup();
		for(int i = 0; i < orients; i++)
		{
			JRadioButton r = new JRadioButton(new ImageIcon(AxesOrientationImages.getOrientationImage(i, AxesOrientationImages.ENABLED)));

			radioButtons[i] = r;

			// The ButtonGroup keeps at most one orientation button selected.
			orientBox.add(r);
			axesOrientationPanel.add(r);
			r.addItemListener(this);
		}
		layoutManager.setConstraints(axesOrientationPanel, gbc);
		isInvertedPanel.add(axesOrientationPanel);

		container.add(isInvertedPanel);
		axesButtonsPanel.setLayout(new GridBagLayout());

		container.add(axesButtonsPanel);
		add(container);
	}

	public Object getObject()
	{
		return target;
	}

	public void setObject(Object object)
	{
		if(object instanceof ChartDataView)
		{
			target = (ChartDataView)object;

			// Invert draw
			boolean invert = target.isInverted();
			isInvertedCheck.setValue(new Boolean(invert));

			setViewOrient(target);
		}
	}

	void setViewOrient(ChartDataView cdv)
	{
		// index is the view's current orientation value, and draw is 1 when the view is inverted
		// and 0 otherwise.
		int index = AxesOrientationImages.viewToValue(cdv);

		int draw = cdv.isInverted() ? 1 : 0;

		// Buttons come in pairs: the second of each pair is the inverted orientation
		for(int i = 0; i < radioButtons.length; i++, i++)
		{
			// The outer loop steps i by two over pairs of buttons and reads radioButtons[i + 1],
			// so it needs an even button count.
			for(int j = 0; j < 2; j++)
			{
				JRadioButton b = (JRadioButton)radioButtons[i + j];

				if(i + j == index)
				{
					if(currentButton != null)
					{
						currentButton.setBorderPainted(false);
					}

					setCurrentButton(b);
				}

				// Within each pair, only the member whose position j equals draw is enabled and
				// shows its enabled image. For example, with a non-inverted view buttons 0, 2, 4
				// and so on are enabled, while 1, 3, 5 and so on are greyed out with disabled
				// images.
				if(draw == j)
				{
					b.setIcon(new ImageIcon(AxesOrientationImages.getOrientationImage(i + j, AxesOrientationImages.ENABLED)));
					b.setEnabled(true);
				}
				else
				{
					b.setIcon(new ImageIcon(AxesOrientationImages.getOrientationImage(i + j, AxesOrientationImages.DISABLED)));
					b.setEnabled(false);
				}
			}
		}
	}

	static Image getEnabledOrientationImage(Component c, int num)
	{
		return AxesOrientationImages.getOrientationImage(num, AxesOrientationImages.ENABLED);
	}

	static Image getEnabledOrientationImage(Component c, ChartDataView target)
	{
		return AxesOrientationImages.getOrientationImage(target, AxesOrientationImages.ENABLED);
	}

	public void propertyChanged(Object source, Object object)
	{
		if(target == null) return;
		else if(object == null) return;

		if(source == isInvertedCheck)
		{
			boolean state = ((Boolean)object).booleanValue();

			// Checkbox edits set the view's inverted flag directly.
			target.setInverted(state);
			setObject();
		}

		if(source == dialog)
		{
			JCCustomizerPage.getFrame(dialog).setVisible(false);
		}

	}

	public void itemStateChanged(ItemEvent e)
	{
		if(target == null) return;
		if( !(e.getSource() instanceof JRadioButton)) return;

		JRadioButton src = (JRadioButton)e.getSource();

		if(src == null || target == null) return;
		// setCurrentButton stores the button as currentButton before selecting it, so the
		// selection event that this fires lands here and returns. Events for a button being
		// deselected return on the isSelected check.
		if(src == currentButton) return;
		if( !src.isSelected()) return;

		int index = getButtonIndex(src);
		// Bit 4 of the index sets Y reversal and bit 2 sets X reversal. For example, button 6
		// reverses both axes and button 5 reverses only Y; the low bit only marks the member
		// within a pair.
		boolean yRev = (index & 4) == 4;
		boolean xRev = (index & 2) == 2;

		ChartDataView cdv = target;
		setCurrentButton(src);

		// The two reversal calls are wrapped between setBatched(true) and setBatched(false). If
		// either axis is missing, neither axis is changed.
		cdv.setBatched(true);
		if(cdv.getXAxis() != null && cdv.getYAxis() != null)
		{
			cdv.getYAxis().setReversed(yRev);
			cdv.getXAxis().setReversed(xRev);
		}
		cdv.setBatched(false);

		setObject();
	}

	private void setCurrentButton(JRadioButton radioButton)
	{
		if(radioButton != null)
		{
			if(currentButton != null)
			{
				currentButton.setBorderPainted(false);
			}
			// A null argument is ignored. Otherwise the old highlight is cleared and only the new
			// button's border is painted.
			radioButton.setBorderPainted(true);
			currentButton = radioButton;
			currentButton.setSelected(true);
		}
	}

	private int getButtonIndex(JRadioButton radioButton)
	{
		// Returns the button's position in radioButtons, matched by identity, or -1 if it is not
		// one of them.
		int index = -1;

		for(int i = 0; i < radioButtons.length; i++)
		{
			if(radioButtons[i] == radioButton)
			{
				index = i;
				break;
			}
		}

		return index;
	}

	public void actionPerformed(ActionEvent e)
	{
		if(target == null) return;
	}

	// Method for testing
	public static void main(String args[])
	{
		JFrame frame = null;

		try
		{
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e)
		{
			System.out.println(e);
			frame = new JFrame();
		}

		frame.setTitle(getPageTitle());

		AxisOrientPage axisOrientPage = new AxisOrientPage();
		axisOrientPage.setBackground(Color.lightGray);
		axisOrientPage.init();
		axisOrientPage.setObject(new JCChart());
		frame.getContentPane().add(axisOrientPage);
		frame.pack();

		Dimension preferredSize = axisOrientPage.getPreferredSize();
		frame.setSize(preferredSize.width + 200, preferredSize.height + 100);
		frame.show();
	}

	/**
	* Returns the title of this property page.
	*/
	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key231");
	}

	/**
	* Returns the name of this property page.
	*/
	public static String getPageName()
	{
		return AxisOrientPage.class.getName().substring(AxisOrientPage.class.getName().lastIndexOf('.') + 1);
	}

}
