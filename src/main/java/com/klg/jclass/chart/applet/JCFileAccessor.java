package com.klg.jclass.chart.applet;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A PropertyAccessModel that reads the PARAM tags of a file, such as an HTML page or the file
 * written by JCFilePersistor.
 */
public class JCFileAccessor extends JCBaseAccessor {

	/**
	 * Reads the whole file and finds its &lt;PARAM NAME=... VALUE=...&gt; tags. A file that
	 * cannot be read gives no properties.
	 * @param fileName the file to read
	 * @param c the component loaded; its name is the fallback prefix of property names
	 */
	public JCFileAccessor(String fileName, Component c) {
		component = c;
		String text = null;
		try {
			FileInputStream in = new FileInputStream(fileName);
			try {
				// The bytes are turned into text with the platform's default charset.
				text = new String(in.readAllBytes());
			} finally {
				// The file is closed even when the read fails.
				in.close();
			}
		} catch (IOException e) {
			System.out.println("Cannot read " + fileName);
		}
		// text is still null here when the file could not be read.
		source = findProperties(text);
	}
}
