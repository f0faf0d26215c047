/*
 * Holds the appearance values edited by AppearanceEditor in public, mutable fields. toString
 * writes the six value fields as comma-separated text, which AppearanceEditor.setAsText parses
 * back through the six-argument constructor. equals compares those same six fields.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.io.Serializable;

/**
 * A wrapper class to hold values for appearance controls.
 */
public class AppearanceWrapper implements Serializable {
  public Color background;
  public Color foreground;
  public boolean visible;
  public boolean opaque;
  public boolean axisbounding;
  public String border;

  /**
   * Chooses the editor layout: 0 or -1 shows the visibility box, and 1 selects the axis-bounding
   * layout without border or opacity controls.
   */
  public int thisobj;
  public int bw_def;
  public String prefix;

  public AppearanceWrapper() {
  }

  public AppearanceWrapper( String bgrnd, String frgrnd, boolean vis, boolean opaque, String border, boolean axisbnd ) {
    background = JCSwingTypeConverter.toColor(bgrnd);
    foreground = JCSwingTypeConverter.toColor(frgrnd);
    visible = vis;
    this.opaque = opaque;
    this.border = border;
    axisbounding = axisbnd;
    // -1 with an empty prefix gives the editor's normal layout and no title prefix.
    thisobj = -1;
    prefix = "";
  }

  public void setWrapperValues( Object source ) {
  }

  public void setPropertyValues( Object source ) {
  }

  /**
   * returns a comma-delimited string of values for this wrapper
   */
  public String toString(){
    String ret_str="";

    // Colors and border are quoted and booleans left bare, giving two quoted colors, then
    // true,false, a quoted border, then false; a null border is written as "null" inside quotes.
    String str="\""+JCSwingTypeConverter.fromColor(background)+"\"";
    ret_str=ret_str+str+",";

    str="\""+JCSwingTypeConverter.fromColor(foreground)+"\"";
    ret_str=ret_str+str+",";

    str=visible+"";
    ret_str=ret_str+str+",";

    str=opaque+"";
    ret_str=ret_str+str+",";

    str="\""+border+"\"";
    ret_str=ret_str+str+",";

    str=axisbounding+"";
    ret_str=ret_str+str;

    return ret_str;
  }

  public boolean equals(Object obj) {
    boolean ret=true;
    if (obj instanceof AppearanceWrapper) {
      AppearanceWrapper tmp_wrap=(AppearanceWrapper)obj;
      // Each object field counts as equal when both are null, or when both are non-null and equal;
      // thisobj, bw_def and prefix are ignored.
      if ((tmp_wrap.background!=null && background!=null)) {
	if (!(tmp_wrap.background.equals(background)))
	  ret=false;
      } else if (tmp_wrap.background!=background) {
	ret=false;
      }

      if ((tmp_wrap.foreground!=null && foreground!=null)) {
	if (!(tmp_wrap.foreground.equals(foreground)))
	  ret=false;
      } else if (tmp_wrap.foreground!=foreground) {
	ret=false;
      }

      if ((tmp_wrap.border!=null && border!=null)) {
	if (!(tmp_wrap.border.equals(border)))
	  ret=false;
      } else if (tmp_wrap.border!=border)
	ret=false;

      if (tmp_wrap.visible!=visible) ret=false;
      if (tmp_wrap.opaque!=opaque) ret=false;
      if (tmp_wrap.axisbounding!=axisbounding) ret=false;

      return ret;
    }

    return false;
  }

}
