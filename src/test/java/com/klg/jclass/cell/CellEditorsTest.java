/*
 * Checks that cell editors built on JCStringCellEditor parse text into their own types and refuse
 * text they cannot read.
 */
package com.klg.jclass.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.editors.*;
import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class CellEditorsTest {

    private static Object edit(JCStringCellEditor ed, String text) {
        ed.initialize(null, null, null);
        ed.setText(text);
        // A refused stop gives the text "refused", which cannot be confused with a null value.
        return ed.stopCellEditing() ? ed.getCellEditorValue() : "refused";
    }

    @Test
    void editorsParseTheirTypeAndRefuseBadText() {
        assertEquals(new BigDecimal("1.10"), edit(new JCBigDecimalCellEditor(), "1.10"));
        // Empty text is accepted and yields null.
        assertNull(edit(new JCLongCellEditor(), ""));
        assertEquals(java.sql.Date.valueOf("2001-02-03"), edit(new JCSqlDateCellEditor(), "2001-02-03"));
        assertEquals(java.sql.Time.valueOf("10:20:30"), edit(new JCSqlTimeCellEditor(), "10:20:30"));
        assertEquals("refused", edit(new JCSqlTimestampCellEditor(), "yesterday"));
    }
}
