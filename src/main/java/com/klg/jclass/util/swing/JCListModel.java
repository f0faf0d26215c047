package com.klg.jclass.util.swing;

import java.util.Vector;

import javax.swing.DefaultListModel;

/*
 *		A list model that can be filled from an array or a vector.
 */

public class JCListModel extends DefaultListModel {
	/** Creates an empty list model.
	 */
	public  JCListModel() {
          super();
	}

	public JCListModel(Object[] list) {
          super();
		int i;

		// Items keep their order; an empty array or vector gives an empty model.
		for (i=0; i<list.length; i++) {
                  add (i,list[i]);
		}
	}

	public JCListModel(Vector list) {
          super();
		int i;

		for (i=0; i<list.size(); i++) {
                  add (i,list.elementAt(i));
		}
	}
}
