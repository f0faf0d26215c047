package com.klg.jclass.cell;

import com.klg.jclass.cell.renderers.JCStringCellRenderer;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The EditorRendererRegistry stores cell editors and renderers per cell class.
 */
public class EditorRendererRegistry
{
  protected static EditorRendererRegistry centralRegistry = new EditorRendererRegistry();
  protected Hashtable classCellsTable = new Hashtable();
  protected EditorRendererRegistry parentRegistry;
  protected boolean isCentralRegistry = false;
  static Class byteArrayClass;
  static Class objectClass;
  /**
   * Returns the central (static) EditorRendererRegistry.
   */
  public static EditorRendererRegistry getCentralRegistry()
  {
    return centralRegistry;
  }
  protected void initDefaultTable()
  {
// Each string entry is resolved with Class.forName; if any of the three names cannot be loaded,
// addClass returns false and that entry is simply absent.
addClass("java.lang.Object", null, "com.klg.jclass.cell.editors.JCStringCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.math.BigDecimal", null, "com.klg.jclass.cell.editors.JCBigDecimalCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.lang.Boolean", null, "com.klg.jclass.cell.editors.JCCheckBoxCellEditor", "com.klg.jclass.cell.renderers.JCCheckBoxCellRenderer");
addClass("java.lang.Byte", null, "com.klg.jclass.cell.editors.JCByteCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.util.Date", null, "com.klg.jclass.cell.editors.JCDateCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.lang.Double", null, "com.klg.jclass.cell.editors.JCDoubleCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.lang.Float", null, "com.klg.jclass.cell.editors.JCFloatCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.awt.Image", null, "com.klg.jclass.cell.editors.JCImageCellEditor", "com.klg.jclass.cell.renderers.JCImageCellRenderer");
addClass("java.lang.Integer", null, "com.klg.jclass.cell.editors.JCIntegerCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.lang.Long", null, "com.klg.jclass.cell.editors.JCLongCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.lang.String", null, "com.klg.jclass.cell.editors.JCStringCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
// Constraint labels register extra editor/renderer pairs for String alongside the null-constraint
// default above.
addClass("java.lang.String", "MultiLine", "com.klg.jclass.cell.editors.JCMultilineCellEditor", "com.klg.jclass.cell.renderers.JCWordWrapCellRenderer");
addClass("java.lang.String", "WordWrap", "com.klg.jclass.cell.editors.JCWordWrapCellEditor", "com.klg.jclass.cell.renderers.JCWordWrapCellRenderer");
addClass("java.lang.Short", null, "com.klg.jclass.cell.editors.JCShortCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.sql.Date", null, "com.klg.jclass.cell.editors.JCSqlDateCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.sql.Time", null, "com.klg.jclass.cell.editors.JCSqlTimeCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("java.sql.Timestamp", null, "com.klg.jclass.cell.editors.JCSqlTimestampCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
addClass("com.klg.jclass.util.formulae.Expression", null, "com.klg.jclass.cell.editors.JCStringCellEditor", "com.klg.jclass.cell.renderers.JCExpressionCellRenderer");
    try
    {
// byte[] has no plain source name, so it is loaded by its JVM descriptor and cached in
// byteArrayClass. If either editor or renderer class is missing, the byte[] entry is silently
// skipped and the rest of the table stays valid.
addClass(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")), null, Class.forName("com.klg.jclass.cell.editors.JCImageCellEditor"),Class.forName("com.klg.jclass.cell.renderers.JCRawImageCellRenderer"));
}
    catch (ClassNotFoundException e)
    {
    }
  }
  /**
   * Only this constructor sets isCentralRegistry and fills the default table; sub registries start
   * empty and rely on their parent.
   */
  private EditorRendererRegistry()
  {
    isCentralRegistry = true;
    initDefaultTable();
  }
  /**
   * Constructs a non-central (sub) EditorRendererRegistry that inherits
   * non-declared editors/renderers from another EditorRendererRegistry.  If a cell editor
   * or renderer is not registered, the getCellEditorInstance() or getCellRendererInstance() methods
   * are called on the parentRegistry.
   */
  public EditorRendererRegistry(EditorRendererRegistry parent)
  {
    // A null parent is allowed; lookups then stop at this registry and, because it is not central,
    // may return null.
    this.parentRegistry = parent;
  }
  /**
   * Adds a cell editor and renderer to the EditorRendererRegistry.
   * @param sourceClass A Class.  The cell class.
   * @param constraints A String.  A label or constraints for the cell editor/renderer.
   * @param editor A JCCellEditor.  The cell editor.
   * @param renderer A JCCellRenderer.  The cell renderer.
   */
  public boolean addClass(Class sourceClass, String constraints, JCCellEditor editor, JCCellRenderer renderer)
  {
    if (sourceClass == null)
    {
      return false;
    }
    ClassCells cells = (ClassCells)classCellsTable.get(sourceClass);
    if (cells == null)
    {
      // The first registration for a class creates its ClassCells; later ones go through add,
      // which replaces any cell with the same constraints.
      cells = new ClassCells(this, sourceClass, editor, renderer, constraints);
      classCellsTable.put(sourceClass, cells);
    }
    else
    {
      cells.add(editor, renderer, constraints);
    }
    return true;
  }
  /**
   * Adds a cell editor and renderer to the EditorRendererRegistry.
   * @param sourceClass A Class.  The cell class.
   * @param constraints A String.  A label or constraints for the cell editor/renderer.
   * @param editorClass A Class.  The cell editor.  Note: It must be a subclass of JCCellEditor.
   * @param rendererClass A Class.  The cell renderer.  Note: It must be a subclass of JCCellRenderer.
   */
  public boolean addClass(Class sourceClass, String constraints, Class editorClass, Class rendererClass)
  {
    if (sourceClass == null)
    {
      return false;
    }
    ClassCells cells = (ClassCells)classCellsTable.get(sourceClass);
    if (cells == null)
    {
      cells = new ClassCells(this, sourceClass, editorClass, rendererClass, constraints);
      classCellsTable.put(sourceClass, cells);
    }
    else
    {
      cells.add(editorClass, rendererClass, constraints);
    }
    return true;
  }
  /**
   * Adds a cell editor and renderer to the EditorRendererRegistry.
   * @param source A String.  The class name of the cell.
   * @param constraints A String.  A label or constraints for the cell editor/renderer.
   * @param editorClass A String. The class name of the cell editor.  Note: It must be a subclass of JCCellEditor.
   * @param rendererClass A String.  The class name of the cell renderer.  Note: It must be a subclass of JCCellRenderer.
   */
  public boolean addClass(String source, String constraints, String editorClass, String rendererClass)
  {
    try
    {
      // All three names must load; one missing class rejects the whole registration and nothing is
      // added.
      return addClass(Class.forName(source), constraints, Class.forName(editorClass), Class.forName(rendererClass));
    }
    catch (ClassNotFoundException e)
    {
      return false;
    }
  }
  /**
   * Returns an instanceof a JCCellEditor for the specified column.
   * @param columnClass A Class.  The type of cell.
   * @param constraints A String.  A label or constraints for the cell editor.  This is specified as constraints in DataColumn.
   * @return A JCCellEditor.  If it cannot find a match, it returns null.
   */
  public JCCellEditor getCellEditorInstance(Class columnClass, String constraints)
  {
    JCCellEditor cellEditor = null;
    ClassCells cells = findClass(columnClass);
    if (cells != null)
    {
      cellEditor = cells.getEditor(constraints);
    }
    // Entries in this registry take precedence over the parent; the parent is asked only when no
    // cell matches here or the local editor could not be instantiated.
    if (parentRegistry != null && cellEditor == null)
    {
      cellEditor = parentRegistry.getCellEditorInstance(columnClass, constraints);
    }
    return cellEditor;
  }
  /**
   * Returns an instanceof a JCCellEditor for the specified column.
   * @param columnClassName A String. The class name of a cell.
   * @param constraints A String.  A label or constraints for the cell editor.  This is specified as constraints in DataColumn.
   * @return A JCCellEditor.  If it cannot find a match, it returns null.
   */
  public JCCellEditor getCellEditorInstance(String columnClassName, String constraints)
  {
	if ( columnClassName == null ) {
		columnClassName = "java.lang.Object";
	}
    try
    {
      return getCellEditorInstance(Class.forName(columnClassName), constraints);
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
  /**
   * Returns an instanceof a JCCellRenderer for the specified column.
   * @param columnClass A Class.  The type of cell.
   * @param constraints A String.  A label or constraints for the cell renderer.  This is specified as constraints in DataColumn.
   * @return A JCCellRenderer.  If it cannot find a match, it returns null.
   */
  public JCCellRenderer getCellRendererInstance(Class columnClass, String constraints)
  {
    JCCellRenderer ret = null;
    ClassCells cells = findClass(columnClass);
    if (cells != null)
    {
      ret = cells.getRenderer(constraints);
    }
    if (parentRegistry != null && ret == null)
    {
      ret = parentRegistry.getCellRendererInstance(columnClass, constraints);
    }
    // Only the central registry falls back to a string renderer; a sub registry whose parent chain
    // finds nothing returns null. The fallback is a new instance on each call, not a cached one.
    if (ret == null && isCentralRegistry)
    {
      ret = new JCStringCellRenderer();
    }
    return ret;
  }
  /**
   * Returns an instanceof a JCCellRenderer for the specified column.
   * @param columnClassName A String. The name of the cell class.
   * @param constraints A String.  A label or constraints for the cell renderer.  This is specified as constraints in DataColumn.
   * @return A JCCellRenderer.  If it cannot find a match, it returns null.
   */
  public JCCellRenderer getCellRendererInstance(String columnClassName, String constraints)
  {
		if ( columnClassName == null ) {
			columnClassName = "java.lang.Object";
		}
    try
    {
      return getCellRendererInstance(Class.forName(columnClassName), constraints);
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
  /**
   * Returns the String representation of a JCCellEditor for the specified column.
   * @param columnClass A Class.  The type of cell.
   * @param constraints A String.  A label or constraints for the cell editor.  This is specified as constraints in DataColumn.
   * @return A String. The String representation (i.e., class name) of the cell editor.
   */
  public String getCellEditorString(Class columnClass, String constraints)
  {
    String ret = null;
    ClassCells cells = findClass(columnClass);
    if (cells != null)
    {
      ret = cells.getEditorString(constraints);
    }
    if (parentRegistry != null && ret == null)
    {
      ret = parentRegistry.getCellEditorString(columnClass, constraints);
    }
    return ret;
  }
  /**
   * Returns the String representation of a JCCellEditor for the specified column.
   * @param columnClassName A String.  The class name of the cell.
   * @param constraints A String.  A label or constraints for the cell editor.  This is specified as constraints in DataColumn.
   * @return A String.  The String representation (i.e., class name) of the cell editor.
   */
  public String getCellEditorString(String columnClassName, String constraints)
  {
    // Unlike the instance getters, a null class name is not mapped to java.lang.Object here; it is
    // passed straight to Class.forName.
    try
    {
      return getCellEditorString(Class.forName(columnClassName), constraints);
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
  /**
   * Returns the String representation of a JCCellRenderer for the specified column.
   * @param columnClass A Class.  The type of cell.
   * @param constraints A String.  A label or constraints for the cell renderer.  This is specified as constraints in DataColumn.
   * @return A String. The String representation  (i.e., class name) of the cell renderer.
   */
  public String getCellRendererString(Class columnClass, String constraints)
  {
    String ret = null;
    ClassCells cells = findClass(columnClass);
    if (cells != null)
    {
      ret = cells.getRendererString(constraints);
    }
    if (parentRegistry != null && ret == null)
    {
      ret = parentRegistry.getCellRendererString(columnClass, constraints);
    }
    // this happens if the central (static) registry doesn't know about the specified class
    if (ret == null && isCentralRegistry)
    {
      ret = "com.klg.jclass.cell.renderers.JCStringCellRenderer";
    }
    return ret;
  }
  /**
   * Returns the String representation of a JCCellRenderer for the specified column.
   * @param columnClassName A String.  The name of the cell class.
   * @param constraints A String.  A label or constraints for the cell renderer.  This is specified as constraints in DataColumn.
   * @return A String. The String representation (i.e., class name) of the cell renderer.
   */
  public String getCellRendererString(String columnClassName, String constraints)
  {
    // As in getCellEditorString, a null name is passed straight to Class.forName rather than
    // treated as java.lang.Object.
    try
    {
      return getCellRendererString(Class.forName(columnClassName), constraints);
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
  /**
   * Return a ClassCells object for the requested class.  This function walks up the class hierarchy
   * to get a unique ClassCells object.
   */
  protected ClassCells findClass(Class cl)
  {
    ClassCells cells = null;
    if (cl == null)
    {
      // A null class is treated as java.lang.Object, matching the String overloads that map a null
      // class name to "java.lang.Object".
      cl = objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"));
    }
    // Lookup order per level is the exact class, then each directly declared interface
    // (recursively through super-interfaces), then the superclass. Since java.lang.Object is
    // registered in the central table, any class reaching Object there resolves to the Object
    // entry unless an interface matched first.
    do
    {
      cells = (ClassCells)classCellsTable.get(cl);
      if (cells == null)
      {
        // go through the interfaces
        Class[] interfaces = cl.getInterfaces();
        for (int n = 0; n < interfaces.length; n++)
        {
          cells = (ClassCells)classCellsTable.get(interfaces[n]);
          if (cells != null)
          {
            break;
          }
          else
          {
            // A failed recursive search leaves cells null, so the loop moves on to the next
            // interface; a hit ends the search.
            cells = findClass(interfaces[n]);
            if (cells != null)
            {
              break;
            }
          }
        }
      }
      cl = cl.getSuperclass();
    }
    while (cells == null && cl != null);
    return cells;
  }
  /**
   * Calls Class.forName(String className) and returns the result. A ClassNotFoundException
   * is rethrown as a NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Used where the named class must exist, such as java.lang.Object; a failure becomes an
      // Error instead of a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * ClassCells is an internal structure that determines which editors/renderers are associated with a particular class.
   */
  protected static class ClassCells extends Vector
  {
    public class Cell
    {
      /**
       * The cell editor or cell editor class.
       */
      public Object editor;
      /**
       * The cell renderer or cell renderer class.
       */
      public Object renderer;
      public String type;
      public Cell()
      {
      }
      public Cell(Object e, Object r, String t)
      {
        this.editor = e;
        this.renderer = r;
        this.type = t;
      }
      /**
       * Clears the references so a replaced cell no longer holds its editor or renderer.
       */
      public void dispose()
      {
        editor = null;
        renderer = null;
        type = null;
      }
    }
    private EditorRendererRegistry owner;
    Class cellClass;
    public ClassCells(EditorRendererRegistry owner)
    {
      super();
      this.owner = owner;
    }
    public ClassCells(EditorRendererRegistry owner, Class c)
    {
      super();
      this.owner = owner;
      this.cellClass = c;
    }
    public ClassCells(EditorRendererRegistry owner, Class c, JCCellEditor e, JCCellRenderer r, String t)
    {
      super();
      this.owner = owner;
      this.cellClass = c;
      super.add(new Cell(e, r, t));
    }
    public ClassCells(EditorRendererRegistry owner, Class c, Class e, Class r, String t)
    {
      super();
      this.owner = owner;
      this.cellClass = c;
      super.add(new Cell(e, r, t));
    }
    /**
     * Returns this ClassCells' class.
     */
    public Class getCellClass()
    {
      return cellClass;
    }
    /**
     * Sets this ClassCells' class.
     */
    public void setCellClass(Class c)
    {
      this.cellClass = c;
    }
    /** 
     * Adds an editor and renderer to this ClassCells.
     */
    public boolean add(Object editor, Object renderer, String type)
    {
      Cell cell = getCell(type);
      if (cell == null)
      {
        super.add(new Cell(editor, renderer, type));
      }
      else
      {
        // Registering the same class and constraints again replaces the old cell rather than
        // adding a duplicate, so getCell never has two cells with one type. The replacement moves
        // to the end of the vector.
        super.remove(cell);
        cell.dispose();
        super.add(new Cell(editor, renderer, type));
      }
      return true;
    }
    /** 
     * Given a type, what Cell does it correspond to?
     */
    public Cell getCell(String type)
    {
      for (int n = 0; n < this.size(); n++)
      {
        Cell cell = (Cell)this.get(n);
        // A null type matches only a cell registered with null constraints; it is not a wildcard,
        // so a lookup with "MultiLine" never falls back to the null-constraint entry.
        if (type == null)
        {
          if (cell.type == null)
          {
            return cell;
          }
        }
        else
        {
          // compareTo is case sensitive, so "multiline" does not match "MultiLine".
          if (cell.type != null && cell.type.compareTo(type) == 0)
          {
            return cell;
          }
        }
      }
      return null;
    }
    /**
     * Returns a JCCellEditor instance corresponding to a particular 'type'.  The editor is created if it does not already exist.
     */
    public JCCellEditor getEditor(String type)
    {
      Cell cell = getCell(type);
      if (cell == null)
      {
        return null;
      }
      if (cell.editor instanceof Class)
      {
        try
        {
          // The editor is instantiated lazily and the instance replaces the Class in the cell, so
          // all callers sharing this registry get the same editor object from then on.
          cell.editor = ((Class) cell.editor).newInstance();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return null;
        }
      }
      return (JCCellEditor)cell.editor;
    }
    /** 
     * Returns the String representation for a JCCellEditor corresponding to a particular 'type'.
     */
    public String getEditorString(String type)
    {
      Cell cell = getCell(type);
      if (cell == null)
      {
        return null;
      }
      if (cell.editor instanceof Class)
      {
        return ((Class) cell.editor).getName();
      }
      // If the cell holds an instance, the name reported is its runtime class, which can be a
      // subclass of the one registered.
      return ((JCCellEditor)cell.editor).getClass().getName();
    }
    /** 
     * Returns a JCCellRenderer instance corresponding to a particular 'type'.  The renderer is created if it does not already exist.
     */
    public JCCellRenderer getRenderer(String type)
    {
      Cell cell = getCell(type);
      if (cell == null)
      {
        return null;
      }
      if (cell.renderer instanceof Class)
      {
        try
        {
          // Same lazy rule as for editors: the first successful call caches one shared renderer
          // instance in the cell.
          cell.renderer = ((Class) cell.renderer).newInstance();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return null;
        }
      }
      return ( JCCellRenderer ) cell.renderer;
    }
    /**
     * Returns the String representation for a JCCellRenderer corresponding to a particular 'type'.
     */
    public String getRendererString(String type)
    {
      Cell cell = getCell(type);
      if (cell == null)
      {
        return null;
      }
      if (cell.renderer instanceof Class)
      {
        return ((Class) cell.renderer).getName();
      }
      return ((JCCellRenderer)cell.renderer).getClass().getName();
    }
  }
}
