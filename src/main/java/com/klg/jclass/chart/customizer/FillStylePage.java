/*
 * Property page that edits the fill of either a JCChartStyle or a JCFillStyle, together with the
 * outline color of an enclosing ChartDataView. init must run first: it builds the color, image and
 * pattern editors and registers the page as their listener. setObject then copies the style's
 * current values into those editors. After that, propertyChanged writes each edited value back to
 * whichever style is held, with the fill style taking precedence.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCFillStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
* FillStylePage class, used to edit a chart style or fill style.
*/

public class FillStylePage extends JPropertyPage
{
    private JColorEditor fillColor;
    private JColorEditor fillBackColor;
    private JFileNameEditor fillImage;
    private JEnumEditor fillPattern;
    /**
     * Nested page whose object is the ChartDataView found in setObject, not the style being
     * edited.
     */
    private ViewOutlinePage outlineColor;

    /**
     * Only one of chartStyle and fillStyle is edited. Setting a chart style clears fillStyle;
     * otherwise a fill style, once set, wins in getObject and propertyChanged.
     */
    private JCChartStyle chartStyle;
    private JCFillStyle fillStyle;
    
    /**
    * Init the dialog's custom items and layout
    */
    public void init()
    {
        super.init ();
        setToolTipText(getPageTitle());

        GridBagConstraints c = new GridBagConstraints ();
        GridBagLayout gbl = new GridBagLayout ();
        setLayout(gbl);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        // Every editor gets REMAINDER so it ends its row, while the labels are added with
        // GridBagLayout's default constraints; each label therefore sits in the cell just before
        // its editor on the same row.
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets (10, 10, 5, 10);
        c.weightx = 1.0;

        add(new JLabel (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key155")+":"));
        fillColor = new JColorEditor ();
        fillColor.addPropertyChangeListener (this);
        gbl.setConstraints (fillColor, c);
        add(fillColor);

        add(new JLabel (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key20")+":"));
        fillBackColor = new JColorEditor ();
        fillBackColor.addPropertyChangeListener (this);
        gbl.setConstraints (fillBackColor, c);
        add(fillBackColor);

        add(new JLabel (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key156")+":"));
        fillImage = new JFileNameEditor ();
        fillImage.init ();
        fillImage.saveButton.setEnabled (false);  // just select files
        fillImage.addPropertyChangeListener (this);
        gbl.setConstraints (fillImage, c);
        add(fillImage);
  
        add(new JLabel (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key157")+":"));
        fillPattern = new JEnumEditor (JCChartEnumMappings.fillPattern_i18n_strings, JCChartEnumMappings.fillPattern_values);
        fillPattern.addPropertyChangeListener (this);
        gbl.setConstraints (fillPattern, c);
        add(fillPattern);
        // Fills the label cell of the last row so the outline page lines up under the editors.
        add(new JLabel ("")); // empty label
        outlineColor = new ViewOutlinePage ();
        // Initialized before it is added so its own controls exist when the layout places it.
        outlineColor.init ();
        gbl.setConstraints (outlineColor, c);
        add(outlineColor);
    }

    /**
    * Sets the object (fill style) to be customized
    * @param obj     the object being customized
    */
    public void setObject(Object obj)
    {
		if(obj instanceof JCChartStyle) {
		chartStyle = (JCChartStyle) obj;
		fillStyle = null;
		fillColor.setValue (chartStyle.getFillColor());
		fillBackColor.setValue (chartStyle.getFillBackground());
		// The pattern is boxed as an Integer, the same type propertyChanged casts back to an int.
		fillPattern.setValue (new Integer(chartStyle.getFillPattern()));
		// The image editor shows the pattern "*.gif" when the style has no image and an empty
		// string when it has one; the image's own file name is not shown.
		if (chartStyle.getFillImage()==null) fillImage.setValue("*.gif");
		else fillImage.setValue ("");
	}

	else {
		// Objects of any other type leave both style fields and all four editors untouched but
		// still reach the outline lookup below.
		if(obj instanceof JCFillStyle) { 	
			fillStyle = (JCFillStyle) obj;
			fillColor.setValue (fillStyle.getColor());
			fillBackColor.setValue (fillStyle.getBackground());
			fillPattern.setValue (new Integer(fillStyle.getPattern()));
	    		if (fillStyle.getImage()==null)	fillImage.setValue("*.gif");
	    		else fillImage.setValue("");
	
		}
	}
      
        ChartDataView  d = null;
        // If no ChartDataView is found, the outline page keeps whatever object it had before.
        d = (ChartDataView) getObjectByClass(this, "com.klg.jclass.chart.ChartDataView");
        if (d != null)
        {
            outlineColor.setObject (d);
        }
    }

    /**
     * Returns the fill style or chart style being customized
     */
    public Object getObject()
    {
	if(fillStyle !=null) return fillStyle;
	else return chartStyle;
    }

    /**
    * Responds to property change events.
    * @param source   the event source
    * @param value    the new property value
    */
    public void propertyChanged(Object source, Object value)
    {
        // A null value is ignored, so clearing an editor never resets a style property.
        if (value == null) return;

        if (source == fillColor) 
        {
 	   // If neither style has been set, the edit is dropped.
 	   if(fillStyle!=null) fillStyle.setColor((Color)value);
	   else {if(chartStyle!=null) chartStyle.setFillColor((Color) value);}
        }
        else if (source == fillBackColor) 
        {
          if(fillStyle !=null) fillStyle.setBackground((Color)value);
	  else {if(chartStyle!=null) chartStyle.setFillBackground((Color) value);}
        }
        else if (source == fillImage)
        {
            if (value == null) return;
            Image img = null;
            // The path is directory plus file name with backslashes turned into slashes, e.g.
            // "C:\img\" and "a.gif" give "C:/img/a.gif"; an empty name or one containing '*', such
            // as "*.gif", leaves img null, so the style's image is cleared.
            String fileName = fillImage.getFile();
            if (fileName != null && fileName.length() > 0)
            {
                String dir = fillImage.getDirectory();
                String path = dir + fileName;
                path = path.replace('\\','/');
                if (fileName != null && fileName.indexOf('*') < 0) img = new ImageIcon(path).getImage();
            }
 	   if(fillStyle != null) fillStyle.setImage(img);
	   else {if(chartStyle != null) chartStyle.setFillImage(img);}
        }
        else if (source == fillPattern)
        {
            // The enum editor reports the chosen pattern as an Integer.
            if(fillStyle !=null) fillStyle.setPattern(((Integer)value).intValue());
	    else {if(chartStyle!=null) chartStyle.setFillPattern(((Integer)value).intValue());}
        }
        else if (source == outlineColor)
        {
            ChartDataView  d = null;
            // The outline color is applied to the data view found at event time, not to either
            // style.
            d = (ChartDataView) getObjectByClass(this, "com.klg.jclass.chart.ChartDataView");
            if (d != null)
            {
                d.setOutlineColor((Color) value);
            }
        }
    }

    /**
    * Test driver for this class
    */
    static public void main(String args[])
    {
        // Test driver: it tries a custom frame class by reflection and falls back to a plain
        // JFrame; no object is set, so the editors show their defaults.
        JFrame frame;
        try
        {
              frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        }
        catch(Exception e)
        {
           System.out.println(e);
           frame = new JFrame();
        }
        frame.setTitle(FillStylePage.getPageTitle());
        FillStylePage p = new FillStylePage();
        p.setBackground(Color.lightGray);
        p.init ();
        frame.getContentPane().add (p);
        frame.pack ();
        Dimension d = p.getPreferredSize();
        // The frame is 200 wider and 100 taller than the page, e.g. a 300x200 page gives a 500x300
        // frame.
        frame.setSize(d.width + 200, d.height + 100);
        frame.show ();
    }

   /**
   * Static method which returns the page title
   */
   static public String getPageTitle()
      {return JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key158");}

   /**
   * Static method which returns the page registered name
   */
   static public String getPageName()
      {return "FillStylePage";}
}
