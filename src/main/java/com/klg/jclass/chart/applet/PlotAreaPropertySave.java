/*
 * Writes only the plot area values that differ from a default: the colors are compared against a
 * default PlotArea, and each margin is written only when its is-default flag is cleared. setSource
 * and setDefault must both receive a PlotArea first, or saving prints a failure and writes
 * nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * Saves PlotArea data to a PropertyPersistorModel object.
 */
public class PlotAreaPropertySave implements PropertySaveModel {
  protected PlotArea          plotArea;
  protected PlotArea          defaultPlotArea;

  public PlotAreaPropertySave() {
  }

  public void setSource( Object object ) {
    if ( object instanceof PlotArea ) {
      plotArea = (PlotArea)object;
    }
  }

  public void setDefault( Object object ) {
    if ( object instanceof PlotArea ) {
      defaultPlotArea = (PlotArea)object;
    }
  }

  public void saveProperties( PropertyPersistorModel pers, String prefix ) {
    if ( plotArea == null || defaultPlotArea == null) {
      System.out.println( "FAILURE: No plot area set" );
      return;
    }

    // Colors are compared by reference, so an equal Color held in a different object is still
    // written.
    if ( plotArea.getForeground()!=defaultPlotArea.getForeground() )
      pers.writeProperty( prefix+"foreground", JCSwingTypeConverter.fromColor( plotArea.getForeground() ) );
    if ( plotArea.getBackground()!=defaultPlotArea.getBackground() )
      pers.writeProperty( prefix+"background", JCSwingTypeConverter.fromColor( plotArea.getBackground() ) );

    // Margins are written as Integer objects; a margin that PlotAreaPropertyLoad read as zero has
    // its flag cleared and is saved here.
    if ( !plotArea.getLeftIsDefault() )
      pers.writeProperty( prefix+"left", new Integer(plotArea.getLeft()) );
    if ( !plotArea.getRightIsDefault() )
      pers.writeProperty( prefix+"right", new Integer(plotArea.getRight()) );
    if ( !plotArea.getTopIsDefault() )
      pers.writeProperty( prefix+"top", new Integer(plotArea.getTop()) );
    if ( !plotArea.getBottomIsDefault() )
      pers.writeProperty( prefix+"bottom", new Integer(plotArea.getBottom()) );
  }
}
