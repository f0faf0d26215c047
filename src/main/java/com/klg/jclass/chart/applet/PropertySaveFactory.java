package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.swing.JCExitFrame;

/**
 * Saves property data for a component to a PropertyPersistorModel object.
 */
public class PropertySaveFactory {
  private static final String pkg="com.klg.jclass.chart.";

  /**
   * Returns a PropertySaveModel object for source
   */
  public static PropertySaveModel makeSaver( Object source, Object defaultSource ) {
    if ( source == null )
      return null;
    Class cls;

    PropertySaveModel prop = null;
    try {
      Class cls_save = null;
      //walk up the class hierarchy until a saver class is found
      for( cls = source.getClass(); cls != null && prop==null; ) {
	String name = cls.getName();
	String root = name.substring( name.lastIndexOf(".")+1 );

	try {
	  cls_save = Class.forName( pkg+"applet."+root+"PropertySave" );
	} catch ( Exception ee ) {
	  cls_save = null;
	}
	if ( cls_save!=null ) {
	  // Any failure to instantiate or cast the saver makes the method return null instead of
	  // throwing.
	  prop = (PropertySaveModel)cls_save.newInstance();
	  prop.setSource( source );
	  // The saver gets the default object for comparison before any save is called.
	  prop.setDefault( defaultSource );
	}
	else cls = cls.getSuperclass();
      }
    } catch ( Exception e ) {
      return null;  //silently fail
    }

    return prop;
  }

  /**
   * Writes properties for source to the PropertyPersistorModel
   */
  public static void save( PropertyPersistorModel model, Object source, Object defaultSource, String prefix ) {
    if ( source == null )
      return;

    PropertySaveModel prop = makeSaver( source, defaultSource );
    if ( prop!=null )
      prop.saveProperties( model, prefix );
  }

  /**
   * Refreshes properties for source if its saver supports refreshing
   */
  public static void refresh( PropertyPersistorModel model, Object source, Object defaultSource, String prefix ) {
    if ( source == null )
      return;

    PropertySaveModel prop = makeSaver( source, defaultSource );
    if ( prop!=null && prop instanceof PropertyRefreshModel )
      ((PropertyRefreshModel)prop).refreshProperties( model, prefix );
  }

  /**
   * Loads a chart from test.html, shows it, then saves it to file.txt, compared against a freshly
   * built chart.
   */
  public static void main( String args[] ) {
    //Do a load
    JCChart chart = new JCChart();
    chart.setName( "chart" );
    JCFileAccessor model = new JCFileAccessor( "test.html", chart );
    // makeLoader may return null here, and that would throw a NullPointerException.
    PropertyLoadFactory.makeLoader( chart ).loadProperties( model, null );

    //Display the result
    JCExitFrame frm = new JCExitFrame("Test");
    frm.getContentPane().add( chart );
    frm.pack();
    frm.show();

    //Do a save
    JCFilePersistor pers = new JCFilePersistor( "file.txt", chart );
    PropertySaveModel saver = PropertySaveFactory.makeSaver( chart, new JCChart() );
    if ( saver!=null )
      saver.saveProperties( pers, null );
  }
}
