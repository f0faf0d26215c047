package com.klg.jclass.util.swing;

import com.klg.jclass.cell.EditorRendererRegistry;
import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.swing.JCCellEditorToJTable;
import com.klg.jclass.cell.swing.JCCellRendererToJTable;
import com.klg.jclass.util.JCEnvironment;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.Version;
import java.util.Vector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * JCSortableTable is a simple table that provides a mechanism for
 * sorting itself.  This capability is provided in the
 * {@link javax.swing.table.TableModel TableModel}, and used
 * here by default.  This class is provided as a convenience -- this
 * "sortable" functionality can be set up using the standard JTable.
 */
public class JCSortableTable extends JTable {

    /**
     * Empty Constructor.
     */
    public JCSortableTable() {
        // At design time the table shows a fixed 2 by 2 sample. At run time the JTable constructor
        // has already installed its default model through setModel, wrapped for sorting.
        if( JCEnvironment.isDesignTime() ) {
            Vector row1 = new Vector();
            row1.addElement("Row 1, Column 1");
            row1.addElement("Row 1, Column 2");
        
            Vector row2 = new Vector();
            row2.addElement("Row 2, Column 1");
            row2.addElement("Row 2, Column 2");
        
            Vector rows = new Vector();
            rows.addElement(row1);
            rows.addElement(row2);
        
            Vector columns = new Vector();
            columns.addElement("Column 1");
            columns.addElement("Column 2");
            // DefaultTableModel takes java.util.Vector, so the collections Vectors are converted
            // first.
            setModel(new DefaultTableModel(JCTypeConverter.toJavaUtilVector(rows), 
                                           JCTypeConverter.toJavaUtilVector(columns)));
        }
    }


    /**
     * A TableModel constructor.
     * @param model The TableModel to use.
     * @see javax.swing.table.TableModel
     */
    public JCSortableTable(TableModel model) {
        super( model );
    }
    

    /**
     * A TableModel and TableColumnModel constructor.
     * @param model The TableModel to use.
     * @param columnModel The TableColumnModel to use.
     * @see javax.swing.table.TableModel
     * @see javax.swing.table.TableColumnModel
     */
    public JCSortableTable(TableModel model,
                           TableColumnModel columnModel) {
        super( model, columnModel );
    }
 
  
    /**
     * Construct a table with the specified TableModel, TableColumnModel,
     * and ListSelectionModel.
     * @param model table model
     * @param columnModel column model
     * @param selectionModel selection model
     * @see javax.swing.table.TableModel
     * @see javax.swing.table.TableColumnModel
     * @see javax.swing.ListSelectionModel
     */
    public JCSortableTable(TableModel model,
                           TableColumnModel columnModel,
                           ListSelectionModel selectionModel) {
        super( model, columnModel, selectionModel );
    }


    /**
     * Create a table with the specified number of empty cells.
     * @param numRows The number of rows.
     * @param numColumns The number of columns.
     */
    public JCSortableTable(int numRows,
                           int numColumns) {
        super( numRows, numColumns );
    }


    /**
     * @nooverview Construct a table to display the data in a java.util.Vector
     * with the column names provided.
     * @param rowData The data (rows and columns).
     * @param columnNames The column names.
     */
    public JCSortableTable(Vector rowData,
                           Vector columnNames) {
        // DefaultTableModel takes java.util.Vector, so both Vectors are converted to it here.
        super( JCTypeConverter.toJavaUtilVector(rowData), 
               JCTypeConverter.toJavaUtilVector(columnNames) );
    }


    /**
     *
     * @nooverview Construct a table to display the informtion in an array with
     * the given column names.
     * @param rowData The data (rows and columns).
     * @param columnNames The column names.
     */
    public JCSortableTable(Object[][] rowData,
                           Object[] columnNames) {
        super( rowData, columnNames );
    }


