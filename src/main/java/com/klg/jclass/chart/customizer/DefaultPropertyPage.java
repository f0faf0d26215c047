package com.klg.jclass.chart.customizer;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * The DefaultPropertyPage shows a fixed message when it is given a String
 * object.
 */
 
public class DefaultPropertyPage extends JPropertyPage
{
  protected JLabel text; 

  //@Override
  public void init()
  {
    super.init();
    setToolTipText(getPageTitle());
    add(text = new JLabel(""));
  }

  //@override
  public void setObject(Object o)
  {
    // init() runs here if setObject is called first, so text is never null below.
    if (text == null) init();
    // Any String shows the same fixed message whatever its content. Other objects leave the label
    // as it was.
    if (o instanceof String)
    {
      text.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key5")+" "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key6"));
      text.setFont(new Font("dialog", Font.BOLD, 14));
    }
  } // setObject
  
} // class DefaultPropertyPage
