/*
 * Lays out the twelve month names as a table of two rows and six columns, and lets a mouse press
 * pick the month of a shared JCValueModel. The inner MonthModel serves the names from the months
 * array and, as a listener on the value model, tells the table to refresh when the date changes.
 * The Renderer then highlights the cell whose index equals the current Calendar.MONTH. A press on
 * a cell writes the month straight to the value model, which in turn triggers that refresh. The
 * constructor must build the table model in setLocale before setCalendarModel registers it as a
 * listener.
 */
package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.JCLocaleManager;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * <code>MonthTable</code> is an 
 * alternative component that a user can select the month 
 * value of a <code>JCDateChooser</code> with.  The months are
 * shown in a grid of two rows.
 *
 * @see JCDateChooser
 * @see CalendarComponent
 */

public class MonthTable extends JTable
                        implements CalendarComponent,
                                   MouseListener {
	/**
	 * Source of the month names read in the constructor.
	 */
	protected JCLocaleManager li = JCLocaleManager.getDefault();
	protected Locale locale;
	protected JCValueModel calendarModel;
	protected MonthModel monthModel;
	protected int selectedMonth;
	
	/**
	 * The constructor fills these with li.getString("Month0") through "Month11"; index i is
	 * Calendar.MONTH value i.
	 */
	protected String months[] = { "", "", "", "", "", "", "", "", "", "", "", "" };

	protected JCListenerList actionListeners;

	public MonthTable(JCValueModel model, Locale loc) {
		setIntercellSpacing(new Dimension(0, 0));
		// The renderer holds this table so it can read the current month from calendarModel.
		setDefaultRenderer(String.class, new Renderer(this));
		setLocale(loc);
		// This runs after setLocale has installed the table model, but the names are read through
		// getValueAt when cells are drawn, so filling them here still shows them.
		for (int i=0; i < months.length; i++)
			months[i] = li.getString("Month" + i);
		setCalendarModel(model);
		addMouseListener(this);
	}
	
	public void setLocale(Locale loc) {
		if (locale == loc)
			return;
		locale = loc;
		
		if (monthModel != null && calendarModel != null)
			calendarModel.removeValueListener(monthModel);
		// The old MonthModel is detached from the value model before a new one is made and
		// registered, so only the installed table model gets change events. MonthModel does not
		// keep the loc argument.
		monthModel = new MonthModel(loc);
		if (calendarModel != null)
			calendarModel.addValueListener(monthModel);
		setModel(monthModel);
		
		repaint();
	}
	
	public Locale getLocale() {
		return locale;
	}
	
	public void setCalendarModel(JCValueModel newModel) {
		if (monthModel != null && calendarModel != null)
			calendarModel.removeValueListener(monthModel);
		calendarModel = newModel;
		// This relies on setLocale having already created monthModel, which the constructor's
		// order ensures.
		calendarModel.addValueListener(monthModel);
		repaint();
	}

	public JCValueModel getCalendarModel() {
		return calendarModel;
	}

	public void setSpecialDates(JCCalendar cal) {
		// not supported by this component
	}

	public JCCalendar getSpecialDates(JCCalendar add) {
		// no value, so no change
		return null;
	}

	public void addActionListener(ActionListener l) {
		actionListeners = JCListenerList.add(actionListeners, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListeners = JCListenerList.remove(actionListeners, l);
	}
	
	
	public void addNotify() {
		super.addNotify();
		
		FontMetrics fm = getFontMetrics(getFont());
		// Each row is twice the text height, e.g. an ascent of 12 plus a descent of 3 gives rows
		// of 30 pixels.
		setRowHeight((fm.getAscent() + fm.getDescent()) * 2);
	}
	
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		int maxWidth = 0;
		for (int i=0; i < months.length; i++)
			maxWidth = Math.max(maxWidth, fm.stringWidth(months[i]));
		
		// The size is six columns as wide as the widest name by two rows, e.g. a widest name of 50
		// pixels with 30-pixel rows gives 300 by 60.
		return new Dimension(maxWidth * 6, getRowHeight() * 2);
	}

	
	public void mousePressed(MouseEvent e) {
		// Cells are numbered row by row, so row 1, column 2 gives 6 + 2 = 8, which is September.
		int month = (rowAtPoint(e.getPoint()) * 6) + columnAtPoint(e.getPoint());
		Calendar newCal = JCCalendar.copyCalendar((Calendar) calendarModel.getValue());
		newCal.set(Calendar.MONTH, month);
		calendarModel.setValue(newCal);
	}
	
	public void mouseClicked(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	

	static class Renderer extends JLabel
	                      implements TableCellRenderer {
		private MonthTable monthTable;
		protected Border bevel, empty;

		public Component getTableCellRendererComponent(JTable table, Object value,
		                                               boolean isSelected, boolean hasFocus,
		                                               int row, int column) {
			setHorizontalAlignment(CENTER);

			// This uses the same numbering as getValueAt with the table's six columns, so MONTH 7
			// (August) highlights row 1, column 1.
			if (((Calendar) monthTable.calendarModel.getValue()).get(Calendar.MONTH) ==
			    column +  (row * monthTable.getColumnCount())) {
				setForeground(UIManager.getColor("TextField.selectionForeground"));
				setBackground(UIManager.getColor("TextField.selectionBackground"));
				setBorder(bevel);
				// The label is made opaque in both branches so the chosen background is painted.
				setOpaque(true);
			} else {
				setBackground(UIManager.getColor("Label.background"));
				setForeground(UIManager.getColor("Label.foreground"));
				setBorder(empty);
				setOpaque(true);
			}

			setText((String) value);
			return this;
		}

		Renderer(MonthTable mt) {
			super();
			this.monthTable = mt;
			bevel = new SoftBevelBorder(SoftBevelBorder.LOWERED);
			empty = new EmptyBorder(0, 0, 0, 0);
		}
	}


	// Table model for MonthTable.
	// This is used by JTable to obtain a model of
	// the data being represented on the calendar.
	// This model listens for changes to the calendar
	// and notifies the JTable as appropriate.
	class MonthModel implements TableModel,
	                            JCValueListener,
	                            Serializable {
		protected JCListenerList tableListeners;
		protected int numRows = 2;
		
		public MonthModel(Locale loc) {
		}
	
		public int getRowCount() {
			return numRows;
		}
		
		public int getColumnCount() {
			// Twelve names over two rows gives six columns.
			return months.length / numRows;
		}
	
		public String getColumnName(int column) {
			return null;
		}
		
		public Class getColumnClass(int column) {
			return String.class;
		}
		
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			return months[columnIndex + (rowIndex * getColumnCount())];
		}
		
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			// read only
			throw new IllegalArgumentException("This TableModel is READ ONLY");
		}
		
		public void addTableModelListener(TableModelListener l) {
			tableListeners = JCListenerList.add(tableListeners, l);
		}
		
		public void removeTableModelListener(TableModelListener l) {
			tableListeners = JCListenerList.remove(tableListeners, l);
		}
	
		private Calendar copyCalendar(Calendar src) {
			if (src == null)
				return null;
	
			return (Calendar) src.clone();
		}
		
		
		public void valueChanging(JCValueEvent e) {}

		public void valueChanged(JCValueEvent e) {
			// A null event is ignored. A TableModelEvent built from the source alone marks all
			// rows as changed, so the table repaints and the renderer moves the highlight.
			if (e == null) return;
			
			TableModelEvent tme = new TableModelEvent(this);
			Enumeration ls = JCListenerList.elements(tableListeners);
			while (ls.hasMoreElements()) {
				((TableModelListener) ls.nextElement()).tableChanged(tme);
			}
		}
		
	}
}
