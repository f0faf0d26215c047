package com.klg.jclass.chart.customizer;

import java.awt.Component;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
  * DialogFrame is a JFrame that disposes itself on close, destroys
  * the applets it contains when disposed, and counts its instances.
  */
class DialogFrame extends JFrame 
{
 /**
* Instances are created by creating a plain JFrame, 
* specifying close operations, and increasing 
* a static instance counter.
*/
  public DialogFrame()
  {
    super();
    addInstance( );
  } // DialogFrame

  public DialogFrame(String title)
  {
    super(title);
    addInstance( );
  } // DialogFrame(String)

  /**
    * Overridden dispose destroys all instances of JApplet
    * placed on the DialogFrame.
    * The instance is removed after the super's dispose is called.
    */
   public synchronized void dispose()
   {
    // Only direct children of the content pane are checked. Applets nested inside other containers
    // are not destroyed here.
    Component[] comp = this.getContentPane().getComponents();
    for(int i=0; i < comp.length; i++)
    {
      if(comp[i] instanceof JApplet)
          ( (JApplet)comp[i]).destroy();
    }
    super.dispose();
    // The count drops after super.dispose() returns, and it drops once per dispose call.
    removeInstance( );
   }
 
  private void addInstance()
  {
   // DISPOSE_ON_CLOSE routes a window close through this class's dispose(). That destroys the
   // applets and decrements the count.
   setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
   instances++;
  }

  private void removeInstance()
  {
    instances--;
  }

  /**
   * This counts frames constructed, minus calls to dispose().
   */
  private static int instances;
}
