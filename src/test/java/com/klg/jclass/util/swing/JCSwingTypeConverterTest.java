/*
 * Checks that JCSwingTypeConverter turns colors, fonts, borders, points and insets into text and
 * back. A named color is written as its name, and any other color as dash-separated red, green and
 * blue. The parse methods take a default, which is returned for null or text they cannot read.
 * Borders are checked by a round trip through fromBorder and toBorder, then by reading properties
 * from the rebuilt border.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import org.junit.jupiter.api.Test;

class JCSwingTypeConverterTest {

    /**
     * Writes the border with no component and parses the text back, so each assertion checks only
     * what survives the text form.
     */
    static Border roundTrip(Border b) {
        return JCSwingTypeConverter.toBorder(JCSwingTypeConverter.fromBorder(b, null));
    }

    @Test
    void colorsAndFontsRoundTripAndBadTextGivesTheDefault() {
        assertEquals("red", JCSwingTypeConverter.fromColor(Color.red));
        // A color without a name is written as red-green-blue, for example 10, 20, 30 becomes
        // "10-20-30".
        assertEquals("10-20-30", JCSwingTypeConverter.fromColor(new Color(10, 20, 30)));
        for (Color c : new Color[] {Color.red, new Color(10, 20, 30)})
            assertEquals(c, JCSwingTypeConverter.toColor(JCSwingTypeConverter.fromColor(c)));
        // Name lookup ignores case: "BLUE" gives Color.blue, and the null default is not used.
        assertEquals(Color.blue, JCSwingTypeConverter.toColor("BLUE", null));
        // 300 is above the 0 to 255 channel range, so the text is refused and the pink default
        // comes back.
        assertEquals(Color.pink, JCSwingTypeConverter.toColor("300-0-0", Color.pink));
        assertEquals(Color.pink, JCSwingTypeConverter.toColor(null, Color.pink));

        Font f = new Font("Serif", Font.BOLD | Font.ITALIC, 17);
        // Font text is the family, then the style in upper case with BOLD before ITALIC, then the
        // point size.
        assertEquals("Serif-BOLDITALIC-17", JCSwingTypeConverter.fromFont(f));
        assertEquals(f, JCSwingTypeConverter.toFont(JCSwingTypeConverter.fromFont(f)));
        assertEquals(f, JCSwingTypeConverter.toFont(null, f));
    }

    @Test
    void bordersPointsAndInsetsRoundTrip() {
        // The insets come back in top, left, bottom, right order, along with the matte color.
        MatteBorder m = (MatteBorder) roundTrip(new MatteBorder(1, 2, 3, 4, Color.green));
        assertEquals(new Insets(1, 2, 3, 4), m.getBorderInsets());
        assertEquals(Color.green, m.getMatteColor());
        assertEquals(new Insets(4, 3, 2, 1), ((EmptyBorder) roundTrip(new EmptyBorder(4, 3, 2, 1))).getBorderInsets());
        LineBorder l = (LineBorder) roundTrip(new LineBorder(Color.blue, 3));
        assertEquals(Color.blue, l.getLineColor());
        assertEquals(3, l.getThickness());
        // The comma inside the title survives, even though the border text itself separates its
        // fields with commas.
        assertEquals("Hi, you", ((TitledBorder) roundTrip(new TitledBorder("Hi, you"))).getTitle());
        assertEquals(EtchedBorder.RAISED, ((EtchedBorder) roundTrip(new EtchedBorder(EtchedBorder.RAISED))).getEtchType());
        SoftBevelBorder s = (SoftBevelBorder) roundTrip(new SoftBevelBorder(BevelBorder.LOWERED, Color.white, Color.black));
        assertEquals(BevelBorder.LOWERED, s.getBevelType());
        assertEquals(Color.black, s.getShadowOuterColor());
        JPanel p = new JPanel();
        p.setBackground(Color.gray);
        // For a plain BevelBorder written with the panel, only the "bevel,raised," prefix is
        // checked. The colors that follow it are not pinned down.
        assertTrue(JCSwingTypeConverter.fromBorder(new BevelBorder(BevelBorder.RAISED), p).startsWith("bevel,raised,"));
        // A null border is written as "none", and "none" reads back as null. A line border whose
        // thickness is "x" also reads as null.
        assertEquals("none", JCSwingTypeConverter.fromBorder(null, null));
        assertNull(JCSwingTypeConverter.toBorder("none"));
        assertNull(JCSwingTypeConverter.toBorder("line,red,x"));

        // Points are written as "x,y" and may be negative. A single number is refused, so the
        // default (1,1) comes back.
        assertEquals(new Point(3, -4), JCSwingTypeConverter.toPoint("3,-4", null));
        assertEquals(new Point(1, 1), JCSwingTypeConverter.toPoint("3", new Point(1, 1)));
        // Insets need four comma-separated numbers, with spaces allowed. Two numbers give the null
        // default.
        assertEquals(new Insets(5, 10, 5, 20), JCSwingTypeConverter.toInsets("5, 10, 5, 20", null));
        assertNull(JCSwingTypeConverter.toInsets("5,10", null));
    }
}
