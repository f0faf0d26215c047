package com.klg.jclass.util.swing;

import javax.swing.MutableComboBoxModel;

/**
 * A JCSpinBoxModel whose values can be added and removed.
 */
public interface JCSpinBoxMutableModel extends JCSpinBoxModel, MutableComboBoxModel {
}
