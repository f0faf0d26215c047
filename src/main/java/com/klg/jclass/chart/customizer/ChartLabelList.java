package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCCustomizerPage;
import java.util.Iterator;
import java.util.List;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A class that manages the creation and display of a list of both the JPropertyPages 
 * and the JListPages that are used to customize the ChartLabels in a JCChart.  
 *
 * This is a class used internally by tree customizers that includes
 * both property pages and list pages.
 */
public class ChartLabelList extends OutlinedPropertyPage {

    private JCChart target;

    /**
     * Constructs a ChartLabelList
     */
    public ChartLabelList() {
        super();
    }

    /**
     * @undocumented
     */
    public String[] getOutlineDesc() {
        return(labelOutline);
    }

    /**
     * @undocumented 
     */
    public Object getObject() {
        return(target);
    }

    /**
     * @undocumented
     */
    public void setObject(Object object) {
        if( object instanceof JCChart ) {
            target = (JCChart) object;
            List theLabels = target.getChartLabelManager().getChartLabels();
            // ii counts every label, including ones whose component is not a JLabel. This keeps
            // node indices equal to positions in the manager's list, even though such labels get
            // no node.
            int ii = 0;
            if( theLabels != null ) {
                for( Iterator e = theLabels.iterator(); e.hasNext(); ) {
                    JCChartLabel label = (JCChartLabel) e.next();
                    JComponent comp = label.getComponent();
                    if( comp != null && comp instanceof JLabel ) {
                        // Long label text is shortened before it is used as the tree node name,
                        // for example "0: Sales".
                        String temp = reduceText( ((JLabel) comp).getText() );
                        setNode( tree.getRoot(), ii + ": " + temp, ii, label );
                    }
                    ii++;
                }
            }

            // A null node at index ii, one past the last label, removes any node left over from a
            // longer earlier list.
            setNode( tree.getRoot(), null, ii, null );

            // The title picks a bundle string for no labels, one label or several labels, with the
            // count in front when there are any.
            if( ii == 0 )
                title.setText(JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key242")));
            else {
                String s = null;
                if( ii == 1 )   s = ii + " " + JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key243")) + ":";
                else            s = ii + " " + JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key245")) + ":";
                title.setText(s);
            }
            initSelection(false);
        }
        // If the editor has nothing to show, a hidden label with empty text is given to it, so the
        // child pages always have a JCChartLabel and are never left with null.
        if( editor.getObject() == null ) {
            JCChartLabel lab = new JCChartLabel();
            lab.setText("");
            lab.getComponent().setVisible(false);
            editor.setObject(lab);
        }
    }

    /**
     * @undocumented
     */
    public void propertyChanged(Object src, Object value) {
        if(target == null || value == null)
            return;
        if( src == dialog ) {
            JCChartLabel label = (JCChartLabel) value;
            // After a label is added or removed, its dialog frame is hidden and the outline is
            // rebuilt from the manager.
            if( dialog.getMode() == JAddRemoveDialog.MODE_ADD ) {
                target.getChartLabelManager().addChartLabel(label);
                JCCustomizerPage.getFrame(dialog).setVisible(false);
            } else if( dialog.getMode() == JAddRemoveDialog.MODE_REMOVE ) {
                target.getChartLabelManager().removeChartLabel(label);
                JCCustomizerPage.getFrame(dialog).setVisible(false);
            }
            setObject();
        }
    }

    /**
     * @undocumented
     */
    static public void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) (Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());

        ChartLabelList panel = new ChartLabelList();
        panel.setBackground(Color.lightGray);
        panel.init();
        frame.getContentPane().add(panel);
        frame.pack();
        Dimension d = panel.getPreferredSize();
        frame.setSize(d.width+200, d.height+100);
        frame.show();
    }

    /**
     * Returns the title of this PropertyPage as it is diplayed in the tabs
     * and in the customizer category tree.
     * @return	      The title of this page as it is displayed.
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key244");
    }

    /**
     * Returns the name of this PropertyPage.
     * Result can be used to reference this particular PropertyPage.
     * @return 		The name of this property page.
     */
    public static String getPageName() {
        return("ChartLabelList");
    }

} //ChartLabelList
