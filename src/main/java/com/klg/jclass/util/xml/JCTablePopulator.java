package com.klg.jclass.util.xml;

import java.util.Vector;

/**
 * Implemented by the receiver of parsed table data; JCTableXMLParser calls it once per successful
 * parse with rowCount and columnCount taken from its counting pass, where columnCount is the
 * widest row or the column label count, whichever is larger.
 */
public interface JCTablePopulator {
    /**
     *
     * Set the data in the caller(implementor) with the specified data
     * set.
     *
     * Any of the first three parameters may be null meaning
     * that data was not set (ie: row labels only, column labels
     * only, etc)
     *
     * @param rows - Vector of <Vector> rows X columns holding data
     * @param rowLabels - Label for each row
     * @param columnLabels - Label for each column
     * @param rowCount - The number of rows filled,
     *                   may be less than rows.size()
     * @param columnCount - The number of columns filled,
     *                   may be less than rows.elementAt(row).size()
     *
     * The values in the first three parameters is of a UI type:
     * (String, Icon, Number, etc)
     */
    public void setTableData(Vector rows, Vector rowLabels, Vector columnLabels, int rowCount, int columnCount);
}
