package com.klg.jclass.util.swing;

import javax.swing.table.TableColumn;

/**
 * A TableColumn that can name the kind of cell editor and renderer it wants from the
 * central EditorRendererRegistry.
 */
public class JCTableColumn extends TableColumn {

	/**
	 * Stays null unless a subclass sets it, since this class only reads it.
	 */
	protected String registryType;

	public JCTableColumn(int modelIndex) {
		super(modelIndex);
	}

	/**
	 * Returns the registry type (the constraint string the cell editor and renderer are
	 * looked up with), null by default.
	 */
	public String getRegistryType() {
		return registryType;
	}
}
