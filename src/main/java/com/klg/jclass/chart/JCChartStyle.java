package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Image;

/**
 * The style of one series (or of one element of a chart format): its line,
 * fill and symbol styles, with shortcuts to their common settings.
 */
public class JCChartStyle extends JCStyle
{
    protected JCLineStyle lineStyle;
    protected JCFillStyle fillStyle;
    protected JCSymbolStyle symbolStyle;

    /**
     * Constructs a style with a solid black line of width 1, a solid black
     * fill and a black DOT symbol.
     */
    public JCChartStyle()
    {
        // Every part is a new object, so two styles made this way share nothing.
        this(new JCLineStyle(), new JCFillStyle(Color.black, JCFillStyle.SOLID), new JCSymbolStyle());
    }

    /**
     * Constructs a chart style from its three parts.
     */
    public JCChartStyle(JCLineStyle lineStyle, JCFillStyle fillStyle,
                        JCSymbolStyle symbolStyle)
    {
        // The fields are set before setParent runs, so a null part throws NullPointerException
        // with the fields already assigned.
        this.lineStyle = lineStyle;
        this.fillStyle = fillStyle;
        this.symbolStyle = symbolStyle;
        lineStyle.setParent(this);
        fillStyle.setParent(this);
        symbolStyle.setParent(this);
    }

    /**
     * Makes the default style of a new series of the chart: the next default
     * color of the chart for the fill, the line and the symbol, a solid line
     * of width 1 and a symbol shape that goes with the color.
     * @param chart the chart, or null
     */
    public static JCChartStyle makeDefault(JCChart chart)
    {
        // The fill picks the color, and the line and the symbol reuse it, so a series looks alike
        // in every part.
        JCFillStyle fill = JCFillStyle.makeDefault(chart);
        Color c = fill.getColor();
        JCLineStyle line = new JCLineStyle(1, c, JCLineStyle.SOLID,
                                           BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
        // The shape cycles with the color index and is never 0 for a non-negative index. For
        // example, were SQUARE 5, color index 7 would give 1 + 7 % 5 = 3. The symbol size is 6.
        JCSymbolStyle symbol = new JCSymbolStyle(1 + fill.getColorIndex() % JCSymbolStyle.SQUARE, c, 6);
        return new JCChartStyle(line, fill, symbol);
    }

    /** Returns the line style. */
    public JCLineStyle getLineStyle()
    {
        return lineStyle;
    }

    /** Returns the fill style. */
    public JCFillStyle getFillStyle()
    {
        return fillStyle;
    }

    /** Returns the symbol style. */
    public JCSymbolStyle getSymbolStyle()
    {
        return symbolStyle;
    }

    /** Returns the fill color. */
    public Color getFillColor()
    {
        // These shortcuts pass straight through to the parts, so they throw NullPointerException
        // when that part is null.
        return fillStyle.getColor();
    }

    /** Sets the fill color. */
    public void setFillColor(Color c)
    {
        fillStyle.setColor(c);
    }

    /** Returns the fill background color. */
    public Color getFillBackground()
    {
        return fillStyle.getBackground();
    }

    /** Sets the fill background color. */
    public void setFillBackground(Color c)
    {
        fillStyle.setBackground(c);
    }

    /** Returns the fill pattern. */
    public int getFillPattern()
    {
        return fillStyle.getPattern();
    }

    /** Sets the fill pattern. */
    public void setFillPattern(int pattern)
    {
        fillStyle.setPattern(pattern);
    }

    /** Returns the fill image. */
    public Image getFillImage()
    {
        return fillStyle.getImage();
    }

    /** Sets the fill image. */
    public void setFillImage(Image image)
    {
        fillStyle.setImage(image);
    }

    /** Returns the line color. */
    public Color getLineColor()
    {
        return lineStyle.getColor();
    }

    /** Sets the line color. */
    public void setLineColor(Color c)
    {
        lineStyle.setColor(c);
    }

    /** Returns the line width. */
    public int getLineWidth()
    {
        return lineStyle.getWidth();
    }

    /** Sets the line width. */
    public void setLineWidth(int width)
    {
        lineStyle.setWidth(width);
    }

    /** Returns the line pattern. */
    public int getLinePattern()
    {
        return lineStyle.getPattern();
    }

    /** Sets the line pattern. */
    public void setLinePattern(int pattern)
    {
        lineStyle.setPattern(pattern);
    }

    /** Returns the symbol size. */
    public int getSymbolSize()
    {
        return symbolStyle.getSize();
    }

    /** Sets the symbol size. */
    public void setSymbolSize(int size)
    {
        symbolStyle.setSize(size);
    }
}
