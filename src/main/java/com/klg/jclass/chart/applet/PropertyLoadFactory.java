package com.klg.jclass.chart.applet;

/**
 * PropertyLoadFactory loads the properties identified by a PropertyAccessModel
 *  for an object.
 */
public class PropertyLoadFactory {
  private static final String pkg="com.klg.jclass.chart.";

  /**
   * Returns an appropriate PropertyLoadModel object for loading these properties
   */
  public static PropertyLoadModel makeLoader( Object source ) {
    if ( source == null )
      return null;
    Class cls;

    PropertyLoadModel load = null;
    try {
      Class cls_load = null;
      //walk up the class hierarchy until a loader class is found
      for( cls = source.getClass(); cls != null && load==null; ) {
	String name = cls.getName();
	// Uses the simple class name, so a JCChart source looks for
	// com.klg.jclass.chart.applet.JCChartPropertyLoad, then for loaders named after its
	// superclasses.
	String root = name.substring( name.lastIndexOf(".")+1 );

	try {
	  cls_load = Class.forName( pkg+"applet."+root+"PropertyLoad" );
	} catch ( Exception ee ) {
	  cls_load = null;
	}
	if ( cls_load!=null ) {
	  // The loader class needs a public no-argument constructor; any failure here makes the whole
	  // method return null.
	  load = (PropertyLoadModel)cls_load.newInstance();
	  load.setSource( source );
	}
	else cls = cls.getSuperclass();
      }
    } catch ( Exception e ) {
      return null;  //silently fail
    }
    return load;
  }

  /**
   * Loads the properties in the specified PropertyAccessModel for this object
   */
  public static void load( PropertyAccessModel model, Object source, String prefix ) {
    if ( source == null )
      return;
    PropertyLoadModel prop = makeLoader( source );

    if ( prop!=null ) {
      prop.loadProperties( model, prefix );
    }
  }
}