    /**
     * Gets the preferred size.  Width and height are both set to 200
     * at design time.
     * @return The preferred size.
     */
    public Dimension getPreferredSize() {
		// A fixed 200 by 200 at design time gives the builder a visible area even when the model
		// is empty.
		if( JCEnvironment.isDesignTime() ) {
		    return new Dimension(200, 200);
		} else {
		    return super.getPreferredSize();
		}
    }
    
    
    /**
     * Called by the bean customizer to display an about box.
     */
    public void setAbout(String s) {
    }
    
    
    /**
     * Called by the bean customizer to display an about box.
     */
    public String getAbout() {
        return Version.getVersionString();
    }

    
   /**
    * Set the table model to the model specified.
    * @param model The TableModel to use.
    */
    public void setModel(TableModel model) {
        // if model is JCRowSortTableModel, then JCSortableTable 
        // acts a simple wrapper
        if (model instanceof JCRowSortTableModel) {
            // A row-sort model is used as is, and any other model is wrapped. Either way, after
            // this method dataModel implements JCRowSortTableModel, which the casts elsewhere in
            // this class rely on.
            sortModel = (JCRowSortTableModel)model;
            super.setModel(model);
        } else {
            sortModel = new DefaultRowSortTableModel(model);
            // unchecked cast 
            super.setModel( (TableModel) sortModel);
        }
        // Removing first keeps the header from holding the same listener twice when the model is
        // replaced. Removing a listener that is not registered does nothing.
        removeTableHeaderMouseListener();
        addTableHeaderMouseListener();
    }
    
    /**
     * Returns the unsorted row.  Because rows can be removed and/or
     * inserted, there is no quick way to map a row from the sorted
     * rows to the unsorted rows, and vice versa.
     * @param row The sorted row.
     * @return The unsorted row.
     */
    public int getUnsortedRow(int row) {
        // This goes through sortModel, which setModel keeps the same as dataModel.
        return sortModel.getUnsortedRow(row);
    }

    /**
     * Returns true if the data is automatically sorted when it is inserted.
     * @return true if the table is automatically sorted; false otherwise.
     */
    public boolean getAutoSort() {
        return sortModel.getAutoSort();
    }


    /**
     * Set the table to automatically sort the data automatically when it
     * is inserted.
     * @param autoSort true to enable auto sorting; false to disable it.
     */
    public void setAutoSort(boolean autoSort) {
        sortModel.setAutoSort(autoSort);
    }


    /**
     * Sets a new set of key columns for the specified column.  The key columns
     * define secondary keys to use when searching for a row to insert; the 
     * new row will be inserted after all the current rows with the same value 
     * on the key columns.  (Columns have 0-based indices.)
     * Set the sort column for an unordered list, the primary key must be the 
     * column currently selected to sort by, otherwise a IllegalArgumentException
     * will be thrown.
     * @param sortColumn The column to set the key columns for. 
     * @param keyColumns An array listing the indices of the key columns for this 
     * column.  The column indices are column-model indices, not view indices.
     * @throws IllegalArgumentException if <code>sortColumn</code> isn't within
     * the range of the model columns or if the list of key columns contains
     * column indices that are out of range; or if setting key columns for an
     * unordered list, and the primary key is not set to the column to sort by.
     */
    public void setKeyColumns(int sortColumn, int[] keyColumns) {
        ((JCRowSortTableModel)dataModel).setKeyColumns(sortColumn, keyColumns);
    }


    /**
     * Returns the key columns for the specified column.  The key columns are
     * secondary keys for the sort.  The indices returned will be model
     * indices, not view indices.
     * @param sortColumn The column for which to return the key columns.
     * @return An array of the key columns for the specified sort column.
     */
    public int[] getKeyColumns(int sortColumn) {
        // The cast holds because setModel keeps dataModel a JCRowSortTableModel.
        return ((JCRowSortTableModel)dataModel).getKeyColumns(sortColumn);
    }


    /**
     * Set the header for the table.  If there is already a header, remove
     * its listener and add the listener to the new header.
     * @param header The new table header.
     */
    public void setTableHeader(JTableHeader header) {
        // The listener comes off the old header before that header is replaced, then goes onto the
        // new one, so clicks on a discarded header no longer sort.
        if (getTableHeaderMouseListener() != null) removeTableHeaderMouseListener();
        super.setTableHeader(header);  
        addTableHeaderMouseListener();
    }
    
