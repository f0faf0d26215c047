/*
 * Lays out a help browser from JCHTMLPane instances: a contents pane on the left and a view pane
 * on the right, with an optional title pane above them in a nested split. Links followed in the
 * contents pane load into the view pane. A PageListener on the view pane records each new page in
 * urlStack, and back and forward move currentStackPosition through that stack, with
 * movingThroughStack telling the listener which page changes to skip. When the component becomes
 * displayable, addNotify can attach back and forward actions to the first toolbar in the window's
 * content pane, creating one if there is none.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.Version;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/** Help file display utility 
 */
public class JCHelpPane extends JSplitPane {

	protected JCHTMLPane contentsPane;
	protected JCHTMLPane viewPane;
	protected JCHTMLPane titlePane;
	protected JSplitPane horizontalPane;   //holds the contents pane and the view pane
	protected JSplitPane verticalPane;     //holds the title pane
	protected  boolean useToolBar = true;
	/**
	 * Set only when connectToToolBar had to create the toolbar; setUseToolBar(false) then removes
	 * the whole toolbar from its parent.
	 */
	protected JToolBar toolBarCreated;
	/**
	 * setUseToolBar(false) checks this, the listeners field and the created toolbar in that order,
	 * and undoes only the first one that is set.
	 */
	protected JToolBar toolBarButtonsAddedTo;
	protected JToolBar toolBarListenersAddedTo;
	protected JButton forwardButton;
	protected JButton backButton;
	protected JCAction forwardAction = new ActionForward(this);
	protected JCAction backAction = new ActionBack(this);
	protected PageListener pageListener;
	/**
	 * History of view-pane URLs; entries above currentStackPosition are the pages reachable with
	 * forward.
	 */
	protected Stack urlStack = new Stack();
	/**
	 * Index of the page now shown in urlStack, or -1 while the stack is empty.
	 */
	protected int currentStackPosition = -1;
	/**
	 * Count of page changes started by back or forward that PageListener has not yet seen; while
	 * it is above zero those changes are not pushed as new history.
	 */
	protected int movingThroughStack;  
	
	public JCHelpPane() {
		super();
		contentsPane = new ContentsPane(this);
		viewPane = new JCHTMLPane();
		setupPanes();
	}
	public JCHelpPane(URL contentsInitializer, URL viewInitializer) {
		super();
		contentsPane = new ContentsPane(this, contentsInitializer);
		viewPane = new JCHTMLPane(viewInitializer);
		setupPanes();
	}
	public JCHelpPane(URL contentsInitializer, URL viewInitializer, URL titleInitializer) {
		super();
		contentsPane = new ContentsPane(this, contentsInitializer);
		viewPane = new JCHTMLPane(viewInitializer);
		if (titleInitializer != null) {
			titlePane = new JCHTMLPane(titleInitializer);
		}
		setupPanes();
	}
	public JCHelpPane(String contentsInitializer, String viewInitializer) {
		super();
		contentsPane = new ContentsPane(this, contentsInitializer);
		viewPane = new JCHTMLPane(viewInitializer);
		setupPanes();
	}
	public JCHelpPane(String contentsInitializer, String viewInitializer, String titleInitializer) {
		super();
		contentsPane = new ContentsPane(this, contentsInitializer);
		viewPane = new JCHTMLPane(viewInitializer);
		if (titleInitializer != null) {
			titlePane = new JCHTMLPane(titleInitializer);
		}
		setupPanes();
	}
	public JSplitPane getHorizontalPane() {
		return horizontalPane;
	}
	public JSplitPane getVerticalPane() {
		return verticalPane;
	}
	/** Reinitialize the Stack that stores the back pages. */
	public void resetHelpStack() {
		// Resetting position to -1 and the counter to 0 returns to the empty state, so the next
		// page change becomes the first entry.
		urlStack = new Stack();
		currentStackPosition = -1;
		movingThroughStack = 0;
		backAction.setEnabled(false);
		forwardAction.setEnabled(false);
	}
	
	// java bean property methods
	public void setAbout(String d) {}
	public String getAbout() { return Version.getVersionString(); }
	
	public JCHTMLPane getContentsPane() {
		return contentsPane;
	}
	public JCHTMLPane getViewPane() {
		return viewPane;
	}
	
	public void setContentsPage(URL u) {
		try {
			contentsPane.setPage(u);
		} catch (IOException e) {
			System.out.println("IOException: "+e);
		}
	}
	public URL getContentsPage() {
		return contentsPane.getPage();
	}
	
	public void setViewPage(URL u) {
		try {
			viewPane.setPage(u);
		} catch (IOException e) {
			System.out.println("IOException: "+e);
		}
	}
	public URL getViewPage() {
		return viewPane.getPage();
	}
	
