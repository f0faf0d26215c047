package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;
import java.util.Vector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * The base class of all non-tabbed property pages.
 * The getPropertyFrame defined in this class will return an instance of
 * CUSTOM_PACKAGE + "." + CUSTOM_FRAME.
 *
 */
public abstract class JPropertyPage extends JCCustomizerPage implements Customizer, PropertyChangeListener {
    /**
     * Constructor.
     */
    public JPropertyPage() {
    }

    /**
     * The init() method should be called after construction.
     * This method is generally overriden to add all field components to the page.
     * Subclasses should call super.init() before adding any components in this method.
     */
    public void init() {
        // A single-cell GridLayout makes one child fill the page; subclasses that call
        // super.init() first then replace this layout with their own.
        this.setLayout(new GridLayout(1,1));
        this.setToolTipText(getPageTitle());
        // Every initialized page is appended to the static pages vector shared by all instances,
        // so calling init() twice adds the same page twice.
        pages.addElement(this);
        init = true;
    }

    /**
     * Set the object being customized. For example, when customizing the
     * JCChartLabel of a JCChart the object set would be the JCChartLabel.
     * @param obj Object to customize.
     */
    public void setObject(Object obj) {
        target = obj;
    }

    /**
     * Obtain the object being customized. For example, when customizing the
     * JCChartLabel of a JCChart the object returned would be the JCChartLabel.
     * @return Object currently being customized.
     */
    public Object getObject() {
        return target;
    }

    /**
     * Reapplies the current object to this page.
     */
    public void setObject() {
        // Calls setObject with the current target so that subclass overrides refresh their fields
        // from it.
        setObject(getObject());
    }

    /**
     * Forwards the event's source and new value to propertyChanged().
     * @see #propertyChanged
     */
    public void propertyChange(PropertyChangeEvent evt) {
	// Only the source and new value are passed on; the property name and old value are dropped.
	propertyChanged(evt.getSource(), evt.getNewValue());
    }

    /**
     * This is called when a property field has been changed.
     * Subclasses apply the new value to the object being customized.
     */
    public void propertyChanged(Object source, Object aNewValue) {
	// The base version only checks for a missing target; subclasses override this to write the
	// value.
	if (target == null) {
	    return;
	}
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        // listeners is created only on the first add, so a remove before any add does nothing.
        if (listeners == null) {
	    return;
	}
	listeners.removePropertyChangeListener(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	if (listeners == null) {
	    listeners = new PropertyChangeSupport(this);
	}
	listeners.addPropertyChangeListener(l);
    }
    
    /**
     * Look through the property page hierarchy for an object with the given
     * class name. For example, if this page customizes a JCChartLabel one could
     * find the JCDataView by name using:
     * <code>JCDataView view = (JCDataView) JPropertyPage.getObjectByClass(this, "com.klg.jclass.chart.JCDataView")</code>.
     */
    public static Object getObjectByClass(JPropertyPage container, String name) {
	//
	//walk up the component tree through the
	//enclosing property pages
	//
	while (true) {
	    // Compares the exact, fully qualified class name, so a subclass of the named class does
	    // not match. Then it climbs the AWT parents, skipping components that are not property
	    // pages. It returns null at the top of the tree.
	    Object ob = container.getObject();
	    if (ob != null && ob.getClass().getName().equals(name)) {
		return ob;
	    }
	    Component parent = container.getParent();
	    while (parent != null && (parent instanceof JPropertyPage == false)) {
		parent = parent.getParent();
	    }
	    if (parent == null) {
		break;
            }
	    container = (JPropertyPage) parent;
	}
	return null;
    }

    /**
     * Returns a new DialogFrame to house the customizer.
     */
    public JFrame getDialogFrame() {
	return new DialogFrame();
    }

    public JFrame getPropertyFrame() {
	String str = CUSTOM_PACKAGE + "." + CUSTOM_FRAME;
	try {
	    // The class is looked up by name each call and must have a public no-argument constructor.
	    // Any failure reports the name and falls back to the superclass frame.
	    return (JFrame) Class.forName(str).newInstance();
	} catch (Exception ex) {
            showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") + " " + str);
	    return super.getPropertyFrame();
	}
    }

    public static JPropertyPage getPage(String name) {
	//
	//instantiate the PropertyPage through a combination
	//of the package name attached to the name using Java
	//introspection
	//
	JPropertyPage page = null;
	// For example, "LabelValuePage" becomes "com.klg.jclass.chart.customizer.LabelValuePage".
	// Catching Throwable also sends linkage errors to the default page, which receives the name
	// itself as its object. The result is null only when both lookups fail.
	String str = CUSTOM_PACKAGE + "." + name;
	try {
	    page = (JPropertyPage) Class.forName(str).newInstance();
	} catch (Throwable ex) {
	    try {
		str = CUSTOM_PACKAGE + "." + DEFAULT_PAGE_NAME;
		page = (JPropertyPage) Class.forName(str).newInstance();
		page.setObject(name);
	    } catch (Throwable ex1) {
                System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") + " " + name);
		page = null;
	    }
	}
	return page;
    }

    /*
     * This method will return same JPropertyPage as getPage() as well
     * as showing the page in its own frame.
     */
    public JPropertyPage getFramedPage(String name) {
	// getPage does not initialize the page, so it is done here before it is added to the frame.
	JPropertyPage page = getPage(name);
	if (page != null) {
	    page.init();
	    JFrame frame = getPropertyFrame();
	    if (name.compareTo(OutlinedPropertyPage.labelOutline[1]) == 0 ||
		name.compareTo(OutlinedPropertyPage.axesOutline[1]) == 0 ||
		name.compareTo(OutlinedPropertyPage.viewsOutline[1]) == 0) {
		    // For these three outline entries, the first menu of the frame's menu bar is removed.
		    frame.getJMenuBar().remove(0);
	    }
	    frame.getContentPane().setLayout(new GridLayout(1,1));
	    frame.setBackground(Color.lightGray);
	    frame.getContentPane().add(page);
	    // Must follow the add, because resizeFrame finds the frame through the page's ancestors.
	    resizeFrame(page);
	    frame.show();
	}
	return page;
    }

    public static void resizeFrame(JComponent comp) {
	JFrame frame = getFrame(comp);
	frame.pack();
	Dimension dim = comp.getPreferredSize();
	// Pads the preferred size after pack(); a 300x200 page gives a 310x250 frame.
	frame.setSize(dim.width + 10, dim.height + 50);
    }

    protected PropertyChangeSupport listeners; //for listeners
    protected boolean init = false;
    protected Object target; //object being customized

    protected static Color textBG = new Color(232, 232, 232);
    protected static Color customBG = Color.lightGray;
    protected static Color outlinerBG = Color.white;
    protected static Color testBG = Color.cyan;
    protected static Color impactBG = Color.darkGray;
    protected static Color impactFG = Color.yellow;
    protected static Vector pages = new Vector();
    /**
     * These names are public and mutable, and getPropertyFrame and getPage read them at each call.
     */
    public static String CUSTOM_PACKAGE = "com.klg.jclass.chart.customizer";
    public static String CUSTOM_FRAME = "ChartCustomizerFrame";
    public static String DEFAULT_PAGE_NAME = "DefaultPropertyPage";

    public static String getPageTitle() {
    	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key3");
    }

    public static String getPageName() {
	return "JPropertyPage";
    }
}