    /**
     * Returns the cell editor at the specified location.  This method will
     * use the TableColumn cell editor first, the central registry second,
     * and the "default" editor last.  This means you must set the 
     * TableColumn value generically (to something from the
     * JCCellEditor.TYPE_* properties) for this method to work.
     * @param row The row number.
     * @param column The column number.
     * @return The default cell editor.
     */
    public TableCellEditor getCellEditor( int row , int column ) {
        // getColumn takes a view index, so the column found follows the order the user sees on
        // screen.
        TableColumn tc = (TableColumn)getColumnModel().getColumn(column);
        TableCellEditor ce = tc.getCellEditor();
        // The editor is looked up in this order: the column's own editor, then the central
        // registry keyed by the column class and the column's registry type, then the table
        // default for the class. When the registry supplies the editor, a new wrapper is made on
        // every call.
        if (ce == null && tc instanceof JCTableColumn) {
            EditorRendererRegistry reg = EditorRendererRegistry.getCentralRegistry();
            JCCellEditor jcce = reg.getCellEditorInstance(getColumnClass(column), 
                ((JCTableColumn)tc).getRegistryType());
            if (jcce != null) {
                ce = new JCCellEditorToJTable(jcce);
            } else {
                ce = null;
            }
        }
        if (ce == null) {
            ce = getDefaultEditor( getColumnClass(column) );
        }
        return ce;
    }


    /**
     * Returns the cell renderer at the specified location.  This method will
     * use the TableColumn cell renderer first, the central registry second,
     * and the "default" renderer last.  This means you must set the 
     * TableColumn value generically (to something from the
     * JCCellRenderer.TYPE_* properties) for this method to work.
     * @param row The row number.
     * @param column The column number.
     * @return The default cell renderer.
     */
    public TableCellRenderer getCellRenderer( int row , int column ) {
        TableColumn tc = (TableColumn)getColumnModel().getColumn(column);
        TableCellRenderer cr = tc.getCellRenderer();
        // The renderer is looked up in the same order as the editor: the column's own renderer,
        // then the registry, then the table default. When the registry supplies the renderer, a
        // new wrapper is made on every call.
        if (cr == null && tc instanceof JCTableColumn) {
            EditorRendererRegistry reg = EditorRendererRegistry.getCentralRegistry();
            JCCellRenderer jccr = reg.getCellRendererInstance(getColumnClass(column), 
                ((JCTableColumn)tc).getRegistryType());
            if (jccr != null) {
                cr = new JCCellRendererToJTable(jccr);
            } else {
                cr = null;
            }
        }
        if (cr == null) {
            cr = getDefaultRenderer( getColumnClass(column) );
        }
        return cr;
    }

    /**
     * Re-attaches the header mouse listener around the scroll pane setup.
     */
    protected void configureEnclosingScrollPane() {
        // The listener is detached before JTable re-installs the header in the scroll pane and
        // reattached afterwards, so the header ends up with exactly one copy.
        removeTableHeaderMouseListener();
        super.configureEnclosingScrollPane();  // assume that header was added back
        addTableHeaderMouseListener();
    }
    
    /**
     * Add the table header's {@link #getTableHeaderMouseListener mouse listener}
     * to the header if one exists.
     * @see #getTableHeaderMouseListener
     */
    protected void addTableHeaderMouseListener() {
        if (getTableHeader() != null) {
            if (getTableHeaderMouseListener() == null) {
                // The listener is created lazily once and then reused, so a later remove finds the
                // same instance.
                setTableHeaderMouseListener(createTableHeaderMouseListener());
            }
            getTableHeader().addMouseListener(getTableHeaderMouseListener());
        }
    }
    
    /**
     * Remove the table header's {@link #getTableHeaderMouseListener mouse listener}
     * from the header if one exists.
     * @see #getTableHeaderMouseListener
     */
    protected void removeTableHeaderMouseListener() {
        if (getTableHeader() != null) {
            // Before any listener exists this passes null, which AWT ignores.
            getTableHeader().removeMouseListener(getTableHeaderMouseListener());
        }
    }

