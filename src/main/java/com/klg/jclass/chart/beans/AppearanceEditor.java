/*
 * Customizer panel that edits an AppearanceWrapper with two color editors, a border editor and
 * three check boxes. makePropertyPanel builds the widgets and registers this object as their
 * listener. setValue stores a wrapper, and switchValues then copies its fields into the widgets,
 * showing or hiding controls by the wrapper's thisobj. Widget events funnel into checkProperties,
 * which writes the new value back into that same wrapper and fires a property change through
 * support.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.BorderEditorPanel;
import com.klg.jclass.beans.ColorEditorPanel;
import com.klg.jclass.util.swing.JCColumnLayout;
import com.klg.jclass.util.swing.JCSwingTypeConverter;
import java.util.Vector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * <code>com.klg.jclass.chart.beans.AppearanceEditor</code> is the customizer used for <code>com.klg.jclass.chart.beans.AppearanceWrapper</code> property types.
 * @see com.klg.jclass.chart.beans.AppearanceWrapper
 */
public class AppearanceEditor extends BaseEditor implements ItemListener, ActionListener, FocusListener, PropertyChangeListener {

  protected ColorEditorPanel 						backgroundEditor;
  protected ColorEditorPanel						foregroundEditor;
  protected JCheckBox 	 						visible_cb;
  protected JCheckBox	 						opaque_cb;
  protected JCheckBox	 						axisbounding_cb;

  protected BorderEditorPanel						borderEditor;

  protected JPanel 							this_pn;

  /**
   * The value being edited, shared by switchValues and checkProperties; edits are written straight
   * into this object.
   */
  AppearanceWrapper wrap;

  /**
   * defines enum properties and the String representation of the enum types
   */
  protected void setEnumArrays(){
  }

  /**
   * creates default property panel to represent and change
   * contents of wrapper class
   */
  protected JPanel makePropertyPanel() {
    JPanel		tab1;

    //Property Panels
    tab1 = new JPanel ();
    tab1.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key184")));
    tab1.setLayout( new JCColumnLayout( 0 ) );

    backgroundEditor = new ColorEditorPanel();
    foregroundEditor = new ColorEditorPanel();

    JPanel div = new JPanel();
    div.setLayout(new GridLayout(2,1));

    //Color panels
    JPanel pan_color1 = new JPanel();
    pan_color1.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key185")));
    pan_color1.setLayout(new GridBagLayout());
    GridBagConstraints c1=new GridBagConstraints();
    c1.gridwidth=2;
    c1.gridx=GridBagConstraints.RELATIVE;
    c1.gridy=0;
    c1.anchor=GridBagConstraints.WEST;
    c1.insets=new Insets(4,4,4,4);
    pan_color1.add(backgroundEditor,c1);

    JPanel pan_color2 = new JPanel();
    pan_color2.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key187")));
    pan_color2.setLayout(new GridBagLayout());
    GridBagConstraints c2=new GridBagConstraints();
    c2.gridwidth=2;
    c2.gridx=GridBagConstraints.RELATIVE;
    c2.gridy=0;
    c2.anchor=GridBagConstraints.WEST;
    c2.insets=new Insets(4,4,4,4);
    pan_color2.add(foregroundEditor,c2);

    div.add(pan_color1);
    div.add(pan_color2);
    tab1.add(div);

    //Border Panel
    borderEditor = new BorderEditorPanel();
    borderEditor.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key188")));
    tab1.add(borderEditor);

    //Display panel
    JPanel pan_disp = new JPanel();
    visible_cb=new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
    opaque_cb=new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key299"));
    axisbounding_cb=new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key192"));

    pan_disp.setLayout(new GridBagLayout());
    GridBagConstraints c3=new GridBagConstraints();
    c3.gridwidth=1;
    c3.gridx=GridBagConstraints.RELATIVE;
    c3.gridy=0;
    c3.anchor=GridBagConstraints.WEST;
    c3.insets=new Insets(4,4,4,4);
    pan_disp.add(visible_cb,c3);
    c3.gridy++;
    pan_disp.add(opaque_cb,c3);
    c3.gridy++;
    pan_disp.add(axisbounding_cb,c3);

    tab1.add(pan_disp);

    add("Center", tab1);

    // Listeners are attached only after every widget exists, and each resulting event ends in
    // checkProperties.
    visible_cb.addItemListener(this);
    opaque_cb.addItemListener(this);
    axisbounding_cb.addItemListener(this);
    backgroundEditor.addPropertyChangeListener(this);
    foregroundEditor.addPropertyChangeListener(this);
    borderEditor.addPropertyChangeListener(this);

    // switchValues reads this panel's border, so the panel must be built before setValue is
    // called.
    this_pn=tab1;

    return tab1;
  }

