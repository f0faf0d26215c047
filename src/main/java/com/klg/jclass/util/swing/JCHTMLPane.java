/*
 * Shows read-only HTML in a JEditorPane and reacts to links. Each constructor sets the HTML
 * content type and attaches a LinkListener, which routes entered, exited and activated hyperlink
 * events to enterLink, exitLink and followLink. Entering and leaving a link swap between a hand
 * cursor and the cursor captured before the first swap. followLink passes the URL to a PageLoader;
 * its start shows a wait cursor, construct queues the load on the event dispatch thread, and
 * finished restores the cursor and repaints the pane's parent.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.Version;

import java.awt.Cursor;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/** Displays hypertext documents in HTML format 
 */
public class JCHTMLPane extends JEditorPane implements Serializable {
	/**
	 * True while the pointer is over a link; restoreCursor reads it to choose between the hand
	 * cursor and the default cursor.
	 */
	protected boolean inLink = false;
	/**
	 * Captured lazily by the first switch to a hand or wait cursor, so it holds whatever cursor
	 * was in use before either.
	 */
	protected Cursor defaultCursor;
	protected Cursor handCursor;
	protected Cursor waitCursor;
	
	public JCHTMLPane() {
		super();
		setEditable(false);
		setContentType("text/html");
		addHyperlinkListener(new LinkListener());
	}
	public JCHTMLPane(URL initialPage) {
		super();
		Document olddoc;
		setEditable(false);
		setContentType("text/html");
		// Kept so that an IOException from setPage leaves the pane showing its earlier document,
		// followed by a beep.
		olddoc = getDocument();
		try {
			setPage(initialPage);
		} catch (IOException e) {
			setDocument(olddoc);
			getToolkit().beep();
		}
		addHyperlinkListener(new LinkListener());
	}
	public JCHTMLPane(String initialPage) {
		super();
		setEditable(false);
		setContentType("text/html");
		setText(initialPage);
		addHyperlinkListener(new LinkListener());
	}

	// Beans property -- about
	public void       setAbout       (String d) {}
	public String     getAbout       () { return Version.getVersionString();  }

	// accessor from superclass, documented in JEditorPane
	public URL getPage() {
		return super.getPage();
	}
	public void setPage(URL url) throws IOException {
		super.setPage(url);
	}

	class LinkListener implements HyperlinkListener, Serializable {
		public void hyperlinkUpdate(HyperlinkEvent evt) {
			JCDebug.println("htmlpane", "HyperlinkEvent = "+evt.getDescription());
			HyperlinkEvent.EventType et = evt.getEventType();
			if (et == HyperlinkEvent.EventType.ACTIVATED) {
				followLink(evt.getURL());
			} else if (et == HyperlinkEvent.EventType.ENTERED) {
				enterLink();
			} else if (et == HyperlinkEvent.EventType.EXITED) {
				exitLink();
			} else {
				// Any other event type is treated as unexpected and reported through the debug
				// assertion.
				JCDebug.assert_(false);
			}
		}
	}
	protected void enterLink() {
		JCDebug.println("htmlpane", "enterLink");
		inLink = true;
		switchCursorToHand();
	}
	protected void exitLink() {
		JCDebug.println("htmlpane", "exitLink");
		inLink = false;
		restoreCursor();
	}
	protected void followLink(URL url) {
		JCDebug.println("htmlpane", "followLink");
		PageLoader pl = new PageLoader(this, url);
	}

	protected void switchCursorToHand() {
		if (defaultCursor == null) {
			defaultCursor = getCursor();
		}
		if (handCursor == null) {
			handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		}
		setCursor(handCursor);
	}
	protected void restoreCursor() {
		// A wait cursor may have replaced the hand during a load, so inLink decides whether the
		// hand or the default cursor comes back.
		if (inLink) {
			setCursor(handCursor);
		} else {
			setCursor(defaultCursor);
		}
	}
	protected void switchCursorToWait() {
		if (defaultCursor == null)
			defaultCursor = getCursor();
		if (waitCursor == null)
			waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(waitCursor);
	}

	static class PageLoader extends JCSwingWorker implements Serializable {
		private JCHTMLPane owner;
		protected URL url;
		protected Cursor savedCursor;
		protected JCHTMLPane pane;

		public PageLoader(JCHTMLPane owner, URL url) {
			this.owner = owner;
			this.url = url;
			pane = owner;
		}
		/**
		 * Lets the owner show the wait cursor while the page is loaded into a different pane; the
		 * two-argument form loads into the owner itself.
		 */
		public PageLoader(JCHTMLPane owner, JCHTMLPane targetPane, URL url) {
			this.owner = owner;
			this.url = url;
			pane = targetPane;
		}
		public void start() {
			owner.switchCursorToWait();
		}
		/**
		 * Returns null at once because the load is only queued; on IOException the target pane
		 * gets its earlier document back and the owner beeps.
		 */
		public Object construct() {
			// the page is loaded on the event dispatch thread
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					Document olddoc = pane.getDocument();
					try {
						pane.setPage(url);
					} catch (IOException e) {
						pane.setDocument(olddoc);
						owner.getToolkit().beep();
					}
				}
			});
			return null;
		}
		public void finished() {
			owner.restoreCursor();
			pane.getParent().repaint();
		}
	}
}
