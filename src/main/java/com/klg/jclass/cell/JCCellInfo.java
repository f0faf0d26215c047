package com.klg.jclass.cell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * What a cell editor or renderer may ask about the cell it works on: its colours, font,
 * alignment, insets, drawing area and state. The host of the cell (a table adapter) answers.
 */
public interface JCCellInfo {

    /** Returns the background colour of the cell. */
    public Color getBackground();

    /** Returns the foreground colour of the cell. */
    public Color getForeground();

    /** Returns the background colour of a selected cell. */
    public Color getSelectedBackground();

    /** Returns the foreground colour of a selected cell. */
    public Color getSelectedForeground();

    /** Returns the font of the cell. */
    public Font getFont();

    /** Returns the horizontal alignment (a SwingConstants value). */
    public int getHorizontalAlignment();

    /** Returns the vertical alignment (a SwingConstants value). */
    public int getVerticalAlignment();

    /** Returns the space between the border and the contents. */
    public Insets getMarginInsets();

    /** Returns the area the cell is drawn in. */
    public Rectangle getDrawingArea();

    /** Returns true if the cell is enabled. */
    public boolean isEnabled();

    /** Returns true if an editor should select all of its text when it starts. */
    public boolean getSelectAll();
}
