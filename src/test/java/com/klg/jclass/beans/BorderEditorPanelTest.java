/*
 * Checks that BorderEditorPanel reads a border of each kind, given directly or taken from a
 * component, keeps its settings, selects the matching type in its combo box and reports changes to
 * listeners. A component without a border gives null, and choosing a type builds a border from
 * that type's fields.
 */
package com.klg.jclass.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.border.*;
import org.junit.jupiter.api.Test;

class BorderEditorPanelTest {

    @Test
    void editsEachListedBorderType() {
        BorderEditorPanel p = new BorderEditorPanel();
        // A one-slot array holds the last border a property change carried, since the lambda
        // cannot assign a local.
        Border[] fired = new Border[1];
        p.addPropertyChangeListener(e -> fired[0] = (Border) e.getNewValue());

        p.setValue(new LineBorder(Color.red, 3));
        LineBorder line = (LineBorder) p.getValue();
        assertEquals(3, line.getThickness());
        assertEquals(Color.red, line.getLineColor());
        // The listener must get the very border getValue returns.
        assertSame(line, fired[0]);

        p.setValue(new BevelBorder(BevelBorder.RAISED, Color.red, Color.blue));
        BevelBorder bevel = (BevelBorder) p.getValue();
        assertEquals(BevelBorder.RAISED, bevel.getBevelType());
        assertEquals(Color.blue, bevel.getShadowOuterColor());

        p.setValue(new SoftBevelBorder(BevelBorder.LOWERED, Color.red, Color.blue));
        assertEquals(BevelBorder.LOWERED, ((SoftBevelBorder) p.getValue()).getBevelType());

        p.setValue(new EtchedBorder(EtchedBorder.RAISED, Color.red, Color.blue));
        EtchedBorder etched = (EtchedBorder) p.getValue();
        assertEquals(EtchedBorder.RAISED, etched.getEtchType());
        assertEquals(Color.red, etched.getHighlightColor());

        JLabel titled = new JLabel();
        titled.setBorder(new TitledBorder("Hi"));
        // A JLabel is passed here, so the border must be taken from the component.
        p.setValue(titled);
        assertEquals("Hi", ((TitledBorder) p.getValue()).getTitle());

        p.setValue(new EmptyBorder(1, 2, 3, 4));
        assertEquals(new Insets(1, 2, 3, 4), ((EmptyBorder) p.getValue()).getBorderInsets());
        // MatteBorder extends EmptyBorder, so these two checks show the panel still tells them
        // apart.
        assertEquals(BorderEditorPanel.EMPTY, p.borderCB.getSelectedIndex());
        p.setValue(new MatteBorder(1, 2, 3, 4, Color.red));
        assertEquals(BorderEditorPanel.MATTE, p.borderCB.getSelectedIndex());

        // a type chosen in the combo box is built from its card's fields
        p.thickTF.setText("5");
        // The thickness is typed first, so the line border built on selection already carries 5.
        p.borderCB.setSelectedIndex(BorderEditorPanel.LINE);
        assertEquals(5, ((LineBorder) fired[0]).getThickness());
    }

    @Test
    void takesAComponentWithoutBorderAndThenAnother() {
        BorderEditorPanel p = new BorderEditorPanel();
        p.setValue(new JLabel());
        assertNull(p.getValue());
        JLabel lined = new JLabel();
        lined.setBorder(new LineBorder(Color.green, 2));
        p.setValue(lined);
        assertEquals(2, ((LineBorder) p.getValue()).getThickness());
    }
}
