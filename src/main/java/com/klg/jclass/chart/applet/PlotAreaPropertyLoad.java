/*
 * Reads a plot area's foreground, background and four margins from a PropertyAccessModel, looking
 * up each under the prefix followed by a fixed name such as "left". setSource must be given a
 * PlotArea before loadProperties; otherwise loading prints a failure and sets nothing. A key that
 * is absent leaves its current value untouched.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * Loads PlotArea values from a PropertyAccessModel object.
 */
public class PlotAreaPropertyLoad implements PropertyLoadModel {
  /**
   * Target of loadProperties; setSource ignores any object that is not a PlotArea, so this keeps
   * its previous value, initially null.
   */
  protected PlotArea          plotArea;

  public PlotAreaPropertyLoad() {
  }

  public void setSource( Object object ) {
    if ( object instanceof PlotArea ) {
      plotArea = (PlotArea)object;
    }
  }

  /**
   * Loads properties for the source from the PropertyAccessModel object.
   */
  public void loadProperties( PropertyAccessModel acc, String prefix ) {
    if ( plotArea == null ) {
      System.out.println( "FAILURE: No plot area set" );
      return;
    }

    String temp;
    temp = acc.getProperty( prefix+"foreground" );
    // Color text is converted by JCSwingTypeConverter, and a color is replaced only when its key
    // is present.
    if ( temp != null ) plotArea.setForeground( JCSwingTypeConverter.toColor( temp ) );
    temp = acc.getProperty( prefix+"background" );
    if ( temp != null ) plotArea.setBackground( JCSwingTypeConverter.toColor( temp ) );

    temp = acc.getProperty( prefix+"left" );
    if ( temp != null ) try {
      // An explicit zero is also marked non-default, so PlotAreaPropertySave writes it back out;
      // text that is not an integer throws here and the margin stays as it was.
      if ( Integer.valueOf(temp).intValue() == 0 ) {
	plotArea.setLeft( 0 );
	plotArea.setLeftIsDefault( false );
      } else {
	plotArea.setLeft( JCTypeConverter.toInt( temp, plotArea.getLeft() ) );
      }
    } catch ( NumberFormatException e ) {}

    temp = acc.getProperty( prefix+"right" );
    if ( temp != null ) try {
      if ( Integer.valueOf(temp).intValue() == 0 ) {
	plotArea.setRight( 0 );
	plotArea.setRightIsDefault( false );
      } else {
	plotArea.setRight( JCTypeConverter.toInt( temp, plotArea.getRight() ) );
      }
    } catch ( NumberFormatException e ) {}

    temp = acc.getProperty( prefix+"top" );
    if ( temp != null ) try {
      if ( Integer.valueOf(temp).intValue() == 0 ) {
	plotArea.setTop( 0 );
	plotArea.setTopIsDefault( false );
      } else {
	plotArea.setTop( JCTypeConverter.toInt( temp, plotArea.getTop() ) );
      }
    } catch ( NumberFormatException e ) {}

    temp = acc.getProperty( prefix+"bottom" );
    if ( temp != null ) try {
      if ( Integer.valueOf(temp).intValue() == 0 ) {
	plotArea.setBottom( 0 );
	plotArea.setBottomIsDefault( false );
      } else {
	plotArea.setBottom( JCTypeConverter.toInt( temp, plotArea.getBottom() ) );
      }
    } catch ( NumberFormatException e ) {}
  }
}
