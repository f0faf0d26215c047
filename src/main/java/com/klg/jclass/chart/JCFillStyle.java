package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
Defines the fill style for JClass Chart area fills.
Works with subclasses to provide fill styles for column, bar,
area, pie, and other chart types.
*/
public class JCFillStyle
    extends JCStyle
{
       /**
        * Constructor with the specified color and pattern
        * @param color color of the fill
        * @param pattern pattern to fill
        */
       public JCFillStyle(Color color, int pattern)
       {
           //set the fill for use when this area is drawn
           this.color = color;
           // The pattern is stored as given, without the range check in setPattern and without a
           // change notification.
           this.pattern = pattern;
       }

    /**
    * The color used to fill the specified pattern.
    * @see  #setColor(Color)
    * @see  #backgroundColor
    * @see  #getColor()
    */
    protected Color color;

    /**
    * The color for the background of the fill when it does not cover 100% of
    * the specified area.
    * @see  #setBackground(Color)
    * @see  #getBackground()
    */
    protected Color backgroundColor;

    /**
    * The pattern to fill the specified area with. The default pattern is SOLID.
    * @see  #pattern
    * @see  #setPattern(int)
    * @see  #getPattern()
    */
    protected int pattern = SOLID;

    /**
    * The index into the list of default colors. Used by charts to cycle
    * through the series. Sub-classes can use it to cycle through specific
    * elements in a series, like pie slices.
    */
    protected int colorIndex;

    /**
    * Use the image as a fill rather than creating a pattern.
    * @see  #setImage
    * @see  #getImage
    */
    protected Image image;

    /**
    * The anchor rectangle and the orientation for filling the image.
    */
    protected Rectangle anchorRect;
    /**
     * 0 means no orientation has been set; it lies outside the gradient constants 1 to 9, and
     * resetFillOrientation puts it back.
     */
    protected int orientation = 0;

    /**
    * The gradient orientations - one of TOP, BOTTOM, LEFT, RIGHT
    * CENTER, BOTTOM_LEFT, TOP_LEFT, BOTTOM_RIGHT and TOP_RIGHT.
    * The TOP value indicates that the color will range from one color
    * at the bottom to another at the top and so on for the other orientations.
    */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int CENTER = 5;
    public static final int BOTTOM_LEFT = 6;
    public static final int TOP_LEFT = 7;
    public static final int BOTTOM_RIGHT = 8;
    public static final int TOP_RIGHT = 9;

    // patterns that are always masked
    public static final int NONE = 0;
    /**
     * Pattern values 1 to 9 use the same numbers as the orientation constants TOP to TOP_RIGHT, so
     * an int must be known to be a pattern or an orientation before it is compared.
     */
    public static final int SOLID = 1;
    public static final int PER_25 = 2;
    public static final int PER_50 = 3;
    public static final int PER_75 = 4;
    public static final int HORIZ_STRIPE = 5;
    public static final int VERT_STRIPE = 6;
    public static final int STRIPE_45 = 7;
    public static final int STRIPE_135 = 8;
    public static final int DIAG_HATCHED = 9;
    public static final int CROSS_HATCHED = 10;

    // custom patterns, where the pattern is either defined
    // by the user without this package, or is a pre-composed
    // pattern defined by an image

    public static final int CUSTOM_FILL = 11;
    // like CUSTOM_FILL but used for charts that allow stacking (bar, column)
    // the stacked fill aligns so that the background image is continuous
    public static final int CUSTOM_STACK = 12;
    // like CUSTOM_FILL but causes the area to be painted WITHOUT updating
    // the g, so that an image can be displayed in the area instead of a fill
    public static final int CUSTOM_PAINT = 13;

    /*
        Patterns for filling and stacked filling
    */
    public static final String PER_25_PIXELS[] = {
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                ",
            "C C C C C C C C C C C C C C C C ",
            "                                "
    };
    public static final String PER_50_PIXELS[] = {
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C",
            "C C C C C C C C C C C C C C C C ",
            " C C C C C C C C C C C C C C C C"
    };
    public static final String PER_75_PIXELS[] = {
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC",
            "CCC CCC CCC CCC CCC CCC CCC CCC ",
            "C CCC CCC CCC CCC CCC CCC CCC CC"
    };
    public static final String HORIZ_STRIPE_PIXELS[] = {
            "                                ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "                                ",
            "                                ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "                                ",
            "                                ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "                                ",
            "                                ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "                                "
    };
    public static final String VERT_STRIPE_PIXELS[] = {
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  ",
            "CC  CC  CC  CC  CC  CC  CC  CC  "
    };
    public static final String STRIPE_45_PIXELS[] = {
            "   CC      CC      CC      CC   ",
            "  CC      CC      CC      CC    ",
            " CC      CC      CC      CC     ",
            "CC      CC      CC      CC      ",
            "C      CC      CC      CC      C",
            "      CC      CC      CC      CC",
            "     CC      CC      CC      CC ",
            "    CC      CC      CC      CC  ",
            "   CC      CC      CC      CC   ",
            "  CC      CC      CC      CC    ",
            " CC      CC      CC      CC     ",
            "CC      CC      CC      CC      ",
            "C      CC      CC      CC      C",
            "      CC      CC      CC      CC",
            "     CC      CC      CC      CC ",
            "    CC      CC      CC      CC  "
    };
    public static final String STRIPE_135_PIXELS[] = {
            "C      CC      CC      CC      C",
            "CC      CC      CC      CC      ",
            " CC      CC      CC      CC     ",
            "  CC      CC      CC      CC    ",
            "   CC      CC      CC      CC   ",
            "    CC      CC      CC      CC  ",
            "     CC      CC      CC      CC ",
            "      CC      CC      CC      CC",
            "C      CC      CC      CC      C",
            "CC      CC      CC      CC      ",
            " CC      CC      CC      CC     ",
            "  CC      CC      CC      CC    ",
            "   CC      CC      CC      CC   ",
            "    CC      CC      CC      CC  ",
            "     CC      CC      CC      CC ",
            "      CC      CC      CC      CC"
    };
    public static final String DIAG_HATCHED_PIXELS[] = {
            "CC      CC      CC      CC      ",
            "CCC    CCCC    CCCC    CCCC    C",
            "  CC  CC  CC  CC  CC  CC  CC  CC",
            "   CCCC    CCCC    CCCC    CCCC ",
            "    CC      CC      CC      CC  ",
            "   CCCC    CCCC    CCCC    CCCC ",
            "  CC  CC  CC  CC  CC  CC  CC  CC",
            "CCC    CCCC    CCCC    CCCC    C",
            "CC      CC      CC      CC      ",
            "CCC    CCCC    CCCC    CCCC    C",
            "  CC  CC  CC  CC  CC  CC  CC  CC",
            "   CCCC    CCCC    CCCC    CCCC ",
            "    CC      CC      CC      CC  ",
            "   CCCC    CCCC    CCCC    CCCC ",
            "  CC  CC  CC  CC  CC  CC  CC  CC",
            "CCC    CCCC    CCCC    CCCC    C"
    };
    public static final String CROSS_HATCHED_PIXELS[] = {
            "CC      CC      CC      CC      ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CC      CC      CC      CC      ",
            "CC      CC      CC      CC      ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CC      CC      CC      CC      ",
            "CC      CC      CC      CC      ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CC      CC      CC      CC      ",
            "CC      CC      CC      CC      ",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
            "CC      CC      CC      CC      "
    };
    // The tables by pattern, from PER_25 on.
    static final String[][] PATTERN_PIXELS = {
            PER_25_PIXELS, PER_50_PIXELS, PER_75_PIXELS, HORIZ_STRIPE_PIXELS, VERT_STRIPE_PIXELS,
            STRIPE_45_PIXELS, STRIPE_135_PIXELS, DIAG_HATCHED_PIXELS, CROSS_HATCHED_PIXELS
    };

    /**
    Alter the specified current graphics to include things like the pattern and fill color.
    @param g The Graphics object to change.
    @return Whether the Graphics object was updated. True if it was updated.
    @see #resetGraphics
    */
    public boolean updateGraphics(Graphics g)
    {
        // do nothing for patterns that are not masked ...
        if( pattern == NONE )
            return( false );

        // Color is set only when it differs, which skips a redundant setColor on g.
        if( !g.getColor().equals( color ))
            g.setColor( color );

        // The hatch patterns paint a texture of their pixel table: C in the color, the rest in the
        // background (clear without one).
        if( pattern >= PER_25 && pattern <= CROSS_HATCHED && g instanceof Graphics2D )
        {
            String[] rows = PATTERN_PIXELS[pattern - PER_25];
            BufferedImage img = new BufferedImage( 32, 16, BufferedImage.TYPE_INT_ARGB );
            for( int y = 0; y < 16; y++ )
                for( int x = 0; x < 32; x++ )
                    if( rows[y].charAt(x) == 'C' )
                        img.setRGB( x, y, color.getRGB() );
                    else if( backgroundColor != null )
                        img.setRGB( x, y, backgroundColor.getRGB() );
            oldPaint = ((Graphics2D)g).getPaint();
            ((Graphics2D)g).setPaint( new TexturePaint( img, new Rectangle( 0, 0, 32, 16 ) ) );
        }

        // True tells the caller to draw, even when the color was already in place. The color stays
        // on g afterwards, because resetGraphics does not restore it in this class.
        return( true );
    }

    /**
    Alter the specified current graphics to include pattern and fill colors
    that are slightly darker than this object's usual pattern and fill colors.
    @param g The Graphics object to change.
    @return Whether the Graphics object was updated.  True if it was updated.
    @see #updateGraphics
    @see #resetGraphics
    */
    public boolean updateGraphicsToShadow(Graphics g)
    {
        // do nothing for patterns that are not masked ...
        if ( pattern == NONE )
            return (false);

        // The darker color is worked out on every call and is not cached.
        Color newColor = JCNumberUtil.darker(color);

        // Set the color of the Graphics object.
        if (!g.getColor().equals(newColor))
            g.setColor(newColor);

        return (true);
    }

    /**
    Alter the specified current graphics to include pattern and fill colors
    that are slightly brighter than this object's usual pattern and fill colors.
    @param g The Graphics object to change.
    @return Whether the Graphics object was updated.  True if it was updated.
    @see #updateGraphics
    @see #resetGraphics
    */
    public boolean updateGraphicsToHighlight(Graphics g)
    {
        // do nothing for patterns that are not masked ...
        if ( pattern == NONE )
            return (false);

        // The brighter color is worked out on every call and is not cached.
        Color newColor = JCNumberUtil.brighter(color);

        // Set the color of the Graphics object.
        if (!g.getColor().equals(newColor))
            g.setColor(newColor);

        return (true);
    }

    /**
    Reset the specified current graphics after a sequence of drawing operations.
    @param g The Graphics object to reset.
    @see #updateGraphics
    */
    public void resetGraphics(Graphics g)
    {
        // Only the paint of a hatch pattern is put back.
        if( oldPaint != null && g instanceof Graphics2D )
            ((Graphics2D)g).setPaint( oldPaint );
        oldPaint = null;
    }

    /** The paint that a hatch pattern replaced, put back by resetGraphics. */
    transient Paint oldPaint;

    /**
    Set the anchor rectangle and the orientation used when filling.
    @param anchorRect The anchor rectangle.
    @param orientation The fill orientation.
    @see #resetFillOrientation
    */
    public void updateFillOrientation(Rectangle anchorRect, int orientation)
    {
        // The caller's Rectangle is kept by reference.
        this.anchorRect = anchorRect;
        this.orientation = orientation;
    }

    /**
    Clear the anchor rectangle and the orientation used when filling.
    @see #updateFillOrientation
    */
    public void resetFillOrientation()
    {
        anchorRect = null;
        orientation = 0;
    }

    /**
    Create a new, default JCFillStyle that matches the
    specified chart. Call getDefaultColor and getDefaultPattern to create a
    default style.
    @param chart The JClass Chart for which defaults are being created.
    @see #JCFillStyle(Color, int)
    @see #getDefaultColor
    @see #getDefaultPattern
    */
    public static JCFillStyle makeDefault(JCChart chart)
    {
        return makeDefault(chart, false);
    }

    /**
     * skipCheck is passed on as flagSpecial and turns off only the pie test in getDefaultColor.
     * The plot-background test still runs.
     */
    public static JCFillStyle makeDefault(JCChart chart, boolean skipCheck)
    {
        // getDefaultColor runs while the constructor arguments are evaluated, so it has already
        // stored its advanced index before the read below. Reordering these steps would give an
        // index one step off.
        JCFillStyle style = new JCFillStyle(getDefaultColor(chart, skipCheck),
                                            getDefaultPattern(chart));

        // get the old colorIndex
        int colorIndex = 0;
        // With no chart, the index stays 0, which matches defaultColors[0] returned by
        // getDefaultColor.
        if( chart != null )
        {
            colorIndex = chart.getFillColorIndex();
            // the chart's index has already been advanced past the color
            // just used, so step it back one, wrapping around at the start
            if ( colorIndex == 0 ) {
                // Example: if the stored index is 0 after the last color was handed out, the color
                // used was at defaultColors.length - 1.
                colorIndex = JCStyle.defaultColors.length - 1;
            }  else  {
                colorIndex--;
            }
        }
        style.colorIndex = colorIndex;

        return style;
    }

    /**
    Fills the specified rectangle with the specified pattern and color.
    @param g     The Graphics object in which to fill the specified rectangle.
    @param x     The x position of the upper-left corner of the rectangle.
    @param y     The y position of the upper-left corner of the rectangle.
    @param w     The width of the rectangle.
    @param h     The height of the rectangle.
    */
    public void fillRect(Graphics g, int x, int y, int w, int h)
    {
        // Under NONE nothing is drawn and resetGraphics is skipped.
        if( updateGraphics(g) )
        {
            g.fillRect( x, y, w, h );
            resetGraphics( g );
        }
    }


    /**
    Fills the specified rectangle by tiling the image.
    @param g The Graphics object in which to fill the specified rectangle.
    @param x     The x position of the fill rectangle.
    @param y     The y position of the fill rectangle.
    @param w     The width of the fill rectangle.
    @param h     The height of the fill rectangle.
    @param flipHoriz     Reverses the tiling direction: bottom-up when tiling
                         vertically, left to right when tiling horizontally
    @param flipVert      Tiles horizontally (centered vertically) instead of
                         vertically (centered horizontally)
    @see #updateFillOrientation
    */
    public void fillImageRect(Graphics g, int x, int y,
                              int w, int h,
                              boolean flipHoriz, boolean flipVert)

    {
        // With no image this does nothing; it is not a fallback to the pattern fill.
        if( image==null )
            return;

        // The null observer means an image that is not yet loaded reports -1 here, and the size
        // check below then skips the fill.
        int imgHeight = image.getHeight(null);
        int imgWidth = image.getWidth(null);

        // cannot fill with a 0 width or height image
        if( (imgHeight < 1) || (imgWidth < 1) )
            return;

        // The clip and the drawing go to a copy, so the caller's g keeps its own clip. The copy
        // must be disposed at the end.
        Graphics gg = g.create();
        // clipRect intersects with any clip already on g, so tiles that spill past the rectangle
        // are trimmed.
        gg.clipRect( x, y, w, h );

        // tile vertically, centered horizontally
        if ( !flipVert )  {
            // Centers the column of tiles. Example: w = 100 and imgWidth = 20 give imgX = x + 40.
            // An image wider than w gives a negative offset, and the clip trims both sides.
            int imgX = x + (w- imgWidth)/2;

            // bottom to top
            if ( flipHoriz )  {
                int j;
                // The tiles are bottom-aligned. Example: y = 0, h = 50, imgHeight = 20 draws at 30
                // and 10, and the loop exits with j = -10.
                for ( j= y + h - imgHeight; j > y; j -= imgHeight) {
                    gg.drawImage( image, imgX, j, null );
                }
                // This draws one more tile at the first j at or above y, covering the gap at the
                // top. In the example it draws at -10, covering rows 0 to 9.
                gg.drawImage( image, imgX, j, null );
            }
            // top to bottom
            else  {
                // Tiling starts one pixel below y and stops once j reaches y + h. The clip cuts
                // off the part of the last tile that falls outside.
                for ( int j = y+1; j < y+h; j += imgHeight )  {
                    gg.drawImage( image, imgX, j, null );
                }
            }
        }
        else {  // tile horizontally, centered vertically
            // Centers the row of tiles vertically. An image taller than h is clipped top and
            // bottom.
            int imgY = y + (h - imgHeight)/2;

            // left to right
            if ( flipHoriz )  {
                // Tiling starts one pixel right of x. The last tile is clipped at x + w.
                for ( int j= x+1; j < x + w; j += imgWidth )
                {
                    gg.drawImage( image, j, imgY, null );
                }
            }
            // right to left
            else  {
                int j;
                // The tiles are right-aligned to x + w and stepped left while j > x.
                for ( j = x + w - imgWidth; j > x; j -= imgWidth )
                {
                    gg.drawImage( image, j, imgY, null );
                }
                // This draws one more tile at the first j at or left of x, filling the leftmost
                // gap. The clip trims the overflow.
                gg.drawImage( image, j, imgY, null );
            }
        }
        gg.dispose();
    }

    /**
    Draws and fills the specified rectangle with the specified pattern and color.
    @param g     The Graphics object in which to fill the specified rectangle.
    @param x     The x position of the upper-left corner of the rectangle.
    @param y     The y position of the upper-left corner of the rectangle.
    @param w     The width of the rectangle.
    @param h     The height of the rectangle.
    */
    public void fillOutlineRect(Graphics g, int x, int y, int w, int h)
    {
        // A null outline color makes drawOutlineRect use calcOutlineColor.
        fillOutlineRect( g, x, y, w, h, null);
    }

    public void fillOutlineRect(Graphics g, int x, int y, int w, int h,
                                Color outlineColor)
    {
        // The fill goes first so that the outline is drawn over its edge.
        fillRect( g, x, y, w, h );
        drawOutlineRect( g, x, y, w, h, outlineColor );
    }

    public void drawOutlineRect(Graphics g, int x, int y, int w, int h,
                                Color outlineColor)
    {
        Color tempColor = outlineColor;

        if( tempColor == null )
            tempColor = calcOutlineColor();

        // Set the color of the Graphics object.
        if( !g.getColor().equals(tempColor) )
            g.setColor( tempColor );

        // AWT drawRect covers w + 1 by h + 1 pixels, so the outline reaches one pixel past the
        // right and bottom of the fillRect area.
        g.drawRect( x, y, w, h );
    }

    /**
    Fills the specified polygon with the specified pattern and color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill. Note that if the polygon is not closed then only the fill will be done. The open gap in the polygon will not be closed automatically.
    */
    public void fillPolygon(Graphics g, Polygon p)
    {
        if( updateGraphics(g) )
        {
            g.fillPolygon( p );
            resetGraphics( g );
        }
    }

    /**
    Fill and draw the specified polygon with the specified pattern, and color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill and draw.
    @see #fillPolygon
    */
    public void fillOutlinePolygon(Graphics g, Polygon p,
                                    Color outlineColor)
    {
        // The fill comes before the outline so that the outline stays visible. The outline is
        // drawn even when the pattern is NONE.
        fillPolygon( g, p );
        drawOutlinePolygon( g, p, outlineColor );
    }

    public void drawOutlinePolygon(Graphics g, Polygon p,
                                   Color outlineColor)
    {
        Color tempColor = outlineColor;

        if( tempColor == null )
            tempColor = calcOutlineColor();

        // Set the color of the Graphics object.
        if( !g.getColor().equals(tempColor) )
            g.setColor( tempColor );

        // drawPolygon joins the last point back to the first.
        g.drawPolygon( p );
    }

    public void drawOutlineLine(Graphics g, Polygon p, int start, int end,
                            Color outlineColor)
    {
        Color tempColor = outlineColor;

        if( tempColor == null )
            tempColor = calcOutlineColor();

        // Set the color of the Graphics object.
        if( !g.getColor().equals(tempColor) )
            g.setColor( tempColor );

        // This draws end - start segments, from point i to point i + 1. end must be at most
        // npoints - 1. Example: start 0 and end 3 draw three lines through points 0 to 3.
        for( int i = start; i < end; i++ )
            g.drawLine( p.xpoints[i], p.ypoints[i], p.xpoints[i+1], p.ypoints[i+1] );
    }


    /**
    Fill and draw the specified polygon with the specified pattern and
    color so that the polygon is always closed.  Useful for line plots which do not close
    themselves, or filling between two fill polygons.
    @param g The Graphics object in which to fill and draw the specified polygon.
    @param p The polygon to fill and draw.
    @see #fillPolygon
    */
    public void fillOutlinePartialPolygon(Graphics g, Polygon p,
                                    Color outlineColor)
    {
        // p must have at least one point, or the index npoints - 1 below is out of range.
        fillPolygon( g, p );
        // The closing edge is drawn before the outline color is set, so it uses whatever color g
        // holds after the fill. That is the fill color unless the pattern is NONE.
        g.drawLine(p.xpoints[0], p.ypoints[0], p.xpoints[p.npoints - 1], p.ypoints[p.npoints - 1]);

        Color tempColor = outlineColor;

        if( tempColor == null )
            tempColor = calcOutlineColor();

        // Set the color of the Graphics object.
        if( !g.getColor().equals(tempColor) )
            g.setColor( tempColor );

        // These are the open edges in the outline color. The closing edge is not redrawn here.
        for( int i = 0; i < p.npoints-1; i++ )
            g.drawLine( p.xpoints[i], p.ypoints[i], p.xpoints[i+1], p.ypoints[i+1] );
    }

    /**
    Fills the specified polygon with the specified pattern and a darker shade of the current color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill. Note that if the polygon is not closed then only the fill will be done. The open gap in the polygon will not be closed automatically.
    */
    public void fillPolygonShadow(Graphics g, Polygon p)
    {
        if( updateGraphicsToShadow(g) )
        {
            g.fillPolygon( p );
            resetGraphics( g );
        }
    }

    /**
    Fills the specified polygon with the specified pattern and a brighter shade of the current color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill. Note that if the polygon is not closed then only the fill will be done. The open gap in the polygon will not be closed automatically.
    */
    public void fillPolygonHighlight(Graphics g, Polygon p)
    {
        if( updateGraphicsToHighlight(g) )
        {
            g.fillPolygon( p );
            resetGraphics( g );
        }
    }

    /**
    Fill and draw the specified polygon with the correct outline color, pattern, and a darker shade of the current color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill and draw.
    @see #fillPolygonShadow
    */
    public void fillOutlinePolygonShadow(Graphics g, Polygon p)
    {
        // Call fillOutlinePolygonShadow with a null outline color.
        fillOutlinePolygonShadow(g, p, null);
    }

    /**
    Fill and draw the specified polygon with the specified outline color, pattern, and a darker shade of the current color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill and draw.
    @param c The outline color.
    @see #fillPolygonShadow
    */
    public void fillOutlinePolygonShadow(Graphics g, Polygon p, Color c)
    {
        // The outline color comes from the normal fill color, not the darker shade.
        fillPolygonShadow( g, p );
        drawOutlinePolygon( g, p, c );
    }

    /**
    Fill and draw the specified polygon with the correct outline color, pattern, and a brighter shade of the current color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill and draw.
    @see #fillPolygonHighlight
    */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p)
    {
        // Call fillOutlinePolygonHighlight with a null outline color.
        fillOutlinePolygonHighlight(g, p, null);
    }

    /**
    Fill and draw the specified polygon with the specified outline color, pattern, and a brighter shade of the current color.
    @param g The Graphics object in which to fill the specified polygon.
    @param p The polygon to fill and draw.
    @param c The outline color.
    @see #fillPolygonHighlight
    */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p, Color c)
    {
        // The outline color comes from the normal fill color, not the brighter shade.
        fillPolygonHighlight( g, p );
        drawOutlinePolygon( g, p, c );
    }

    Color calcOutlineColor()
    {
        // When outlineColor is null, the outline is derived from the fill color.
        Color outlineColor = JCNumberUtil.darker(color);

        // This is a reference comparison. brighter is used only when darker returns the very same
        // Color object.
        if( outlineColor == color )
            outlineColor = JCNumberUtil.brighter(color);

        return outlineColor;
    }

    /**
    Fill the specified arc with the specified pattern and color.
    @param g The Graphics object in which to fill the specified arc.
    @param x The bounding rectangle of this arc.
    @param y The bounding rectangle of this arc.
    @param w The bounding rectangle of this arc.
    @param h The bounding rectangle of this arc.
    @param startAngle The start angle of this arc.
    @param arcAngle The arc angle of this arc.
    */
    public void fillArc(Graphics g, int x, int y,
                         int w, int h, int startAngle, int arcAngle)
    {
        if( updateGraphics(g) )
        {
            g.fillArc( x, y, w, h, startAngle, arcAngle );
            resetGraphics( g );
        }
    }

    /**
    Fill the specified arc with the specified pattern and a darker shade of the current color.
    @param g The Graphics object in which to fill the specified arc.
    @param x The bounding rectangle of this arc.
    @param y The bounding rectangle of this arc.
    @param w The bounding rectangle of this arc.
    @param h The bounding rectangle of this arc.
    @param startAngle The start angle of this arc.
    @param arcAngle The arc angle of this arc.
    @see #fillArc
    */
    public void fillArcShadow(Graphics g, int x, int y,
                         int w, int h, int startAngle, int arcAngle)
    {
        if( updateGraphicsToShadow(g) )
        {
            g.fillArc( x, y, w, h, startAngle, arcAngle );
            resetGraphics( g );
        }
    }

    /**
    The color used to fill the specified pattern.
    @see  #setColor(Color)
    @see  #backgroundColor
    @see  #getColor()
    */
    public Color getColor()  {
        return( color );
    }

    /**
    The color used to fill the specified pattern.
    @see  #getColor()
    @see  #backgroundColor
    @see  #setColor(Color)
    */
    public void setColor(Color value)  {
        color = value;
        // Listeners are notified on every call, even when the color is unchanged.
        setChanged(true, 17);
    }

    /**
    The color for the background of the fill when it does not cover 100% of
    the specified area.
    @see  #setBackground(Color)
    @see  #getBackground()
    */
    public Color getBackground()  {
        return( backgroundColor );
    }

    /**
    The color for the background of the fill when it does not cover 100% of
    the specified area.
    @see  #getBackground()
    */
    public void setBackground(Color value)  {
        backgroundColor = value;
        // Listeners are notified on every call, even when the background is unchanged.
        setChanged(true, 17);
    }

    /**
    The pattern to fill the specified area with. The default pattern is SOLID.
    @see  #pattern
    @see  #setPattern(int)
    @see  #getPattern()
    */
    public int getPattern()  {
        return( pattern );
    }
    /**
    The pattern to fill the specified area with. The default pattern is SOLID.
    @see  #pattern
    @see  #setPattern(int)
    @see  #getPattern()
    */
    public void setPattern(int value)  {
        // Returning early means no change notification is sent when the value is unchanged.
        if ( value == pattern )  // do nothing if same value
            return;

        switch ( value )  {
        // use patterns if they are pre-defined or an image is used
        case NONE:
        case SOLID:
        case PER_25:
        case PER_50:
        case PER_75:
        case HORIZ_STRIPE:
        case VERT_STRIPE:
        case STRIPE_45:
        case STRIPE_135:
        case DIAG_HATCHED:
        case CROSS_HATCHED:
            pattern = value;
            break;

        // these use customizable images
        case CUSTOM_FILL:
            pattern = value;
            break;
        case CUSTOM_STACK:
            pattern = value;
            break;

        case CUSTOM_PAINT:
            pattern = value;
            break;

        // handle errors
        default:
           // An unknown value leaves pattern untouched and sends no notification.
           throw new IllegalArgumentException("Invalid value for Pattern in JCFillStyle.  Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED, CROSS_HATCHED, CUSTOM_FILL, or CUSTOM_STACK");
        }
        // This is reached only for accepted values that differ from the current one.
        setChanged(true, 33);
    }

    /**
    Image associated with this fill style.
    Width and height must be greater than 0.
    */
    public Image getImage()  {
        return( image );
    }
    /**
    Image associated with this fill style.
    An image whose width or height is not greater than 0 is discarded.
    @see  #getImage
    */
    public void setImage(Image value)  {
        // With a null observer, an image that is not fully loaded reports a size of -1. Such an
        // image, or one of zero size, is dropped and image becomes null. Either way, listeners are
        // notified.
        image = value;
        if ( image != null )  {
            int imgHeight = image.getHeight(null);
            int imgWidth = image.getWidth(null);
            if ( imgHeight <= 0 || imgWidth <= 0 )
                image = null;
        }
        setChanged(true, 33);
    }

    /**
    Image associated with this fill style.
    The image will be loaded using ImageIcon.
    Width and height must be greater than 0.
    */
    public void setImage(String imageFile)
    {
        // ImageIcon waits for the load. A file that fails to load reports a negative size, so
        // setImage leaves image null.
        ImageIcon icon = new ImageIcon(imageFile);
        setImage(icon.getImage());
    }

    /**
    Get the colorIndex.
    The colorIndex is the index into the list of default colors. Used by charts to cycle
    through the series. Sub-classes can use it to cycle through specific
    elements in a series, like pie slices.
    */
    public int getColorIndex()
    {
        // Set only by makeDefault, to the index of the color that was picked.
        return colorIndex;
    }

    // default color for given chart
    static Color getDefaultColor(JCChart chart)    {
        // false keeps the pie-color test active.
        return getDefaultColor(chart, false);
    }

    // default color for given chart, checks to see if the default
    // is near the background of the plot area OR near the color of
    // a PIE chart and repeat picks until a non-offending pick is found
    static Color getDefaultColor(JCChart chart, boolean flagSpecial)
    {
        Color stickCol;
        int colorIndex = 0;

        // With no chart, the first default color is returned and no index is stored.
        if( chart == null )
            stickCol = defaultColors[0];
        else
        {
            // The chart's index names the next color to hand out. It must lie within 0 to
            // defaultColors.length - 1. Example: with 8 colors and index 7, color 7 is picked and
            // the index wraps to 0.
            colorIndex = chart.getFillColorIndex();
            stickCol = defaultColors[ colorIndex++ ];
            if( colorIndex >= defaultColors.length )
                colorIndex = 0;
        }

        // do the check below only if necessary
        if( ( chart==null ) || ( chart.getChartArea()==null ) )
        {
            if( chart != null )
                chart.setFillColorIndex( colorIndex );
            return( stickCol );
        }

        // verify the chart of at least 1 dataview to determine if this
        // is a PIE chart type
        int oldColor = colorIndex;
        // Only the first data view decides whether the pie test applies.
        ChartDataView dv = chart.getDataView(0);

        // step through the colors until a good one found
        while( !flagSpecial && (dv != null) &&
               (dv.getChartType() == 11) &&
               JCNumberUtil.colorsNear( stickCol,
                      ( (JCPieChartFormat)dv.getChartFormat()).getOtherStyle().getFillColor() ) ||
               JCNumberUtil.colorsNear( stickCol,
                                  chart.getChartArea().getPlotArea().getBackground() ))
        {
            // Each pass takes the next color, wrapping at the end of defaultColors.
            stickCol = defaultColors[ colorIndex++ ];
            if( colorIndex >= defaultColors.length )
                colorIndex = 0;

            // The loop stops once every entry has been tried, ending back on the first pick. The
            // index that follows it is then stored on the chart as below. With no chart area the
            // method returned earlier, after storing its index.
            if ( colorIndex == oldColor ) {
                break;
            }
        }

        // need to store the color choice for the next call
        chart.setFillColorIndex( colorIndex );
        return( stickCol );
    }

    // fill style pattern
    static int getDefaultPattern(JCChart chart)    {
        // The chart argument is not read; every default pattern is SOLID.
        return( JCFillStyle.SOLID );
    }

    /**
     * Returns true if the fill style is stackable
     */
    protected boolean isCustomStackable() {
        // Both conditions are needed: CUSTOM_STACK alone, with no image, does not count as
        // stackable.
        if ( (pattern == JCFillStyle.CUSTOM_STACK) &&
            image != null )  {
            return true;
        }
        else  {
            return false;
        }
    }

}