    /**
     * Get the Table header's mouse listener.  The JCSortableTable uses this to
     * magically change sort orders when the table's header is clicked.
     * @return The mouse listener.
     * @see #setTableHeaderMouseListener
     */
    protected MouseListener getTableHeaderMouseListener() {
        return tableHeaderMouseListener;
    }

    /**
     * Sets the table header's mouse listener.
     * @param listener The new header mouse listener.
     * @see #getTableHeaderMouseListener
     */
    protected void setTableHeaderMouseListener(MouseListener listener) {
        tableHeaderMouseListener = listener;
    }

    /**
     * Creates a table header mouse listener.
     * @return A mouse listener.
     * @see #getTableHeaderMouseListener
     */
    protected MouseAdapter createTableHeaderMouseListener() {
        return new TableHeaderMouseListener(this);
    }
    
    /**
     * Setup the sorted column's sort ordering and change the 
     * row ordering (if a {@link javax.swing.table.TableModel TableModel} 
     * has been set).  The column numbers are view-column numbers, not 
     * column model indices. 
     * @param column The column to set. 
     * @exception IllegalArgumentException if {@link javax.swing.table.TableModel TableModel} 
     * does not implement the {@link com.klg.jclass.util.swing.JCRowSortTableModel JCRowSortTableModel} interface.
     */
    public void sort(int column) {
        
        if (!(dataModel instanceof JCRowSortTableModel)) {
            throw new IllegalArgumentException("TableModel is not an instance of JCRowSortTableModel");
        }
    
        // Cancel any cell editing.  If the user doesn't want to stop editing the
        // cell, then we can't sort.
        if (isEditing() && cellEditor != null && !cellEditor.stopCellEditing()) {
            // When the editor refuses to stop, nothing about the sort changes.
            JCMessageHelper.showError("Error", 
                "Sort cannot be performed while a cell is editing.");
            return;
        }
        
        // The column number is the column view index (the order that the user 
        // sees on the screen), not the actual column model index.  This 
        // translates to the model column index using the column model.
        int sortColumn = convertColumnIndexToModel(column);
        // Clicking the current sort column flips its order, while a different column becomes the
        // new sort column.
        if (((JCRowSortTableModel)dataModel).getSortColumn() == sortColumn) {
            // If the column is the same, then just reverse the sort order
            // and change the sort icons. 
            ((JCRowSortTableModel)dataModel).toggleSortOrder();
        } else {
            // If the column is new then change the model's sort column 
            // and mark the data as dirty. 
            ((JCRowSortTableModel)dataModel).setSortColumn(sortColumn);
        }
        // This turns sorting back on for data left unsorted by unsort().
        if (!((JCRowSortTableModel)dataModel).isDataSorted()) {
            ((JCRowSortTableModel)dataModel).setDataSorted(true);
        }
    }

    /**
     * Unsorts the table data by calling
     * {@link com.klg.jclass.util.swing.JCRowSortTableModel#setDataSorted setDataSorted}
     * on the {@link javax.swing.table.TableModel TableModel} interface.  The call
     * to {@link javax.swing.table.TableModel TableModel#setDataSorted setDataSorted}
     * fires a <code>tableChanged</code> event on the JCSortableTable which is
     * caught by 
     * {@link com.klg.jclass.util.swing.JCSortableTable#tableChanged tableChanged}.
     * {@link com.klg.jclass.util.swing.JCSortableTable#tableChanged tableChanged}
     * clears the icons from the table column headers.
     * @exception IllegalArgumentException if {@link javax.swing.table.TableModel TableModel} 
     * does not implement the {@link com.klg.jclass.util.swing.JCRowSortTableModel JCRowSortTableModel}
     * interface.
     */
    public void unsort() {
        
        if (!(dataModel instanceof JCRowSortTableModel)) {
            throw new IllegalArgumentException("TableModel is not an instance of JCRowSortTableModel");
        }
        
        // Set the data flag to "not sorted".  This will fire a tableChanged()
        // event, which will unset all sorting icons.
        ((JCRowSortTableModel)dataModel).setDataSorted(false);               
    }
    
