package com.klg.jclass.cell;

/**
 * The common type of cell renderers: a renderer either draws the cell itself
 * (JCLightCellRenderer) or hands back a component that does (JCComponentCellRenderer).
 */
public interface JCCellRenderer {
}