	/**
	 * With both a URL and an existing title pane the page is just reloaded; otherwise a null URL
	 * drops the title pane and a new URL creates one, and either way the panes are laid out again.
	 */
	public void setTitlePage(URL u) {
		if (u != null && titlePane != null) {
			try {
				titlePane.setPage(u);
			} catch (IOException e) {
				System.out.println("IOException: "+e);
			}
		} else {
			if (u == null) {
				titlePane = null;
			} else if (titlePane == null) {
				titlePane = new JCHTMLPane(u);
			}
			setupPanes();
		}
	}
	public URL getTitlePage() {
		return titlePane != null ? titlePane.getPage() : null;
	}
	
	// accessor property
	public void setUseToolBar(boolean b) {
		if (b == useToolBar) {
			return;
		}
		if (b == false) {
			if (toolBarButtonsAddedTo != null) {
				toolBarButtonsAddedTo.remove(backButton);
				toolBarButtonsAddedTo.remove(forwardButton);
				backButton = forwardButton = null;
				toolBarButtonsAddedTo = null;
			} else if (toolBarListenersAddedTo != null) {
				backButton.removeActionListener(backAction);
				forwardButton.removeActionListener(forwardAction);
				forwardButton = backButton = null;
				toolBarListenersAddedTo = null;
			} else if (toolBarCreated != null) {
				toolBarCreated.getParent().remove(toolBarCreated);
				forwardButton = backButton = null;
				toolBarCreated = null;
			}
		} else {
			// Until the component is displayable there may be no window to search; addNotify
			// connects later in that case because useToolBar is already true.
			if (isDisplayable()) {
				// can't do this until we are added to the component container
				// because we use SwingUtilites.getAncestorOfClass
				connectToToolBar();
			}
		}
		useToolBar = b;
	}
	public boolean isUseToolBar() {
		return useToolBar;
	}
	