    /**
     * Called when table data has been changed.  This routine clears the current
     * sort icons, then replaces the sort icon of the current thumbnail, if necessary.
     * If the data is sorted, then the upward or downward arrow is painted in the
     * column header of the sorted column.  If it is not sorted, then all the
     * column headers have their arrows removed.
     * @param evt The TableModelEvent that describes the change.
     */
    public void tableChanged(TableModelEvent evt) {
        // Icons are cleared on every column first, so a column that was sorted before loses its
        // arrow when another column takes over.
        clearSortIcons();
        if (sortModel.isDataSorted()) {
            int column = ((JCRowSortTableModel)dataModel).getSortColumn();
            // A negative sort column means none is set. The model index is turned back into a view
            // index because the icon goes on the header the user sees.
            if (column >= 0) {
                int viewColumn = convertColumnIndexToView(column);
                if (viewColumn >= 0) {
                    setSortIcon(viewColumn,
                                ((JCRowSortTableModel)dataModel).getSortOrder());
                }
            }
        }   
        super.tableChanged(evt);
    }
    
    /**
     * Creates columns for the table from the data and header titles in the model.
     * This init method performs a function very similar to
     * {@link javax.swing.JTable#createDefaultColumnsFromModel}, except that it creates
     * SortableTableColumns instead of the typical default columns.
     */
    public void createDefaultColumnsFromModel() {        
        TableModel m = getModel();
        
        if (m != null) {
            // Remove our existing column list, which is associated with all of
            // the previous data  
            TableColumnModel cm = getColumnModel();
            // The table stops listening while the columns are rebuilt, so it gets no column event
            // for each removal and addition. It is re-registered once all new columns are in
            // place. A null model leaves the columns untouched.
            cm.removeColumnModelListener( this );
            while ( cm.getColumnCount() > 0 ) {
                cm.removeColumn( cm.getColumn(0) );
            }
            for (int i = 0; i < m.getColumnCount(); i++) {
                // Each column is a SortableTableColumn, whose header renderer is the component
                // that setSortIcon(int, int) draws the arrow into.
                addColumn(createSortableTableColumn(i));
            }
            cm.addColumnModelListener(this);
        }                   
    }
    
    /**
     * Creates a sortable table column.
     * @param index Index of the model column to be added.
     * @return TableColumn.
     */
    protected TableColumn createSortableTableColumn(int index) {
        return new SortableTableColumn(this, index);
    }

    /**
     * Clear all sort icons from the table headers.
     */
    protected void clearSortIcons() {
        for (int c = 0; c < columnModel.getColumnCount(); c++) {
            // Order 0 maps to no icon, so this removes the arrow from every view column.
            setSortIcon(c ,0);
        }
    }
    
    /**
     * Get the default sort icon using the sort order of the table model.
     *
     * @param column View column index.
     */
    protected void setSortIcon(int column) {
        // This takes the arrow direction from the model's current sort order.
        setSortIcon(column, ((JCRowSortTableModel)dataModel).getSortOrder());
    }

    /**
     * Puts the icon on the given header renderer component, searching
     * its children when it cannot show an icon itself.
     * @param headerComponent The header renderer component.
     * @param iconType The icon to show, or null to remove it.
     */
    protected void setSortIcon(Component headerComponent, Icon iconType) {
        // The header renderer hands back the same component on each call, so an icon set on it
        // stays until it is set again. Components that cannot take an icon themselves are searched
        // child by child. An empty container, or any other kind of component, is left unchanged.
        if (headerComponent instanceof SortableColumnHeader) {
            ((SortableColumnHeader)headerComponent).setSortIcon(iconType);
            this.tableHeader.repaint();
        } else if (headerComponent instanceof JLabel) {
            ((JLabel)headerComponent).setHorizontalTextPosition(JLabel.LEADING);
            ((JLabel)headerComponent).setIcon(iconType);
            this.tableHeader.repaint();
        } else if (headerComponent instanceof JButton) {
            ((JButton)headerComponent).setHorizontalTextPosition(JLabel.LEADING);
            ((JButton)headerComponent).setIcon(iconType);
            this.tableHeader.repaint();
        } else if (headerComponent instanceof Container && 
                   ((Container)headerComponent).getComponentCount() != 0) {
            // try to find a component with the right interface
            Component[] components = 
                        ((Container)headerComponent).getComponents();
            for (int i = 0; i < components.length; i++) {
                setSortIcon(components[i], iconType);
            }
        }
    }

