package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.JCLocaleManager;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
  * <p>DayTable is a user interface component extending <code>JScrollPane</code> 
  * that provides the means to display an appropriate month calendar.  The
  * displayed month is taken from the Calendar value held by the
  * <code>JCValueModel</code> of this object.
  *
  * @see	JTable
  *
  */
public class DayTable extends JScrollPane 
    implements CalendarComponent, MouseListener, MouseMotionListener
{
	/**
	 * The locale manager provides access to the localisation strings      
	 */
	protected JCLocaleManager li  = JCLocaleManager.getDefault();
	
	
	
	/**
	 * The date model holds the date value for this DayTable.
	 */
	protected JCValueModel selectedDate;


	/**
	 * JCCalendar providing all the Special Dates for this module.
	 */
	protected JCCalendar specialDates;
	
	/**
	 * The spacing between the cell boundaries and the text.
	 */
	protected int componentSpacing = 4;
	 
	/**
	 * Background colour to use when rendering Other Dates
	 */
	protected Color otherBackground;
	
	/**
	 * Foreground colour to use when rendering Other Dates
	 */
	protected Color otherForeground;
	
	/**
	 * Background colour to use when rendering Special Dates
	 */
	protected Color specialBackground;
	
	/**
	 * Foreground colour to use when rendering Special Dates.
	 */
	protected Color specialForeground;
	
	/**
	 * Background colour to use when rendering Selected Dates.
	 */
	protected Color selectionBackground;
	
	/**
	 * Foreground colour to use when rendering Selected Dates.
	 */
	protected Color selectionForeground;
	
	/**
	 * The size for all the cells in this table
	 */
	protected int cellSize;
	
	/**
	 * The currently selected Locale.
	 */
	protected Locale locale;
	
    /**
     * The localised names of the days of the week.
     */
    protected String[] days =  {"", "", "", "", "", "", "", ""};

    /**
     * The day that the weeks start on in this country.
     */
    protected int firstDayOfWeek;

    /**
     * The year being displayed, taken from the selected date.
     */
    protected int year;

    /**
     * The month being displayed, taken from the selected date.
     */
    protected int month;

    /**
     * The day of the month of the selected date.
     */
    protected int day;

    /**
     * The column in which the first day of the month falls, relative to the
     * first day of the week. Recomputed by calculateCalendar.
     */
    protected int startingCell;

	/**
	 * The number of rows in the table.
	 */
	protected static int NUM_ROWS = 6; 

	/**
	 * The number of columns in the table.
	 */
	protected static int NUM_DAYS = 7;

    /**
     * The actual table within which all the dates are displayed.
     */
    protected JTable table;

	/**
	 * Has this field been enabled for editing by the end-user.
	 */
	protected boolean editable = true;

	/**
	 * Any object registers with, and notified of ActionEvents this DayTable 
	 * fires when the user selects a new date.
	 */
	protected JCListenerList actionListeners;
	
	/**
	 * The Calendar that is being selected.  This value is cloned and changed
	 * every time the user presses or drags the mouse across the receiver.
	 */
	protected Calendar intermediateDate;
	/**
	 * The DayModel representing the current set of dates for a single month
	 */
	protected DayModel dayModel;
	
	
	/**
	 * Derives the displayed month, year and day, and the column of day 1 in the displayed week
	 * order.
	 */
	protected void calculateCalendar(){
		Calendar calendarValue = (Calendar)selectedDate.getValue();
		month = calendarValue.get(Calendar.MONTH);
		year = calendarValue.get(Calendar.YEAR);
		day = calendarValue.get(Calendar.DATE);
        // dayOfWeek returns 0 for Sunday through 6 for Saturday, and month is 0-based as in
        // Calendar.
        startingCell = JCCalendar.dayOfWeek(1, month, year);

        if (firstDayOfWeek != 0)
            startingCell = (startingCell - firstDayOfWeek + NUM_DAYS) % NUM_DAYS;
    }
	
		
	/**
     * Constructs a new DayTable object with the specified date model,
     * special dates and locale.
     * 
     * @param date the model holding the date of the DayTable.
     */
    public DayTable(JCValueModel date, JCCalendar sd, Locale l)
    {
		/* Set up the small table containing the days of the month. */
        table = new JTable();

        /*
         * Setup the scroll pane and attach the dayTable to it.
         */
		setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		setViewportView(table);

        table.setIntercellSpacing(new Dimension(0, 0));
        // Every cell is drawn by one shared Renderer, because the model reports Integer as the
        // class of every column.
        table.setDefaultRenderer(Integer.class, new Renderer(this));
                                                  
        table.getTableHeader().setReorderingAllowed(false);
        table.getTableHeader().setResizingAllowed(false);
		// Index 0 of days is left unused so that the indices 1 to 7 line up with the Weekday1 to
		// Weekday7 strings.
		for (int i=1; i< days.length;i++)
		{
			days[i] = li.getString("Weekday"+i);
		}
		// setLocale replaces the table model, so it must run before anything reads the columns.
		// selectedDate is still null at this point, so no value listener is attached yet.
		setLocale(l);

        selectedDate = date;
        specialDates = sd;
        // Converts Calendar's 1-based first day of the week to the 0-based Sunday scheme: SUNDAY
        // (1) becomes 0 and MONDAY (2) becomes 1. It must be set before calculateCalendar runs.
        firstDayOfWeek = (((Calendar)selectedDate.getValue()).getFirstDayOfWeek() + 6) % NUM_DAYS;
		// This attaches the current dayModel as a listener on the model and computes the month
		// fields.
		setCalendarModel(date);
        table.addMouseListener(this);
        table.addMouseMotionListener(this);
		calculateCalendar();
		// The cell size is recalculated in addNotify as well, once real font metrics are
		// available.
		calculateCellSize();

    }

    /**
     * Set the editable state of this DayTable.  Editing, in this sense, means 
     * selecting the active date by clicking on the new date in this 
     * table.
     *
     * @param	x	boolean value: true (editable), false (not editable).
     * @see		#isEditable
     */
    public void setEditable(boolean x){
        editable = x;
    }

    /**
     * Return whether this Selector is in editable mode or not.
     *
     * @see		#setEditable
     */

    public boolean isEditable(){
        return editable;
    }

	
	
    /**
     * Sets the <code>Color</code> in which to draw the background color when
     * the specified day is the selected date.
     *
     * @param	c	The color in which to draw the background.
     *
     * @see		#setSelectedDateForeground
     */
    public void setSelectedDateBackground( Color c ){
        // Returning early on the same colour avoids a redundant event and repaint. The identity
        // check comes first, so null is rejected only when it differs from the current colour.
        if (selectionBackground == c) return;
        if (c == null)
            throw new IllegalArgumentException("null is an invalid color");

        firePropertyChange("selectionBackground", selectionBackground, c);

        selectionBackground = c;
        repaint();
    }

    /**
     * Sets the <code>Color</code> in which to draw the foreground color when
     * the specified day is the selected date.
     *
     * @param	c	The color in which to draw the foreground.
     *
     * @see		#setSelectedDateBackground
     */
    public void setSelectedDateForeground( Color c ){
        if (selectionForeground == c) return;
        if (c == null)
            throw new IllegalArgumentException("null is an invalid color");

        firePropertyChange("selectionForeground", selectionForeground, c);

        selectionForeground = c;

        repaint();
    }
    /**
     * Sets the <code>Color</code> in which to draw the background color when
     * the specified day is a special date.
     *
     * @param	c	The color in which to draw the background.
     *
     * @see		#setSpecialDateForeground
     */
    public void setSpecialDateBackground( Color c ){
        if (specialBackground == c) return;
        if (c == null)
            throw new IllegalArgumentException("null is an invalid color");

        firePropertyChange("specialBackground", specialBackground, c);

        specialBackground = c;
        repaint();
    }

    /**
     * Sets the <code>Color</code> in which to draw the foreground color when
     * the specified day is a special date.
     *
     * @param	c	The color in which to draw the foreground.
     *
     * @see		#setSpecialDateBackground
     */
    public void setSpecialDateForeground( Color c ){
        if (specialForeground == c) return;
        if (c == null)
            throw new IllegalArgumentException("null is an invalid color");

        firePropertyChange("specialForeground", specialForeground, c);

        specialForeground = c;

        repaint();
    }

    /**
     * Sets the <code>Color</code> in which to draw the background color when
     * the specified day lies outside the displayed month.
     *
     * @param	c	The color in which to draw the background.
     *
     * @see		#setOtherDateForeground
     */
    public void setOtherDateBackground( Color c ){
        if (otherBackground == c) return;
        if (c == null)
            throw new IllegalArgumentException("null is an invalid color");

        firePropertyChange("otherBackground", otherBackground, c);

        otherBackground = c;
        repaint();
    }

    /**
     * Sets the <code>Color</code> in which to draw the foreground color when
     * the specified day lies outside the displayed month.
     *
     * @param	c	The color in which to draw the foreground.
     *
     * @see		#setOtherDateBackground
     */
    public void setOtherDateForeground( Color c ){
        if (otherForeground == c) return;
        if (c == null)
            throw new IllegalArgumentException("null is an invalid color");

        firePropertyChange("otherForeground", otherForeground, c);

        otherForeground = c;

        repaint();
	}
	
	public void setLocale(Locale l)
	{
        // A new DayModel is built even when only the locale differs, so any TableModelListeners on
        // the old model are dropped.
        if (locale == l) return;
        locale = l;

        // The old model's listener is detached before it is replaced, so value changes do not keep
        // notifying a model the table no longer shows.
        if (dayModel != null && selectedDate != null)
            selectedDate.removeValueListener(dayModel);
	
		dayModel = new DayModel(l);
        if (selectedDate != null) {
            selectedDate.addValueListener(dayModel);
        }

        table.setModel(dayModel);
	}
	
	/**
     * Returns the valid locale of this calendar.
     *
     * @return the valid locale of this calendar, <code>null</code> if the locale has not
     * been set.
     * @see #setLocale
     */
    public Locale getLocale() {
        return locale;
    }
	
    /**
     * Sets the active value model for this calendar field.  This
     * model is the underlying agent that provides Calendar values for this
     * date selector.  A single model may be shared among several date 
     * selectors, a list of Special Dates can be shared among several date
     * selectors, and a date value from one model can be edited in several 
     * selectors by assigning each selector the same model.
     *
     * @param	model	the JCValueModel holding the Calendar value.
     *
     * @see		#getCalendarModel
     * @see		JCValueModel
     */
    public void setCalendarModel(JCValueModel model){
        // The model is not compared with the current one, so setting the same model again detaches
        // the listener and attaches it afresh.
        if (dayModel != null && selectedDate != null){
            selectedDate.removeValueListener(dayModel);
        }
        selectedDate = model;
        // A null model is not accepted here; it fails on this call.
        selectedDate.addValueListener(dayModel);
		calculateCalendar();
        table.repaint();
    }

    /**
     * Return the value model providing data to this selector.
     *
     * @see		#setCalendarModel
     * @see		JCValueModel
     */
    public JCValueModel getCalendarModel(){
        return selectedDate;
    }

    /**
     * Sets the JCCalendar that contains the dates that are considered special
     * by this selector.  Special dates are rendered differently from Other
     * dates.  This rendering is done as appropriate when the current month is
     * re-rendered.
     *
     * @param	dates	the JCCalendar holding the special dates.
     *
     * @see		#getSpecialDates
     * @see		JCCalendar
     */
    public void setSpecialDates(JCCalendar dates ){ specialDates = dates; }

    /**
     * Return the JCCalendar providing special dates to this selector.
     *
     * @see		#setSpecialDates
     * @see		JCCalendar
     */
    public JCCalendar getSpecialDates(JCCalendar dates ){ return specialDates; }

    /**
	  * Register an <code>ActionListener</code> that will be notified of ActionEvents from this DayTable.
	  * An ActionEvent is fired to registered ActionListeners whenever the user selects a new date.
	  *
	  * @param	l	An ActionListener object that receives ActionEvents when the user selects a new date.
	  * @see	#removeActionListener
	  */
	public void addActionListener(ActionListener l)
	{
		actionListeners = JCListenerList.add(actionListeners, l);
	}

	/**
	  * Remove an ActionListener from this DayTable.
	  *
	  * @param	l	An ActionListener object that has previously been registered as a listener on this DayTable.
	  * @see	#addActionListener
	  */
	public void removeActionListener(ActionListener l)
	{
		actionListeners = JCListenerList.remove(actionListeners, l);
	}

	
	public void addNotify()
	{
		super.addNotify();
		calculateCellSize();

		// The table's preferred size is fixed at the 6 by 7 grid of square cells.
		table.setPreferredSize(new Dimension(NUM_DAYS * cellSize, NUM_ROWS * cellSize));
	}
		
	protected void  calculateCellSize()
	{
		// The cell is square: it is sized to the widest weekday header, two digits, or the text
		// height without descent, whichever is largest, plus componentSpacing.
		FontMetrics fm = getFontMetrics(table.getTableHeader().getFont());
		cellSize = 0;
		for (int i = 1; i < days.length;i++)
		{
			cellSize = Math.max(cellSize, fm.stringWidth(days[i]));
		}

		fm = getFontMetrics(table.getFont());
		cellSize = Math.max(cellSize, fm.stringWidth("00"));
		cellSize = Math.max(cellSize, fm.getHeight() - fm.getDescent());
		
		cellSize += componentSpacing;

		table.setRowHeight(cellSize);
		
		Enumeration tableColumns = table.getColumnModel().getColumns();
		
		while (tableColumns.hasMoreElements()){
			((TableColumn)tableColumns.nextElement()).setWidth(cellSize);
		}
	}
	
    public void fireActionEvent(){
		ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DateSelected");

		Enumeration el = JCListenerList.elements(actionListeners);

		while (el.hasMoreElements()){
			((ActionListener)el.nextElement()).actionPerformed(ae);
		}
    }

	protected Calendar getCalendarFromPoint(Point p){
		int selectedRow = table.rowAtPoint(p);

		int selectedColumn = table.columnAtPoint(p);
		
        // This gives the same day number as dayFromRowColumn, so values can be 0 or below, or past
        // the end of the month, for cells outside the displayed month.
        int dayNum = selectedColumn - (startingCell - 1);
        dayNum += (selectedRow * NUM_DAYS);

		Calendar cal = JCCalendar.copyCalendar((Calendar)selectedDate.getValue());
		// A lenient Calendar rolls out-of-range days into the neighbouring month, so clicking a
		// greyed cell selects that date in the adjacent month.
		cal.set(Calendar.DATE, dayNum);
		
		return cal;
	}
	
	public void mousePressed(MouseEvent e){
		if (editable == false){
			return;
		}
		// A press only previews the date; the model changes on release.
		intermediateDate = getCalendarFromPoint(e.getPoint());
		table.repaint();
	}
	
	public void mouseClicked(MouseEvent e){}
	
	public void mouseReleased(MouseEvent e){
		if (editable == false){
			return;
		}
		// The preview is cleared before setValue, so the repaint that follows shows the committed
		// day.
		intermediateDate = null;
		
		Point p = e.getPoint();
		if (table.rowAtPoint(p) == -1 || table.columnAtPoint(p) == -1){
			table.repaint();
			return;
		}
		
		// The value listener recalculates the month fields before the action event reaches
		// listeners.
		selectedDate.setValue(getCalendarFromPoint(e.getPoint()));
		fireActionEvent();
		table.repaint();
	}
	
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mouseDragged(MouseEvent e){
		if (editable == false){
			return;
		}
		intermediateDate = getCalendarFromPoint(e.getPoint());
		table.repaint();
	}

	public void mouseMoved(MouseEvent e){}

	public Dimension getPreferredSize(){
		return new Dimension(NUM_DAYS * cellSize, NUM_ROWS * cellSize + table.getTableHeader().getPreferredSize().height);
	}

	public int dayFromRowColumn(int row, int column){
        // The first displayed day is in column startingCell. For example, with startingCell 5, row
        // 0 and column 5 give 1, and column 0 gives -3.
        return column - (startingCell - 1) + (row * NUM_DAYS);
	}
	
	public boolean isSelectedDate(int row, int col){
		int thisDay = dayFromRowColumn(row, col);
		
		// While dragging, only the day of the month is compared with the preview, not its month.
		if (intermediateDate != null){
			if (thisDay == intermediateDate.get(Calendar.DATE)){
				return true;
			}
		} else {
			if (thisDay == day){
				return true;
			}
		}
		return false;
	}

	public boolean isSelectedMonth(int row, int col){
		int thisDay = dayFromRowColumn(row, col);
		
		// Cells outside the range 1 to the number of days in the month belong to the previous or
		// next month.
		if (thisDay >= 1 && thisDay <= JCCalendar.daysInMonth(month, year)){
			return true;
		}
		return false;
	}

    protected void setUI(ComponentUI newUI){
        super.setUI(newUI);
        // The colours are refreshed from the look and feel each time the UI changes. The setters
        // reject null, so every one of these UIManager keys must resolve.
        inferLookAndFeel();
    }
	
    public void updateUI(){
        super.updateUI();
        inferLookAndFeel();
    }
	
    protected void inferLookAndFeel(){
        setBackground(UIManager.getColor("Label.background"));
        setForeground(UIManager.getColor("Label.foreground"));
        setSpecialDateBackground(UIManager.getColor("Label.background"));
        setSpecialDateForeground(UIManager.getColor("TextField.foreground"));
        setSelectedDateBackground(UIManager.getColor("TextField.selectionBackground"));
        setSelectedDateForeground(UIManager.getColor("TextField.selectionForeground"));
        setOtherDateBackground(UIManager.getColor("Label.background"));
        setOtherDateForeground(UIManager.getColor("Label.disabledForeground"));
    }

static class Renderer extends JLabel implements TableCellRenderer, Serializable {

    /** The enclosing DayTable instance.  Needed to retrieve various
      * necessary pieces of data for determining how to render each cell.
      */
    private DayTable dayTable;
    
    /** A beveled border to highlight the cell corresponding to the current
      * date.
      */
    protected Border bevel;

    /** An empty border used for all cells other than the current date.
      */
    protected Border empty;

    Renderer(DayTable dt){
        dayTable = dt;

		bevel = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        empty = new EmptyBorder(0, 0, 0, 0);

	}

    public Component getTableCellRendererComponent(JTable iterTable
			                            ,Object value
                                        , boolean isSelected
                                        , boolean hasFocus
                                        , int row
                                        , int column){

        setHorizontalAlignment(SwingConstants.CENTER);

		if (dayTable.isSelectedDate(row, column)){
            setForeground(dayTable.selectionForeground);
            setBackground(dayTable.selectionBackground);
			setBorder(bevel);

			setOpaque(true);
		} else {
            if (dayTable.isSelectedMonth(row, column)) {

                int thisDay = dayTable.dayFromRowColumn(row, column);

                if (dayTable.specialDates != null && 
                   dayTable.specialDates.isSpecialDate(dayTable.year, dayTable.month, thisDay, row + 1)) {
                    setForeground(dayTable.specialForeground);
                    setBackground(dayTable.specialBackground);
                } else {
                    setForeground(dayTable.getForeground());
                    setBackground(dayTable.getBackground());
                }
			} else {
                setForeground(dayTable.otherForeground);
                setBackground(dayTable.otherBackground);
			}
			setBorder(empty);
			setOpaque(true);
		}

		if (value == null) 
			setText("");
		else
			setText(((Integer)value).toString());
		return this;

	}


}

/**
 * A read-only 6 by 7 model whose cells are computed from the enclosing DayTable's month fields.
 */
class DayModel implements TableModel, JCValueListener, Serializable {
	/**
	 * The TableModelListeners.
	 */
	protected JCListenerList tableListeners;

    public DayModel(Locale locale){
    }

    public int getRowCount(){
        return DayTable.NUM_ROWS;
    }

    public int getColumnCount(){
        return DayTable.NUM_DAYS;
    }


	public String getColumnName(int column){
        // Maps the display column back to a 0-based weekday, then adds 1 to index the 1-based days
        // array.
        int normalizedIndex = (column + firstDayOfWeek) % 7;
		return days[normalizedIndex + 1];
	}

    public Class getColumnClass(int columndIndex){
        return Integer.class;
    }

	public boolean isCellEditable(int row, int column){
			return false;
	}

    /**
     * Returns the <code>Object</code> that is used to display the data in the
     * cell specified by the provided row and column.
     */
	public Object getValueAt(int row, int column){
		int dayNum = dayFromRowColumn(row, column);

		if (dayNum < 1){
			int pMonth, pYear;
			// January wraps back to December of the previous year.
			if(month - 1 < 0){
				pMonth = 11;
				pYear = year - 1;
			} else {
				pMonth = month - 1;
				pYear = year;
			}
			// Counts back from the end of the previous month. For example, with startingCell 5,
			// column 0 and a 31-day previous month, the result is 31 - 4 = 27.
			return new Integer(JCCalendar.daysInMonth(pMonth, pYear) - (startingCell - column - 1));
		}

		if (dayNum > JCCalendar.daysInMonth(month, year))
			return new Integer(dayNum - JCCalendar.daysInMonth(month, year));
		return new Integer(dayNum);
	}


    public void setValueAt(Object aValue, int rowIndex, int columnIndex){
        throw new IllegalArgumentException("This TableModel is READ ONLY");
    }

	/**
	 * Add a TableModelListener.
	 */
	public void addTableModelListener(TableModelListener l){
		tableListeners = JCListenerList.add(tableListeners, l);
	}
	/**
	 * Remove a TableModelListener.
	 */
	public void removeTableModelListener(TableModelListener l){
		tableListeners = JCListenerList.remove(tableListeners, l);
	}

	
	private Calendar copyCalendar(Calendar cal){
		if (cal == null)
			return null;
		return (Calendar)cal.clone();
	}

	/**
	 * From JCValueListener interface.
     *
     * We aren't interested in the changing value
	 */
	public void valueChanging(JCValueEvent event){}

	/**
	 * From JCValueListener interface.
	 * Recalculate the displayed month from the new date and notify the
	 * TableModelListeners.
	 */
	public void valueChanged(JCValueEvent event){
        // A null event is ignored, with no recalculation and no notification.
        if(event == null)
            return;
		/*
		 * Calculate the models fields from the Calendar object.
		 */
        calculateCalendar();
        // A TableModelEvent built from only the model marks all rows as changed, so the whole grid
        // repaints.
        TableModelEvent updateEvent = new TableModelEvent(this);
        Enumeration e = JCListenerList.elements(tableListeners);
        while(e.hasMoreElements()){
            ((TableModelListener)e.nextElement()).tableChanged(updateEvent);
        }
        
	}
}

}
