package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.io.Serializable;

import javax.swing.CellRendererPane;

/**
 * Displays a piece of text in the chart.
 * <p>
 * ChartText allows the user to add descriptions to the graph.
 * It can be associated with either a <i>parentChart</i>, or the JCChart
 * items <i>parentAxis</i> or <i>parentRegion</i> to which it belongs.
 * It has an adjust which can be used to align the text to LEFT, CENTER, or
 * RIGHT. The rotation is one of <code>DEG_0</code>, <code>DEG_90</code>,
 * <code>DEG_180</code> and <code>DEG_270</code>, constants defined in ChartText.
 * If the <i>parentChart</i> or <i>parentAxis</i> change, the text is resized appropriately.
 * The text can also be rotated by 90, 180, or 270 degrees to allow vertical or
 * upside down text (relatively slow, so use with care).<p>
 *
 */
public class ChartText extends ChartInteriorRegion
    implements Serializable
{
    /** The parent axis, if any. */
    protected JCAxis parentAxis;
    
    /** Instance of the render component used by the chart. */
    protected static com.klg.jclass.util.swing.TextRenderer rendComp = new com.klg.jclass.util.swing.TextRenderer();

    
    /** The rotation of the text. One of DEG_0, DEG_90, DEG_180 or DEG_270. */
    protected int rotation;
    
    /** The adjust value */
    protected int adjust = CENTER;
    
    protected String text;
    protected transient Image buffer;

    /**
     * An RGB filter that replaces the colors used for the text image
     * by the foreground and background colors before rotation.
     */
    static class RGBOverride extends RGBImageFilter {
            
	private ChartText owner;
	private boolean override;
	
	private int fg_rgbColor_toUse;
	private int bg_rgbColor_toUse;
	private int fg_rgbColor_toRep;
	private int bg_rgbColor_toRep;
	
	private boolean found_fg_toRep;
	private boolean found_bg_toRep;
	private int pixelSize;
	
	/**
	 * Construct a filter to change text images
	 * fg_color and bg_color to well behaved colors
	 * that will be sent through the Label rotation filter.
	 *
	 * @param owner The rotated Label instance
	 * @param fg The first pseudo color
	 * @param bg The second pseudo color
	 */
	public RGBOverride(ChartText owner,
			   Color fg,
			   Color bg) {
                
            // save parent
            this.owner = owner;
            // The filter starts in replace mode and falls back to pass-through when either color
            // is missing, so a null fg or bg leaves every pixel unchanged.
            override = true;
            found_fg_toRep = false;
            found_bg_toRep = false;
            // Lets the filter remap an indexed palette once rather than every pixel.
            canFilterIndexColorModel = true;
            if(fg == null || bg == null) {
                override = false;
                return;
            }
            fg_rgbColor_toUse = fg.getRGB();
            bg_rgbColor_toUse = bg.getRGB();
	}
	
	/**
	 * Override the ColorModel notification
	 * to obtain the pixelSize.
	 *
	 * @param colorModel The reference color model
	 */
	public void setColorModel(ColorModel colorModel) {
            super.setColorModel(colorModel);
            // Recorded so filterRGB can limit replacement to 24-bit color models; any other depth
            // passes pixels through.
            pixelSize = colorModel.getPixelSize();
	}
	
	/**
	 * Remap any occurence of fg_color and bg_color by new colors
	 * that will go through the Label rotation filter.
	 *
	 * @param x X position of the filtered color occurence
	 * @param y Y position of the filtered color occurence
	 * @param rgb Color value being filtered
	 */
	public int filterRGB(int x, int y, int rgb) {
            int r = rgb;
            if(override && pixelSize == 24){
                // a real 24 bit colormap..
                if((rgb!= fg_rgbColor_toUse) && (rgb!=bg_rgbColor_toUse)){
                    // Each replaced color is learned from the first pixel that matches it, so the
                    // search stops once both are found.
                    if (!found_bg_toRep || !found_fg_toRep)
                        findColorsToReplace(rgb);
                    if (found_bg_toRep && rgb == bg_rgbColor_toRep)
                        r = bg_rgbColor_toUse;
                    if (found_fg_toRep && rgb == fg_rgbColor_toRep)
                        r = fg_rgbColor_toUse;
                }
            }
            return r;
	}

	protected void findColorsToReplace(int rgb) {
            
            
            // A pixel becomes the background color to replace when its low byte (blue channel)
            // equals that of the background to use and it is not already taken as the foreground.
            // The background is tried first, so a pixel that matches both is treated as
            // background.
            if(!found_bg_toRep && (!found_fg_toRep || fg_rgbColor_toRep != rgb) &&
                    ((bg_rgbColor_toUse&0x000000FF) == (rgb&0x000000FF))){
                bg_rgbColor_toRep = rgb;
                found_bg_toRep = true;
                return;
            }
            // Same test for the foreground, against the blue channel of the foreground to use.
            if(!found_fg_toRep && (!found_bg_toRep || bg_rgbColor_toRep != rgb) &&
                    ((fg_rgbColor_toUse&0x000000FF) == (rgb&0x000000FF))){
                fg_rgbColor_toRep = rgb;
                found_fg_toRep = true;
                return;
            }            
	}
    }
    
    /** LEFT text alignment */
    public static final int LEFT = 0;

    /** CENTER text alignment */
    public static final int CENTER = 1;

    /** RIGHT text alignment */
    public static final int RIGHT = 2;

    /** No rotation */
    public static final int DEG_0 = 0;

    /** 90&deg; rotation (ie, bottom to top) */
    public static final int DEG_90 = 1;

    /** 180&deg; rotation (ie, upside down) */
    public static final int DEG_180 = 2;

    /** 270&deg; rotation (ie; top to bottom) */
    public static final int DEG_270 = 3;

    /**
     * Creates a ChartText with null values.
     */
    public ChartText(){
      super();
    }
    
    /**
     * Set by setText from JCNumberUtil.isHTML; it picks the HTML renderer over drawString for
     * drawing and sizing.
     */
    boolean isHTML = false;
    /** 
     * Sets the parent axis.
     * Package access method. 
     */
    void setParentAxis(JCAxis p){
        this.parentAxis = p;
    }

    /**
     * Draws the ChartText on the specified Graphics context.  
     * Nothing is drawn if g is null.
     * <b>WARNING:</b> This method is meant to be used internally to the 
     * product by a parent ChartLabel. It may not work as expected if 
     * used otherwise. 
     * @param g the Graphics context to draw into.
     */
    public void draw(Graphics g)
    {
        if (!visible) return;
        if (g == null) return;
        if (parentChart == null) return;
        
        // An explicit background forces opaque fill for this draw only; the caller's transparency
        // flag is restored right after.
        boolean transparent = this.transparent;
        
        if(this.transparent && background != null){
            this.transparent = false;    
        }
        
        super.draw(g);
        this.transparent = transparent;
        
        // Drawing happens on a copy, so the color and font changes never leak into the caller's
        // Graphics; the copy is disposed below.
        g = g.create();
        Rectangle canvas = getDrawingArea();
        g.setColor(getForeground());
        g.setFont(getFont());
        
        FontMetrics fm = null;
        try {
          // Metrics come from the chart's own Graphics; when that fails (for example, not yet
          // displayable) no text is drawn.
          fm = parentChart.getGraphics().getFontMetrics(getFont());
        }catch(Exception e){ }

        if (text != null && fm != null)
        {
            if (rotation == DEG_0) {
                if (isHTML){
                    ChartRegion c = (parentAxis == null)? getParentRegion() : 
                      parentAxis.getParentRegion();
                    CellRendererPane cr = c.getCellRendererPane();
                    if(cr != null){
                        rendComp.drawHTMLText(g,cr,c,text,getLeft(),getTop(),
                          getWidth(),getHeight());
                    }
                }else{
                    // The one-pixel x offset and ascent place the baseline inside the drawing
                    // area.
                    g.drawString(text, canvas.x+1,canvas.y+fm.getAscent());
                }
            }
            else {
                // Rotated text is painted from the image that recalc built; nothing shows until
                // that image exists.
                if (buffer != null) {
                    g.drawImage(buffer, getLeft(), getTop(), parentChart);
                }
            }
        }
        
        if (g != null)
        {
            g.dispose();
            g = null;
        }
        setChanged(false, 0);
    }

    /**
     * Sets the rotation. The allowable values are <code>ChartText.DEG_0</code>,
     * <code>ChartText.DEG_90</code>, <code>ChartText.DEG_180</code> and
     * <code>ChartText.DEG_270</code>.
     * @param r rotation constant
     */
    public void setRotation(int r)
    {
	if (r == rotation)
	    return;
	rotation = r;
	// Level 2 marks the size as stale, so the next recalc rebuilds the size and the rotated image.
	setChanged(true, 2);
    }

    /**
     * Returns the rotation constant.
     * @see #setRotation 
     */
    public int getRotation()
    {
        return rotation;
    }
    
    /**
     * Returns the adjust used to align the text. 
     * @see #setAdjust(int)
     */
    public int getAdjust()
    {
	return adjust;
    }

    /**
     * Sets the alignment of the text (LEFT, CENTER, RIGHT).
     * @param a alignment
     */
    public void setAdjust(int a)
    {
	if (a == adjust)
	    return;
	switch (a)
	{
	case LEFT:
	case CENTER:
	case RIGHT:
	    adjust = a;
	    // Alignment changes only flag level 1, so the size is not recomputed.
	    setChanged(true, 1);
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Adjust in ChartText.  Must be one of LEFT, CENTER or RIGHT");
	}
    }

    /** 
     * Returns the text string. 
     * @see #setText(java.lang.String)
     */
    public String getText()
    {
        return text;
    }
  
    /** 
     * Sets the text and also makes the visibility flag on.
     * @param s text
     */
    public void setText(String s)
    {
        setText(s, true);
    }

    /** 
     * Sets the text
     * @param s text
     * @param visibleFlag visibility flag
     */
    public void setText(String s, boolean visibleFlag)
    {
    	text = s;
    	if(JCNumberUtil.isHTML(text)){
            isHTML = true;
    	}else{
            isHTML = false;
    	}
       	if(visibleFlag){
            setVisible(true);
        }
		
        if (parentChart == null) return;
        // Without a parent chart there are no font metrics, so sizing waits for setParentChart.
        setChanged(true, 2);
    }

    /** 
     * Instantiates a ChartText instance with the specified containers and label string. 
     * @param c parent chart
     * @param label label string
     * @param p parent axis
     *
     */
    public ChartText(JCChart c, String label, JCAxis p)
    {
        // Parents and text are set before setParentChart, because that call triggers recalc, which
        // needs the font, text and HTML flag.
        setParentAxis(p);
        setText(label);
        setParentChart(c);
    }

    /** 
     * Instantiates a ChartText instance with the specified containers and label string. 
     * @param c parent chart
     * @param label label string
     * @param r parent region
     *
     */
    public ChartText(JCChart c, String label, ChartRegion r)
    {
        setParentRegion(r);
        setText(label);
        setParentChart(c);
    }
    
    /**
     * Recomputes only when the size is flagged stale (level 2) or force is true; the change flag
     * is cleared only for the flagged case.
     */
    void recalc(boolean force) {
	boolean needRecalc = false;
	
        if (isChanged(2)) {
            needRecalc = true;
        } else if (!force) {
            return;
        }
        
        // create but don't get space for this
        Dimension size = calcSize();
        
        if(rotation == DEG_0){
        	// A zero in either dimension collapses the whole label to 0x0.
        	if(size.width != 0 && size.height != 0){
        		setSize(size.width,size.height );
        	}else{
        		setSize(0,0);
        	}
        }else{
            // Rotated labels take their size from the rotated image, so 90 and 270 swap width and
            // height.
            createContentImage(size);
            
            if(buffer!=null){
	            setSize(buffer.getWidth(parentChart), buffer.getHeight(parentChart));
            }else{
            	setSize(0,0);
            }
        }
        if(needRecalc){
                setChanged(false, 0);
        }
    }
    
    /**
     * Recalculate label size.
     * <b>WARNING:</b> This method is meant to be used internally to the 
     * product by a parent ChartLabel. It may not work as expected if 
     * used otherwise. 
     */
    public void recalc()
    {
	recalc(false);
    }

    /**
     * Creates a image for the text, rotates it and keeps it in 'buffer'.
     * The given size excludes the insets.
     */
    private synchronized void createContentImage(Dimension size)
    {
        try
        {
            // Text is drawn inside the insets. For example, a 40x12 text with 2-pixel insets gives
            // a 44x16 image with the text at (2,2).
            int lft = insets.left;

            int top = insets.top;
            int wid = size.width + insets.left + insets.right;
            int hgt = size.height + insets.top + insets.bottom;

            if (wid == 0 || hgt == 0)
            {
                buffer = null;
            }
            else
            {
                try
                {
                    buffer = parentChart.createImage(wid, hgt);
                }
                catch (Exception e)
                {
                    buffer = null;
                }
            }
            // An empty size or a failed createImage leaves no buffer; recalc then sizes the label
            // 0x0.
            if (buffer == null)
                return;
        
            // draw region into buffer
            Graphics g = buffer.getGraphics();
            boolean tr = transparent;

            // turn of transparency
            transparent = false;

            // temporarily turn off left/top
            int left_save = left.value;  
            // The region is drawn at the image origin and full image size, so its bounds are
            // swapped out and restored after super.draw.
            int top_save = this.top.value; 
            int width_save = width.value; 
            int height_save = height.value; 
            left.value = 0;
            this.top.value = 0;
            width.value = wid;
            height.value = hgt;

            g.setFont(getFont());
            super.draw(g);
            transparent = tr;
            left.value = left_save;
            this.top.value = top_save;
            width.value = width_save;
            height.value = height_save;

            Rectangle r = new Rectangle(lft, top, size.width, size.height);
            g.setColor(getForeground());
            if(!isHTML){
                FontMetrics fm = null;
                try {
                  fm = parentChart.getGraphics().getFontMetrics(getFont());
                }catch(Exception e){ }

                if (text != null && fm != null)
                {
                    // This places the baseline at r.y plus the ascent, the same as the unrotated
                    // draw.
                    g.drawString(text, r.x, r.y+r.height - 
                               (size.height- fm.getAscent()));	     
                }
            }else{
                // isHTML
                ChartRegion c = (parentAxis == null)? getParentRegion() : 
                  parentAxis.getParentRegion();
                CellRendererPane cr = c.getCellRendererPane();
                if(cr != null){
                    rendComp.drawHTMLText(g,cr,c,text,r.x, r.y,
                      size.width,size.height);
                }
            }
            
            // Unrotated labels never get here from recalc; the check keeps the buffer unrotated if
            // they do.
            if (rotation == DEG_0)
                return;
                
            
            RotateFilter rotateFilter = new RotateFilter(rotation);
            // Colors are remapped before rotating, so the rotated image keeps the foreground and
            // background exactly.
            RGBOverride rgbFilter = new RGBOverride(this, getForeground(), getBackground());
            Image intermediate = parentChart.createImage(
            new FilteredImageSource(buffer.getSource(),rgbFilter));
            FilteredImageSource mixedFilter = new FilteredImageSource(intermediate.getSource(),rotateFilter);
            Image newBuffer = parentChart.createImage(mixedFilter);
            // Blocks until the filtered image is produced, so its width and height are known when
            // recalc reads them.
            waitForImage(parentChart,newBuffer);
            buffer.flush();
            buffer = newBuffer;
        }
        catch (Exception e)
        {   
            e.printStackTrace();
            // A failure leaves the size flagged stale, so the next recalc tries again.
            setChanged(true, 2);    
        }
    }

    /**
     * Auxiliary image loading monitor
     */
    public static boolean waitForImage(Component parent, Image image) {
        MediaTracker tracker = new MediaTracker(parent);
        try {
            tracker.addImage(image, 0);
            tracker.waitForID(0);
        } catch (Exception e) {
            // Interruption or any tracker error reports false; the caller goes on with the image
            // either way.
            return false;
        }
	if (tracker.isErrorAny()) {
            return false;
        }
        return true;
    }

    /**
     * Sets the parent chart.
     */
    public void setParentChart(JCChart c)
    {
        super.setParentChart(c);
        // since the graphics context is now available, recalc size
        setChanged(true, 2, false);
	// recalc is called right after the chart is set, because font metrics can first be read from
	// the chart now.
	recalc();
    }


    protected Dimension calcSize() {
        // calculated absolute b/c may not get added to parent to
        // participate in layout in rotated case
        
		if(isHTML){
                  // HTML sizing ignores the font and metrics and goes straight to the renderer.
                  return rendComp.calcHTMLTextSize(text);
		}	
		Font f = getFont();
		if(f == null){
			return new Dimension(0,0);
		}
        FontMetrics fm = null;
        try {
          fm = parentChart.getGraphics().getFontMetrics(f);
        }catch(Exception e){ }
      
		if(fm != null){
			if(text == null){
				// Null text still takes one line of height with zero width, so an empty label
				// keeps its row.
				return new Dimension(0,fm.getHeight() );
			}else{
			Dimension d =  new Dimension( fm.stringWidth(text) , fm.getHeight() );
			// Width is widened for italic fonts, whose last glyph can overhang the measured
			// advance.
			JCNumberUtil.fudgeItalicLabel(f,d);
			return d;
		}
        }else{
            return new Dimension(0,0);    
        }
	}
	
    /**
     * Returns the size of one line of text (with no rotation or break-handling).
     * @return text size
     */  
    public Dimension calcLineSize() { 
    	if(isHTML){
            int nbLines=0;
            // The line count adds every <p>, <br>, <P> and <BR> tag plus one. For example,
            // "a<br>b" gives 2 lines, and each line gets half of the current height.
            nbLines += JCNumberUtil.countInString("<p>", text);
            nbLines += JCNumberUtil.countInString("<br>", text);
            nbLines += JCNumberUtil.countInString("<P>", text);
            nbLines += JCNumberUtil.countInString("<BR>", text);
            // +1 correspond to the current line
            nbLines++; 
            Dimension d = new Dimension(getWidth(),getHeight()/ nbLines);
            return d;
    	}	
    	if(getFont() == null){
    		return new Dimension(0,0);
    	}
        FontMetrics fm = null;
        try {
          fm = parentChart.getGraphics().getFontMetrics(getFont());
        }catch(Exception e){ }
                
        // Height here is the ascent, not the full line height, and it is 0 when no metrics are
        // available.
        return new Dimension(getWidth(), fm == null ? 0 : fm.getAscent());
    }	


    /** 
     * Returns the foreground color to be used for the ChartText.  
     * Uses its own foreground first, then the parentRegion,
     * parentAxis and parentChart foreground.
     * @return Foreground Color
     */
    public Color getForeground()
    {
        if (foreground == null)
        {
            // The region is checked first, then the axis, then the chart; getBackground and
            // getFont skip the region.
            if (parentRegion == null) {
                if (parentAxis == null) {
                    if (parentChart == null) {
                        return null;
                    }
                    return parentChart.getForeground();
                }
                return parentAxis.getForeground();
            }
            return parentRegion.getForeground();
            
        }
        return foreground;
    }

    /** 
     * Returns the background color to be used for the ChartText.  Uses
     * its own background first, then the parentAxis background and then
     * the parentChart background if the chart is opaque.
     * @return Background Color 
     */
    public Color getBackground()
    {
        if (background == null)
        {
            if (parentAxis == null) {
                if (parentChart == null) {
                    return null;
                }
                // For a non-opaque chart the background is null, so the rotation color override is
                // turned off.
                if(parentChart.isOpaque() == false)
                {
                    return null;
                }
                return parentChart.getBackground();
            }
            return parentAxis.getBackground();
        }
        return background;
    }

    /** 
     * Returns the Font to be used for the ChartText.
     * Uses its own font first, then the parentAxis font and then
     * the parentChart font.
     * @return Font
     */
    public Font getFont()
    {
        if (font == null)
        {
             if (parentAxis == null) {
                if (parentChart == null) {
                    return null;
                }
                return parentChart.getFont();
             }
             return parentAxis.getFont();
        }
        return font;
    }
    
    
    /** 
     * Get the preferred size for this ChartText. 
     */
    public Dimension preferredSize() {
	recalc();
	return size();
    }

    /** 
     * Convert the label to a string. 
     */
    public String toString()
    {
        if (text == null)
            return super.toString();
        return text;
    }

    
}
// end of ChartText
