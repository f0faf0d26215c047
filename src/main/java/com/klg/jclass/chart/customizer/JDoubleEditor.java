/*
 * Edits a double in the inherited text field, mapping Double.MAX_VALUE and Double.MIN_VALUE to the
 * words MAX and MIN in both directions. Pressing return reads the text back and fires a change
 * only when it parses as a number or one of those words.
 */
package com.klg.jclass.chart.customizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;

/**
 * Class used to edit double values. <br>
 */

public class JDoubleEditor extends JFieldEditor 
implements ActionListener, PropertyEditor {

   public JDoubleEditor(int cols) {
      super("", cols);
   }

   public String getJavaInitializationString() {
      Object v = getValue();
      // getValue is null for unparsable text, so then no initializer is produced.
      if( v != null ) {
         return v.toString();
      }
      return null;
   }
   
   // setValue accepts Doubles or Strings; getValue returns a Double.
   public void setValue(Object v) {
       // Strings go into the field unchecked, and types other than String and Double are ignored.
       if (v instanceof String) {
           textField.setText((String) v);
	   return;
       }
       if (v instanceof Double) {
	   double dVal = ((Double)v).doubleValue();
	   if (dVal == Double.MAX_VALUE) {
	       textField.setText("MAX");
	       return;
	   } else if (dVal == Double.MIN_VALUE) {
	       textField.setText("MIN");
	       return;
	   }
	   textField.setText(((Double)v).toString());
       }
   }
   
   public Object getValue() {
       Double d = null;
       String s = textField.getText();
       try {
	   // Text that fails to parse is compared to MAX and MIN ignoring case, and anything else
	   // yields null.
	   d = new Double(s);
       } catch (Exception ex) {
	   if (s.equalsIgnoreCase("MAX")) {
	       return new Double(Double.MAX_VALUE);
	   } else if (s.equalsIgnoreCase("MIN")) {
	       return new Double(Double.MIN_VALUE);
	   }
	   return null;
       }
       return d;
   }
   
   /**
    * This is called when the return key is pressed, and it fires 
    * a PropertyChangeEvent.
    */
   public void actionPerformed(ActionEvent e) {
     Object d = getValue();
     if (d != null) {
	 if (listeners != null) {
	     listeners.firePropertyChange("", null, d);
	 }
     }
   }
}