  /**
   * assigns AppearanceEditor.wrap new values and
   * calls AppearanceEditor.switchValues() to display new property values
   * @param obj    an AppearanceWrapper object
   */
  public void setValue(Object obj) {
    // A null or non-AppearanceWrapper argument keeps the current wrap, because the failed cast is
    // swallowed; a default wrapper is made only when none exists yet. The object is stored, not
    // copied, so later edits change the caller's wrapper.
    if (obj!=null) {
      try {
	wrap=(AppearanceWrapper)obj;
      } catch (ClassCastException e) {}
    }

    if (wrap==null) {
      wrap=new AppearanceWrapper();
    }

    switchValues();
  }


  /**
   * changes visible values of property panel and other components
   * to reflect the new values just assigned
   */
  protected void switchValues() {
    if (wrap==null)
      return;

    //change panel title
    Border this_bd=this_pn.getBorder();
    if (this_bd instanceof TitledBorder)
      ((TitledBorder)this_bd).setTitle(wrap.prefix+" "+JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key184"));

    //checkboxes
    if (wrap.thisobj==0 || wrap.thisobj==-1) {
      // Comparing first means a box already in step fires no event, and when one does fire,
      // checkProperties finds wrap already equal and fires no change.
      if (visible_cb.isSelected()!=wrap.visible)
	visible_cb.setSelected(wrap.visible);
      visible_cb.setVisible(true);
    }
    else {
      if (!visible_cb.isSelected())
	visible_cb.setSelected(true);
      visible_cb.setVisible(false);
    }

    // thisobj 1 hides the border editor and the opacity box, forcing opacity on, and shows axis
    // bounding; every other value shows the border and opacity controls and forces axis bounding
    // on but hidden.
    if (wrap.thisobj==1) {
      //tickline case
      borderEditor.setVisible(false);
      axisbounding_cb.setVisible(true);
      if (axisbounding_cb.isSelected()!=wrap.axisbounding)
	axisbounding_cb.setSelected(wrap.axisbounding);
      if (!opaque_cb.isSelected())
	opaque_cb.setSelected(true);
      opaque_cb.setVisible(false);
    }
    else {
      //normal case
      borderEditor.setVisible(true);
      borderEditor.setValue(JCSwingTypeConverter.toBorder(wrap.border));
      if (opaque_cb.isSelected()!=wrap.opaque)
	opaque_cb.setSelected(wrap.opaque);
      opaque_cb.setVisible(true);
      if (!axisbounding_cb.isSelected())
	axisbounding_cb.setSelected(true);
      axisbounding_cb.setVisible(false);
    }

    backgroundEditor.setValue(wrap.background);
    foregroundEditor.setValue(wrap.foreground);
  }

  public Object getValue() {
    return wrap;
  }

  public void setAsText(String txt) throws IllegalArgumentException {

    Vector vec=BeanTextParser.parse(txt);
    // Exactly six parsed fields are required, in the order toString writes them: background,
    // foreground, visible, opaque, border, axisbounding.
    if (vec.size()!=6) throw new IllegalArgumentException();
    AppearanceWrapper ret=null;
    try {
      // Boolean.valueOf gives true only for the text true in any case, so a field such as yes
      // becomes false. Any failure in this block, including in setValue or the change event, is
      // rethrown as IllegalArgumentException.
      ret=new AppearanceWrapper( (String)vec.elementAt(0),
				 (String)vec.elementAt(1),
				 Boolean.valueOf((String)vec.elementAt(2)).booleanValue(),
				 Boolean.valueOf((String)vec.elementAt(3)).booleanValue(),
				 (String)vec.elementAt(4),
				 Boolean.valueOf((String)vec.elementAt(5)).booleanValue() );
      setValue(ret);
      support.firePropertyChange("",null, null );
    } catch (Exception e) {
      throw new IllegalArgumentException();
    }
  }

  public String getAsText() {
    if (wrap!=null)
      return wrap.toString();
    return null;
  }

  /**
   * return Java Initialization string for this data type
   */
  public String  getJavaInitializationString() {
    // wrap's toString supplies quoted strings and bare booleans in the order of the six-argument
    // constructor, so the text matches that constructor's parameters.
    return "new com.klg.jclass.chart.beans.AppearanceWrapper("+wrap+")";
  }


  /**
   * preferred size of tabs
   */
  public Dimension getPreferredSize() {
    // The width is at least 400 and the height grows by 450; for example, a 300 by 200 base
    // becomes 400 by 650.
    Dimension tmp_d=super.getPreferredSize();
    tmp_d.width=Math.max(tmp_d.width,400);
    tmp_d.height+=450;
    return tmp_d;
  }

  /**
   * called when user checks any of the box.
   * calls checkProperties() to check values and update displays.
   */
  public void itemStateChanged(ItemEvent ie) {
    Object source = ie.getSource();
    // A combo box reports a change as a deselect followed by a select, so skipping the deselect
    // half gives one check per change.
    if ( source instanceof JComboBox && ie.getStateChange() == ItemEvent.DESELECTED ) {
      // ignore deselection events from combo boxes
    } else {
      checkProperties(source);
    }
  }

  public void focusGained(FocusEvent fe) {
  }

  public void focusLost(FocusEvent fe) {
    Object source = fe.getSource();
    checkProperties(source);
  }

  public void actionPerformed( ActionEvent ae ) {
    Object source = ae.getSource();
    checkProperties(source);
  }

  /**
   * handles property change events from color editors and border editors
   */
  public void propertyChange(PropertyChangeEvent evt ) {
    Object source=evt.getSource();
    checkProperties(source);
  }

  /**
   * Compares the widget named by source with its matching wrap field and, only when they differ,
   * copies the value in and fires an unnamed property change. A source that matches no widget is
   * ignored.
   */
  public void checkProperties(Object source) {
    try {
      if (source==visible_cb) {
	if (wrap.visible!=visible_cb.isSelected()) {
	  wrap.visible=visible_cb.isSelected();
          support.firePropertyChange("",null,null);
	}
      }
      else if (source==opaque_cb) {
	if (wrap.opaque!=opaque_cb.isSelected()) {
	  wrap.opaque=opaque_cb.isSelected();
          support.firePropertyChange("",null,null);
	}
      }
      else if (source==axisbounding_cb) {
	// A disabled axis bounding box never updates the wrapper.
	if (axisbounding_cb.isEnabled() && wrap.axisbounding!=axisbounding_cb.isSelected()) {
	  wrap.axisbounding=axisbounding_cb.isSelected();
          support.firePropertyChange("",null,null);
	}
      }
      else if (source==backgroundEditor) {
	Color new_color=(Color)backgroundEditor.getValue();
	// If the editor returns null, equals throws and the catch below prints the error, leaving wrap
	// unchanged.
	if (!new_color.equals(wrap.background)) {
	  wrap.background=new_color;
	  support.firePropertyChange("",null,null);
	}
      }
      else if (source==foregroundEditor) {
	Color new_color=(Color)foregroundEditor.getValue();
	if (!new_color.equals(wrap.foreground)) {
	  wrap.foreground=new_color;
	  support.firePropertyChange("",null,null);
	}
      }
      else if (source==borderEditor) {
	String new_border=JCSwingTypeConverter.fromBorder((Border)borderEditor.getValue(),null);
	if (!new_border.equals(wrap.border)) {
	  wrap.border=new_border;
	  support.firePropertyChange("",null,null);
	}
      }
    } catch (Exception e) {
      // Errors, including a null wrap before setValue, are printed instead of being passed to the
      // event source.
      e.printStackTrace();
    }
  }

}