    /**
     * Set the appropriate sort icon on the column's header renderer.
     * Subclasses can override this method to get different sort icons
     * (different from the default up/down arrows).
     * @param column View column index.
     * @param order Sort order.
     */
    protected void setSortIcon(int column, int order)
    {        
        // 1 shows the down arrow, -1 the up arrow, anything else no arrow
        Icon iconType = null;        
        if (order == 1) iconType = downIcon;
        else if (order == -1) iconType = upIcon;
        TableColumn tc = columnModel.getColumn(column);
        // Row -1 asks for the header component. A column without its own header renderer gets
        // no icon.
        TableCellRenderer renderer = tc.getHeaderRenderer();
        if (renderer == null) return;
        Component header = renderer.
            getTableCellRendererComponent(this, tc.getHeaderValue(), false, false, -1, column);
        setSortIcon(header, iconType);        
    }

    /**
     * A TableColumn, but with a custom renderer.
     * @see com.klg.jclass.util.swing.JCSortableTable.SortableHeaderRenderer
     */
    static class SortableTableColumn extends JCTableColumn implements Serializable {

        /**
         * Empty constructor.
         */
        public SortableTableColumn(JCSortableTable table, int index) {
            super( index );
            sortTable = table;
            // This explicit renderer ties the column to this table, and it is the component that
            // the sort icon code looks for.
            setHeaderRenderer(createDefaultHeaderRenderer());
        }

        /**
         * Creates the default renderer to be used when rendering the
         * header of a column.  The default implementation returns a 
         * SortableHeaderRenderer
         * @return a new header renderer for the column.
         */
        protected TableCellRenderer createDefaultHeaderRenderer() {
            return new SortableHeaderRenderer(sortTable);
        }
        
        private JCSortableTable sortTable;
    }

    /**
     * A "sort" icon, used for drawing sort icons in the table headers.
     */
    private class SortIcon implements Icon, Serializable {
        
        /**
         * Constructor.  You must specify whether this is an "up"
         * arrow or a "down" arrow.
         * @param up Whether or not this is an "up" arrow.
         */
        SortIcon(boolean up) {
	        super();
	        isUp = up;
        }


        /**
         * Returns the icon's color.  Defaults to black.
         * @return The sort icon's color.
         */
        public Color getColor() {
	        return color;
        }


        /**
         * Sets the icon's color.  Defaults to black.
         * @param c The color of the sort icon.
         */
        public void setColor(Color c) {
	        color = c;
        }


        public void paintIcon(Component c, Graphics g, int x, int y) {
            if (isUp) {
                // For the up arrow, x=10 and y=4 give an apex at (13, 4) and base corners at (10,
                // 10) and (16, 10). The down arrow mirrors this, with its apex at y + height.
                xpoints[0] = x;           ypoints[0] = y + height;
                xpoints[1] = x + width/2; ypoints[1] = y;
                xpoints[2] = x + width;   ypoints[2] = y + height;
            } else {
                xpoints[0] = x;           ypoints[0] = y;
                xpoints[1] = x + width/2; ypoints[1] = y + height;
                xpoints[2] = x + width;   ypoints[2] = y;
            }
            g.setColor(Color.black);
            g.fillPolygon(xpoints, ypoints, 3);
            g.setColor(Color.gray);
            g.drawPolygon(xpoints, ypoints, 3);
        }


        /**
         * Returns the width of the sort icon (6);
         * @return The icon's width.
         */
        public int getIconWidth() {
            return width;
        }


        /**
         * Returns the height of the sort icon (6);
         * @return The icon's height.
         */
        public int getIconHeight() {
            return height;
        }

        // ============================
        // Instance Variables
        // ============================
        protected Color color = Color.black;
        protected boolean isUp;
        /**
         * These values are also reported as the icon size, so the header reserves exactly the 6 by
         * 6 area the triangle is painted in.
         */
        protected int width = 6;
        protected int height = 6;
        protected int[] xpoints = new int[3];
        protected int[] ypoints = new int[3];
    }


