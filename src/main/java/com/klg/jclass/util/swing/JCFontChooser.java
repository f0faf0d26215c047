package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCListenerList;

import java.awt.Font;
import java.awt.Toolkit;
import java.util.Enumeration;

import javax.swing.JComponent;

/**
 *  The <CODE>JCFontChooser</CODE> class is the base class for font selector
 *  panels. It keeps the selected font name, size, style and underline state,
 *  provides the lists of font names and sizes to choose from, and notifies
 *  <CODE>JCFontListener</CODE>s of font changes.
 *  <p>
 *  The <CODE>Font</CODE> class can not carry underlining, so the underline
 *  state is kept separately from the selected font.
 *
 *  @see  #JCFontChooser()
 *  @see  #JCFontChooser(Font)
 *  @see  #JCFontChooser(Font, boolean)
 *  @see  #JCFontChooser(String,int,int,boolean)
 */
public abstract class JCFontChooser extends JComponent
{
  private JCListenerList fontListeners;
  private String name = "";
  private int size = 10;
  private boolean bold = false;
  private boolean italic = false;
  private boolean underline = false;
  protected Font oldFont;
  protected boolean oldUnderline;
  private String[] nameList;
  /**
   * This one static array is shared by all choosers, and getSizeList returns the array itself.
   */
  private static String[] sizeList =
  {
    "8", "9", "10", "11", "12", "13", "14", "16", "18", "20", "24", "28", "32",
    "36", "48", "72"
  };
  private static final String DEFAULT_NAME = "Serif";
  private static final int DEFAULT_SIZE = 12;
  private static final int DEFAULT_STYLE = Font.PLAIN;
  /**
   * If this value is passed to
   * {@link com.klg.jclass.util.swing.dialog.JCInputDialogs#getFont}
   * or {@link JCFontDialog}, neither a Bold nor Italic option
   * will be available in the font chooser.
   */
  public static final int NONE = 0;
  /**
   * If this value is passed to
   * {@link com.klg.jclass.util.swing.dialog.JCInputDialogs#getFont}
   * or {@link JCFontDialog}, a Bold option
   * will be enabled in the font chooser.
   */
  public static final int BOLD = 1;
  /**
   * If this value is passed to
   * {@link com.klg.jclass.util.swing.dialog.JCInputDialogs#getFont}
   * or {@link JCFontDialog}, an Italic option
   * will be enabled in the font chooser.
   */
  public static final int ITALIC = 2;
  /**
   * If this value is passed to
   * {@link com.klg.jclass.util.swing.dialog.JCInputDialogs#getFont}
   * or {@link JCFontDialog}, an Underline option
   * will be enabled in the font chooser.
   */
  public static final int UNDERLINE = 4;
  /**
   * If this value is passed to
   * {@link com.klg.jclass.util.swing.dialog.JCInputDialogs#getFont}
   * or {@link JCFontDialog}, both
   * Bold and Italic and Underline options will be enabled in the font chooser.
   */
  public static final int ALL = BOLD | ITALIC | UNDERLINE;

