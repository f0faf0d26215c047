package com.klg.jclass.util.swing;

import javax.swing.ComboBoxModel;

/**
 * The list of values a JCSpinBox steps through; its selected item is the value shown.
 */
public interface JCSpinBoxModel extends ComboBoxModel {
}