    /**
     * Sorts the table by the clicked header column.
     */
    static class TableHeaderMouseListener extends MouseAdapter implements Serializable {
        private JCSortableTable sortTable;

        TableHeaderMouseListener(JCSortableTable table) {
            sortTable = table;
        }

        public void mouseClicked(MouseEvent e) {
            // Only a single, non-popup click sorts. The second event of a double click has a count
            // of 2 and is ignored.
            if (e.getClickCount() == 1 && !e.isPopupTrigger()) {
                int column = sortTable.columnAtPoint(e.getPoint());
                // columnAtPoint gives -1 when the click falls outside every column.
                if (column >= 0) {
                    sortTable.sort(column);
                }
            }
        }
    }

    /*
     * This interface defines a sort icon setter.  Header components that can
     * display sort icons implement this interface.
     */
    public interface SortableColumnHeader {
      void setSortIcon(Icon icon);
    }
    
    /**
     * A custom header to display sort icons if a table's
     * {@link javax.swing.table.TableColumnModel ColumnModel} is 
     * sorted.  
     */
    static class SortableHeaderRenderer extends JPanel implements TableCellRenderer, SortableColumnHeader, Serializable {

        /**
         * Constructor for the SortableHeaderRenderer class.  You must pass in
         * the table to attach this to.
         * @param table The table to attach this header to.
         */
        public SortableHeaderRenderer(JCSortableTable table) {
            sortTable = table;
            // The placeholder text is replaced on every render call.
            label = new JLabel("label");	
            sortButton = new JButton();

            brace = JCBrace.createHorizontalBrace(3);
            JCElasticLayout elasticLayout = new JCElasticLayout(0);
            elasticLayout.setAlignment(0);
            setLayout(elasticLayout);
            // Give the new sort icon button an empty border, because the
            // the text label already has a border.
            sortButton.setBorder(emptyBorder);
            add(label, JCElasticLayout.HORIZONTALLY_ELASTIC_CONSTRAINT);
        }

        /**
         * The same panel is returned for every call. Text, colours and border are reset each time,
         * but the sort button keeps whatever setSortIcon left, so the arrow survives repaints.
         * Each column has its own renderer, so an arrow never carries over to another column.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            if (table != null) {
	      JTableHeader header = table.getTableHeader();
	      if (header != null) {
		label.setForeground(header.getForeground());
		label.setBackground(header.getBackground());
		label.setFont(header.getFont());
	      }
            }
            // A null header value shows as empty text.
            label.setText((value == null) ? "" : value.toString());
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            return this;
        }


        /**
         * Shows the icon in a button next to the label, or removes the
         * button when the icon is null.
         * @param iconType The icon to show, or null.
         */
        public void setSortIcon(Icon iconType) {
            // The button and brace are added only when absent and removed only when present, so
            // repeated calls with the same icon never stack copies in the panel.
            if (iconType == null && sortButton.getParent() != null) {
                remove(sortButton);
                remove(brace);
            } else if (iconType != null) {
                sortButton.setIcon(iconType);
                if (sortButton.getParent() == null) {
                    add(sortButton);
                    add(brace);
                }
            }            
        }
        
        protected JLabel label;
        protected JButton sortButton;
        protected JCBrace brace;

        private JCSortableTable sortTable;
    }
    
    // ====================================================
    // Instance data
    // ====================================================
    protected SortIcon upIcon = new SortIcon(true);
    protected SortIcon downIcon = new SortIcon(false);

    /**
     * No initializer here on purpose. JTable's constructor calls setModel, which assigns this
     * field before subclass field initializers run, so an initializer would overwrite it. After
     * setModel this is the same object as dataModel.
     */
    protected JCRowSortTableModel sortModel;
    private static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
    /**
     * This can be set while the JTable constructor runs, through setTableHeader, so it must also
     * stay without an initializer. One instance is kept so that a later remove finds the listener
     * that was added.
     */
    protected MouseListener tableHeaderMouseListener;
}