  /**
   * Default constructor. The font values are set to the following:
   * <pre>
   *   Name: Serif
   *   Size: 12
   *  Style: Plain
   * </pre>
   **/
  public JCFontChooser()
  {
    this(DEFAULT_NAME, DEFAULT_STYLE, DEFAULT_SIZE,false);
  }
  /**
   * Constructor for <CODE>JCFontChooser</CODE>.
   * The font with the given parameters is selected.
   *
   * @param  font The java.awt.Font from which to choose name, size, and style.
   **/
  public JCFontChooser(Font font)
  {
    // The underline state taken from a Font is always false, because isUnderline(Font) always
    // returns false.
    this(font.getName(), font.getStyle(), font.getSize(), JCFontChooser.isUnderline(font));
  }
  /**
   * Constructor for <CODE>JCFontChooser</CODE>.
   *
   * @param  font The <CODE>Font</CODE> from which to choose name, size, and style.
   * @param  underline Underline indicator.
   */
  public JCFontChooser(Font font, boolean underline)
  {
    this(font.getName(), font.getStyle(), font.getSize(), underline);
  }
  /**
   * Constructor for <CODE>JCFontChooser</CODE>.
   *
   * @param  fontName Font name.
   * @param  fontStyle Font style. This can be Font.PLAIN, Font.BOLD,
   *                   Font.ITALIC, Font.BOLD_ITALIC.
   * @param  fontSize Point size of the font.
   * @param  underline Underline indicator.
   */
  public JCFontChooser(String fontName, int fontStyle, int fontSize, boolean underline)
  {
    setFontValues(fontName, fontStyle, fontSize, underline);
  }
  /**
   *    Initializes class members from parameters given.
   *
   *  @param  fontName Font name.
   *  @param  fontStyle Font style. This can be Font.PLAIN, Font.BOLD,
   *                   Font.ITALIC, Font.BOLD_ITALIC.
   *  @param  fontSize Point size of the font.
   *  @param  u Underline indicator.
   */
  protected void setFontValues(String fontName, int fontStyle, int fontSize,boolean u)
  {
    setFontName(fontName);
    setFontSize(fontSize);
    // Style bits are read separately, so Font.BOLD | Font.ITALIC (3) sets both flags.
    bold = (fontStyle & Font.BOLD) != 0;
    italic = (fontStyle & Font.ITALIC) != 0;
    setUnderline(u);
  }
  /**
   *    Initializes class members from the font given. The underline state
   *    is set to false.
   *
   *  @param  font The java.awt.Font from which to choose name, size, and style.
   *  @param  underline Underline indicator (not used).
   */
  protected void setFontValues(Font font, boolean underline)
  {
    // The underline argument is ignored. The underline state always becomes false.
    this.setFontValues(font.getName(),font.getStyle(),font.getSize(),false);
  }
  /**
   * Sets the selected font. The underline state is set to false.
   *
   * @param  fontName Font name.
   * @param  fontStyle Font style. This can be Font.PLAIN, Font.BOLD,
   *                   Font.ITALIC, Font.BOLD_ITALIC.
   * @param  fontSize Point size of the font.
   * @param  u Underline indicator (not used).
   */
  protected void setSelectedFont(String fontName, int fontStyle, int fontSize,boolean u)
  {
    // u is ignored, so every setSelectedFont overload clears the underline state.
    setFontValues(fontName, fontStyle, fontSize, false);
  }
  /**
   * Sets the selected font.
   *
   * @param  font The java.awt.Font.
   * @param  underline Underline indicator.
   */
  protected void setSelectedFont(Font font, boolean underline)
  {
    this.setSelectedFont(font.getName(), font.getStyle(), font.getSize(), underline);
  }
  /**
   * Sets the selected font. The underline parameter
   * is set to false. To set underlining use the <CODE>setUnderline()</CODE>
   * method after invoking this method.
   *
   * @param  font The java.awt.Font.
   * @see    #setUnderline(boolean)
   */
  protected void setSelectedFont(Font font)
  {
    this.setSelectedFont(font.getName(),font.getStyle(),font.getSize(),JCFontChooser.isUnderline(font));
  }
  /**
   * Gets the font currently selected.
   *
   * @return The selected font.
   **/
  public Font getSelectedFont()
  {
    Font f;
    int fontstyle = Font.PLAIN;
    // The counts match the Font constants: bold adds 1 (Font.BOLD), italic adds 2 (Font.ITALIC),
    // and both give 3. Underline has no place in a Font.
    if (bold || italic){
      if (bold) {
        fontstyle++;
      }
      if (italic) {
        fontstyle += 2;
      }
    }
    // A new Font is built on each call from the stored name, style and size.
    f = new Font(name,fontstyle,size);
    return(f);
  }
  /**
   * Sets the font name. A null or empty name selects the default name.
   * @param   n String containing font name.
   * @see     #getFontName
   **/
  protected void setFontName(String n)
  {
    name = n;
    // The name is not checked against the name list.
    if (name==null || name.length()==0) name = new String(DEFAULT_NAME);
  }
  /**
   * Returns the selected font name.
   * @return  String containing font name.
   * @see     #setFontName
   **/
  protected String getFontName()
  {
    return(name);
  }
  /**
   * Sets the font size. Sizes below 1 are set to 1.
   * @param   n font size integer.
   * @see     #getFontSize
   **/
  protected void setFontSize(int n)
  {
    // For example, 0 or -5 becomes 1.
    size = (n>0) ? n : 1;
  }
  /**
   * Returns the selected font size
   * @return  font size integer.
   * @see     #setFontSize
   **/
  protected int getFontSize()
  {
    return(size);
  }
  /**
   * Sets the boolean parameter for the bold option
   * @param   b boolean.
   * @see     #isBold
   **/
  protected void setBold(boolean b)
  {
    bold = b;
  }
  /**
   * Returns the boolean parameter for the bold option
   * @return  boolean.
   * @see     #setBold
   **/
  protected boolean isBold()
  {
    return(bold);
  }
  /**
   * Sets the boolean parameter for the italic option
   * @param   b boolean.
   * @see     #isItalic
   **/
  protected void setItalic(boolean b)
  {
    italic = b;
  }
  /**
   * Returns the boolean parameter for the italic option
   * @return  boolean.
   * @see     #setItalic
   **/
  protected boolean isItalic()
  {
    return(italic);
  }
  /**
   * Sets the boolean parameter for the underline option
   * @param   b boolean.
   * @see     #isUnderline
   **/
  protected void setUnderline(boolean b)
  {
    underline = b;
  }
  /**
   * Returns the boolean parameter for the underline option
   * @return  boolean.
   * @see     #setUnderline
   **/
  public boolean isUnderline()
  {
    return(underline);
  }
  /**
   * Sets the list of font names from which the user can select,
   * leaving out the bold and italic variants.
   **/
  @SuppressWarnings("deprecation")
  protected void setNameList()
  {
    int num = 0;
    // getFontList is deprecated, hence the annotation. Names ending in ".bold", ".bolditalic" or
    // ".italic" are left out.
    String[] tmpStr = Toolkit.getDefaultToolkit().getFontList();
    for (int i=0; i<tmpStr.length; i++)
      if (!tmpStr[i].endsWith(".bold") &&
          !tmpStr[i].endsWith(".bolditalic") &&
          !tmpStr[i].endsWith(".italic")      )
        num++;
    // The first pass counts, so the array is sized exactly. The second pass fills it in the
    // toolkit's order.
    nameList = new String[num];
    num = 0;
    for (int i=0; i<tmpStr.length; i++)
      if (!tmpStr[i].endsWith(".bold") &&
          !tmpStr[i].endsWith(".bolditalic") &&
          !tmpStr[i].endsWith(".italic")      )
        nameList[num++] = tmpStr[i];
  }
  /**
   * Sets the list of font names from which the user can select.
   * @param  list Array of font names.
   * @see    #getNameList
   **/
  protected void setNameList(String[] list)
  {
    // The array is stored as given and returned as-is by getNameList.
    nameList = list;
  }
  /**
   * Returns the list of font names from which the user can select.
   * @return      String array containing font names.
   * @see         #setNameList
   **/
  public String[] getNameList()
  {
    return (nameList);
  }
  /**
   * Returns the list of font sizes from which the user can select.
   * @return      String array containing font sizes.
   **/
  protected static String[] getSizeList ()
  {
    return(sizeList);
  }
  /**
   * Adds a <CODE>JCFontListener</CODE> to this object.
   * @param  listener <CODE>JCFontListener</CODE>
   **/
  public synchronized void addJCFontListener (JCFontListener listener)
  {
    // The field starts null and is replaced by the list that add and remove return.
    fontListeners = JCListenerList.add(fontListeners, listener);
  }
  /**
   * Removes a <CODE>JCFontListener</CODE> from this object.
   * @param  listener <CODE>JCFontListener</CODE>
   **/
  public synchronized void removeJCFontListener (JCFontListener listener)
  {
    fontListeners = JCListenerList.remove(fontListeners, listener);
  }
  /**
   * Notifies <CODE>JCFontListener</CODE>s that a font change is in progress.
   **/
  protected void fireJCFontChangingEvent(JCFontEvent e)
  {
    // Listeners are called in list order. An exception from one stops the rest from being called.
    for (Enumeration en = JCListenerList.elements(fontListeners); en.hasMoreElements(); )
    {
      JCFontListener listener = (JCFontListener)en.nextElement();
      listener.fontChanging(e);
    }
  }
  /**
   * Notifies <CODE>JCFontListener</CODE>s that a font change has occurred.
   **/
  protected void fireJCFontChangedEvent(JCFontEvent e)
  {
    for (Enumeration en = JCListenerList.elements(fontListeners); en.hasMoreElements(); )
    {
      JCFontListener listener = (JCFontListener)en.nextElement();
      listener.fontChanged(e);
    }
  }
  /**
   * Sets the current state of the font chooser as the old.
   **/
  protected void setOldFont()
  {
    // Records the selection as a new Font plus the separate underline flag.
    oldFont = this.getSelectedFont();
    oldUnderline = this.isUnderline();
  }

  /*
   * Returns a copy of the font; java.awt.Font cannot carry underlining
   */
  static public Font setUnderline(Font f, boolean b) {
        // b is ignored. Only the name, style and size carry over to the new Font.
        Font font = new Font(f.getName(),f.getStyle(),f.getSize());
        return(font);
    }
    /*
     * Always false, as java.awt.Font cannot carry underlining
     */
    static public boolean isUnderline(Font f) {
        // Every underline state read from a Font is therefore false.
        return false;
    }
}
