package com.klg.jclass.util.swing;

import com.klg.jclass.util.Version;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 *	The JCExitFrame replaces the JFrame and can exit the whole application
 *	when the close button is clicked. It also includes a default about
 *	method: getAbout.
 *	<p>
 *	Exiting on close is enabled by default.
 *	<p>
 *	This version is based on JFrame.
 *
 *	@see		javax.swing.JFrame
 */
public class JCExitFrame extends JFrame {
	
	/**	Listener to handle the close requests */
	
	public static class Exiter extends WindowAdapter {
		private JCExitFrame frame;
		/**
		 *	Hides the frame and, if exit on close is set, disposes it and exits
		 */
		
		public void windowClosing(WindowEvent e) {
			// The frame is hidden on every close request. With exit turned off, it stays alive and
			// can be shown again.
			frame.setVisible(false);
			if (frame.exit) {
				frame.dispose();
				// Status 0 ends the whole VM, closing every other window as well.
				System.exit(0);
			}
		}
		
		/**
		 *		Constructor
		 */
		 
		public Exiter(JCExitFrame f) {
			frame = f;
		}
		
	}
		
	/** Exit on close indicator */
	private boolean exit = true;
	
	/**
	 * 	Constructor
	 */
	 
	 public JCExitFrame() {
	 	this.addWindowListener(new Exiter(this));
	 }
	 
	 /**
	 *	Constructor with title.
	 *
	 */
	 
	 public JCExitFrame(String title) {
	 	super(title);
	 	this.addWindowListener(new Exiter(this));
	 }
	
	/**
	 * 	Does nothing; the about text is fixed.
	 */
	 
	 public void setAbout(String s) { }
	 
	 /**
	 *	Get the version of the component. 
	 *
	 *	@return		The current version of the component.
	 */
	 
	 public String getAbout() {
		return Version.getVersionString();
	 }
	 
	 /**
	 *	Return current value of exitOnClose
	 */
	 public boolean getExitOnClose() {
	 	return exit;
	 }
	 /**
	 *	Sets the close behavior.
	 *
	 *	@param	doit		Whether to exit application on close or not
	 */
	 
	 public void setExitOnClose(boolean doit) {
	 	exit = doit;
	 }
		/**
		*	Centers the frame on the screen.
		*/
		
		public void center() {
			center(this);
		}
		
		/**
		*	Centers any "Frame" on the screen.
		*
		*	@param	f		Frame to center
		*/
	
		public static void center(JFrame f) {
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension s = f.getSize();
			
			// This uses the frame's current size, so size the frame first. For example, a
			// 1280x1024 screen and an 800x600 frame give (240, 212). A frame larger than the
			// screen gets negative coordinates.
			f.setLocation((d.width - s.width)/2, (d.height - s.height)/2);
		}
		
		/**
		*	Size the frame to the screen resolution
		*	
		*	@param	multiplier		The factor to multiply by to size the frame (0 - 1.0)
		*
		*/
		
		public void sizeToScreen(double multiplier) {
			sizeToScreen(this, multiplier);
		}
		
		/*
		*	Size the frame to the screen resolution
		*
		*	@param	f	Frame to be resized
		*	@param	multiplier		The factor to multiply by to size the frame (0 - 1.0)
		*/
		
		public static void sizeToScreen(JFrame f, double multiplier) {
			// A multiplier above 1 fills the screen. Zero or less leaves the size unchanged. For
			// example, 0.5 on 1280x1024 gives 640x512.
			if (multiplier > 1.0) {
				multiplier = 1.0;
			} else if (multiplier <= 0.0) {
				return;
			}
			
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			
			f.setSize((int)Math.rint(d.width * multiplier), (int)Math.rint(d.height * multiplier));
		}
}