	// You can add code to connect back and forward action to the buttons on the
	// toolbar if you override this method.
	public void addNotify() {
		super.addNotify();
		if (useToolBar) {
			connectToToolBar();
		}
	}
	static Class rootPaneContainerClass;
	/**
	 * Finds the nearest RootPaneContainer ancestor and returns without change if there is none;
	 * the class object is looked up once and cached in rootPaneContainerClass.
	 */
	protected void connectToToolBar() {
		RootPaneContainer rootpane_container =
		(RootPaneContainer)SwingUtilities.getAncestorOfClass(
				rootPaneContainerClass != null ? 
						rootPaneContainerClass : 
						(rootPaneContainerClass = classForName("javax.swing.RootPaneContainer")), 
				this);
		if (rootpane_container == null) {
			return;
		}
		JComponent container = (JComponent)rootpane_container.getContentPane();
		// Only direct children of the content pane are searched, and the first JToolBar found is
		// used.
		JToolBar toolBar = null;
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JToolBar) {
				toolBar = (JToolBar)components[i];
				break;
			}
		}
		if (toolBar == null) {
			toolBarCreated = new JToolBar();
			toolBar = toolBarCreated;
			// The NORTH constraint takes effect only if the content pane uses a BorderLayout;
			// validate lays out the new toolbar at once.
			container.add(toolBar, BorderLayout.NORTH);
			container.invalidate();
			container.validate();
		}
		// Buttons are added only when missing, so repeated addNotify calls do not put duplicate
		// back and forward buttons on the toolbar.
		if (backButton == null) {
			backButton = toolBar.add(backAction);           
		}

		if (forwardButton == null) {
			forwardButton = toolBar.add(forwardAction);
		}
	}

	/** layout the contents and view panes */
	protected void setupPanes() {
		// Emptying both sides first lets this method run again, for example when setTitlePage adds
		// or removes the title pane.
		if (getComponentCount() != 0) {
			this.setTopComponent(null);
			this.setBottomComponent(null);
		}
		// The listener is attached once; later layouts reuse it, so each page change is recorded a
		// single time.
		if (pageListener == null) {
			pageListener = new PageListener();
			viewPane.addPropertyChangeListener(pageListener);
		}
		if (titlePane != null) {
			// With a title, this split becomes vertical: the title sits on top in a scroll pane
			// with no vertical scroll bar, 60 pixels high, and the contents and view panes go into
			// a nested horizontal split below.
			verticalPane = this;
			verticalPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			JScrollPane titlePaneScroll = new JScrollPane();
			titlePaneScroll.setViewportView(titlePane);
			titlePaneScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			verticalPane.setTopComponent(titlePaneScroll);
			// A new split is needed when horizontalPane is this component, since this would
			// otherwise be placed inside itself.
			if (horizontalPane == this || horizontalPane == null) {
				horizontalPane = new JSplitPane();
			} else if (horizontalPane.getComponentCount() != 0) {
				// make sure it's empty before we continue
				horizontalPane.setLeftComponent(null);
				horizontalPane.setRightComponent(null);
			}
			verticalPane.setBottomComponent(horizontalPane);
			verticalPane.setDividerLocation(60);
		} else {
			// Without a title, this split is itself the horizontal split holding contents and
			// view.
			verticalPane = null;
			horizontalPane = this;
			horizontalPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		}
		JScrollPane contentsPaneScroll = new JScrollPane();
		contentsPaneScroll.setViewportView(contentsPane);
		horizontalPane.setLeftComponent(contentsPaneScroll);
		JScrollPane viewPaneScroll = new JScrollPane();
		viewPaneScroll.setViewportView(viewPane);
		horizontalPane.setRightComponent(viewPaneScroll);
		horizontalPane.setDividerLocation(200);
	}

	static class ContentsPane extends JCHTMLPane {
		private JCHelpPane owner;

		public ContentsPane(JCHelpPane owner) {
			super();
			this.owner = owner;
		}
		public ContentsPane(JCHelpPane owner, URL initialPage) {
			super(initialPage);
			this.owner = owner;
		}
		public ContentsPane(JCHelpPane owner, String initialPage) {
			super(initialPage);
			this.owner = owner;
		}
		/**
		 * Sends the link to the owner's view pane, while the contents pane shows the wait cursor.
		 */
		protected void followLink(URL url) {
			JCDebug.println("htmlpane", "followLink");
			PageLoader pl = new PageLoader(this, owner.viewPane, url);
		}
	}
	// Records each new page of the view pane in the history stack,
	// unless the change comes from moving back or forward.
	class PageListener implements PropertyChangeListener {
		/**
		 * Example: stack [A, B, C] at position 0 after two backs; following link D pops C and B,
		 * pushes D, giving [A, D] at position 1, which disables forward.
		 */
		public void propertyChange(PropertyChangeEvent ev) {
			ev.getPropertyName();
			if (ev.getPropertyName().equals("page")) {
				if (movingThroughStack == 0) {
					for (int i = urlStack.size() - 1;  i > currentStackPosition; i--) {
						urlStack.pop();
					}
					urlStack.push(ev.getNewValue());
					currentStackPosition = urlStack.size() - 1;
				}
				enableButtons();
				// The counter is decremented only after enableButtons, so one skipped page change
				// uses up exactly one back or forward step.
				if (movingThroughStack != 0) {
					movingThroughStack--;
				}
			}
		}
	}
	/**
	 * The counter is raised before setViewPage so that the page event it causes is not pushed as
	 * new history; the position moves down one entry.
	 */
	protected void back() {
		if (!backAction.isEnabled())
			return;
		movingThroughStack++;
		currentStackPosition--;
		enableButtons();
		setViewPage((URL)urlStack.elementAt(currentStackPosition));
	}
	/**
	 * Same as back, but moves the position up one entry toward the most recent page.
	 */
	protected void forward() {
		if (!forwardAction.isEnabled())
			return;
		movingThroughStack++;
		currentStackPosition++;
		enableButtons();
		setViewPage((URL)urlStack.elementAt(currentStackPosition));
	}
	protected void enableButtons() {
		// Example: with three entries at position 2, back is enabled and forward is disabled; for
		// an empty stack both are disabled, since the position and size minus one are both -1.
		if (currentStackPosition < 1) {
			backAction.setEnabled(false);
		} else {
			backAction.setEnabled(true);
		}
		if (currentStackPosition == urlStack.size() - 1) {
			forwardAction.setEnabled(false);
		} else {
			forwardAction.setEnabled(true);
		}
	}
	//backward button
	static class ActionBack extends JCAction {
		private JCHelpPane owner;

		/**
		 * Starts disabled until the history has a page to go back to.
		 */
		ActionBack(JCHelpPane owner) {
			super("back");
			this.owner = owner;
			setEnabled(false);
		}
		public void actionPerformed(ActionEvent evt) {
			owner.back();
		}
	}
	//forward button
	static class ActionForward extends JCAction {
		private JCHelpPane owner;

		/**
		 * Starts disabled until back has been used and there is a later page to return to.
		 */
		ActionForward(JCHelpPane owner) {
			super("forward");
			this.owner = owner;
			setEnabled(false);
		}
		public void actionPerformed(ActionEvent evt) {
			owner.forward();
		}
	}
	/**
	 * Rethrows a missing class as the unchecked NoClassDefFoundError, so the lookup can be used
	 * inside an expression with no try block.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
