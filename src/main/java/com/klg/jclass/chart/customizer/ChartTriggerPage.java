/*
 * Edits a chart's event triggers as a table with one row per event modifier. Column 0 picks the
 * action, column 1 shows the modifier and is read-only, and column 2 says whether the row becomes
 * a trigger. setObject marks the rows whose modifier matches an existing trigger of the chart. The
 * Apply button replaces the chart's triggers with one EventTrigger per enabled row. Rows, modifier
 * labels and modifier values are matched by index across the eventMod arrays, and action strings
 * are matched to action values by index across the trigger arrays.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ChartTriggerPage extends JPropertyPage implements ActionListener {
    private JCustomTable triggerList;
    /**
     * Kept as a field so init can fill its items alongside the editor combo.
     */
    private ComboBoxRenderer comboBoxRenderer;
    private JButton applyButton;

    private JCChart target;

    /**
     * Draws the enabled column. While painting, it also clears the enabled flag of any row whose
     * action cell reads "None". It holds the page so it can reach the table.
     */
    private static class CheckBoxRenderer extends JCheckBox implements
            TableCellRenderer {
        private ChartTriggerPage chartPage;

        public Component getTableCellRendererComponent(
                JTable table, Object o, boolean isSelected, boolean hasFocus,
                int row, int column) {
            if (o != null) {
                if (o instanceof Boolean) {
                    this.setSelected(((Boolean) o).booleanValue());
                }
                if (chartPage.triggerList.getValueAt(row, 0).toString()
                        .compareTo("None") == 0) {
                    // The flag is reset only while it is true, so the model is not written on
                    // every paint. Each write to a DefaultTableModel fires a table change that
                    // leads to another repaint.
                    if ((Boolean) chartPage.triggerList.getValueAt(row, 2)) {
                        chartPage.triggerList.setValueAt(new Boolean(false),
                                row, 2);
                    }
                }

            }
            return this;
        }

        CheckBoxRenderer(ChartTriggerPage chartPage) {
            this.chartPage = chartPage;
        }

    }

    /**
     * Draws the action column with a combo that holds the same localized action strings as the
     * editor, so setSelectedItem finds the cell's value. An Integer cell value is treated as an
     * index into those items.
     */
    private static class ComboBoxRenderer extends JComboBox implements
            TableCellRenderer {
        private ChartTriggerPage chartPage;

        public Component getTableCellRendererComponent(
                JTable table, Object o, boolean isSelected, boolean hasFocus,
                int row, int column) {

            if (o != null) {
                if (o instanceof Integer) {
                    this.setSelectedIndex(((Integer) o).intValue());
                }
                if (o instanceof String) {
                    this.setSelectedItem(o);
                    if (((String) o).compareTo("None") == 0) {
                        chartPage.triggerList.setValueAt(new Boolean(false),
                                row, 2); // don't allow None to be selected
                    }

                }
            }
            return this;
        }

        ComboBoxRenderer(ChartTriggerPage chartPage) {
            this.chartPage = chartPage;
        }

    }

    /**
     * Column headers. init later looks columns up by these same localized strings, so the three
     * names must be distinct.
     */
    final static String[] triggerList_columns = {
            JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key262"),
            JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key263"),
            JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key302") };

    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        setLayout(new BorderLayout());

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Set data model
        int numRows = JCChartEnumMappings.eventMod_strings.length;
        // The row count follows the number of event modifiers. The three columns are action,
        // modifier and enabled.
        int numCols = 3;

        JComboBox triggerComboBox = new JComboBox();

        triggerList = new JCustomTable();
        triggerList.setRowHeight(20);
        triggerList.setIntercellSpacing(new Dimension(3, 3));
        triggerList
                .setToolTipText(JCustomizerBundle
                        .string("com.klg.jclass.chart.customizer.Key303"));
        // Only the modifier column is locked. Action and enabled cells accept edits through the
        // editors set below.
        triggerList.setModel(new DefaultTableModel(
                new Object[numRows][numCols], triggerList_columns) {
            public boolean isCellEditable(int rowIndex, int colIndex) {
                if (colIndex == 1) {
                    return false;
                } // mouse events are not editable
                else {
                    return true;
                }
            }
        });
        // Reordering is off because the code addresses cells by fixed column indices 0 and 2.
        triggerList.getTableHeader().setReorderingAllowed(false);

        comboBoxRenderer = new ComboBoxRenderer(this);

        // Both combos get the same items in the same order as the trigger value array, which
        // getActionIndex and getActionValue rely on.
        for (int i = 0; i < JCChartEnumMappings.trigger_values.length; i++) {
            triggerComboBox
                    .addItem(JCChartEnumMappings.trigger_i18n_strings[i]);
            comboBoxRenderer
                    .addItem(JCChartEnumMappings.trigger_i18n_strings[i]);
        }

        TableColumn triggerTC, enabledTC;
        triggerTC = triggerList
                .getColumn(JCustomizerBundle
                        .string("com.klg.jclass.chart.customizer.Key262"));
        triggerList
                .getColumn(JCustomizerBundle
                        .string("com.klg.jclass.chart.customizer.Key263"));
        enabledTC = triggerList
                .getColumn(JCustomizerBundle
                        .string("com.klg.jclass.chart.customizer.Key302"));
        // Action cells are edited through a combo box and enabled cells through a check box. The
        // custom renderers only draw them.
        triggerTC.setCellEditor(new DefaultCellEditor(triggerComboBox));
        enabledTC.setCellEditor(new DefaultCellEditor(new JCheckBox()));

        triggerTC.setCellRenderer(comboBoxRenderer);
        enabledTC.setCellRenderer(new CheckBoxRenderer(this));

        // Before any chart is set, each row starts with the first action string, its modifier's
        // localized label and enabled set to false.
        for (int i = 0; i < numRows; i++) {
            triggerList.setValueAt(new String(
                    JCChartEnumMappings.trigger_i18n_strings[0]), i, 0);
            triggerList.setValueAt(JCChartEnumMappings.eventMod_i18n_strings[i],
                    i, 1);
            triggerList.setValueAt(new Boolean(false), i, 2);
        }

        add(triggerList.createTablePanel(), "Center");

        applyButton = new JButton(JCustomizerBundle
                .string("com.klg.jclass.chart.customizer.Key247"));
        applyButton.addActionListener(this);
        add(applyButton, "South");
    }

    public Object getObject() {
        return target;
    }

    /**
     * Non-chart objects are ignored. Each existing trigger fills the row of its modifier with its
     * action string and ticks enabled. A modifier or action missing from the mappings falls back
     * to index 0, so that trigger lands in row 0 or shows the first action.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChart) {
            target = (JCChart) obj;
            int numTrigs = target.getNumTriggers();
            for (int i = 0; i < numTrigs; i++) {
                EventTrigger trig = target.getTrigger(i);
                if (trig != null) {
                    int row = getModifierIndex(trig.getModifiers());
                    triggerList
                            .setValueAt(

                                    new String(
                                            JCChartEnumMappings.trigger_i18n_strings[getActionIndex(trig
                                                    .getAction())]), row, 0);
                    triggerList.setValueAt(new Boolean(true), row, 2);
                }
            }
        }
    }

    /**
     * Only the Apply button does work, and only after a chart has been set.
     */
    public void actionPerformed(ActionEvent evt) {
        if (target == null) {
            return;
        }

        if (evt.getSource() instanceof JButton) {
            JButton button = (JButton) evt.getSource();
            if (button == applyButton) {
                // added counts the triggers written, so enabled rows fill trigger slots in row
                // order. Example: rows 1 and 3 are enabled and both actions are known; row 1 goes
                // to slot 0 and row 3 to slot 1.
                int added = 0;
                for (int i = 0; i < target.getNumTriggers(); i++) {
                    target.removeTrigger(i);
                }
                for (int i = 0; i < triggerList.getRowCount(); i++) {
                    if (((Boolean) triggerList.getValueAt(i, 2))
                            .booleanValue()) {
                        int action = getActionValue(triggerList.getValueAt(i,
                                0).toString());
                        // The modifier comes from the row index, which relies on eventMod_values
                        // having the same order as the rows.
                        int mods = JCChartEnumMappings.eventMod_values[i];
                        // An action string with no matching mapping yields -1, and the row is
                        // skipped without taking a slot.
                        if (action != -1) {
                            target.setTrigger(added++, new EventTrigger(mods,
                                    action));
                        }
                    }

                }
            }
        }
    }

    /**
     * This page registers itself with no property editors, so changes reach the chart only through
     * actionPerformed.
     */
    public void propertyChanged(Object source, Object property) {
    }

    /**
     * Linear search for the array position of a modifier value. It returns 0 when nothing matches,
     * and 0 is also a valid row.
     */
    private int getModifierIndex(int mod) {
        int result = 0;
        for (int i = 0; i < JCChartEnumMappings.eventMod_values.length; i++) {
            if (mod == JCChartEnumMappings.eventMod_values[i]) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Finds the position of an action value so setObject can show its display string. It returns
     * 0, the first action, when nothing matches.
     */
    private int getActionIndex(int action) {
        int result = 0;
        for (int i = 0; i < JCChartEnumMappings.trigger_values.length; i++) {
            if (action == JCChartEnumMappings.trigger_values[i]) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Maps a displayed action string back to its action value by exact string comparison. It
     * returns -1 when no entry matches.
     */
    private int getActionValue(String str) {
        int result = -1;
        for (int i = 0; i < JCChartEnumMappings.trigger_i18n_strings.length; i++) {
            if (str.compareTo(JCChartEnumMappings.trigger_i18n_strings[i]) == 0) {
                result = JCChartEnumMappings.trigger_values[i];
                break;
            }
        }
        return result;
    }

    /**
     * Shows the page in a window bound to a new JCChart, so the table reflects that chart's
     * triggers.
     */
    public static void main(String[] arg) {

        JFrame frame;
        // The custom frame is created by name. On any failure the error is printed and a plain
        // JFrame is used.
        try {
            frame = (JFrame) Class
                    .forName(
                            "com.klg.jclass.chart.customizer.JCustomizerCustomFrame")
                    .newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());

        ChartTriggerPage t = new ChartTriggerPage();
        t.setBackground(Color.lightGray);
        t.init();
        t.setObject(new JCChart());

        frame.getContentPane().add(t);
        frame.pack();
        Dimension size = t.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    public static String getPageTitle() {
        return JCustomizerBundle
                .string("com.klg.jclass.chart.customizer.Key264");
    }

    /**
     * A fixed, untranslated identifier, unlike the localized title from getPageTitle.
     */
    public static String getPageName() {
        return "ChartTriggerPage"; //NOTRANS
    }

}
