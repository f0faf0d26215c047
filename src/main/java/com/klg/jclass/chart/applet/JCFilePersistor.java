/*
 * Opens the named file when constructed and writes one applet PARAM line per writeProperty call,
 * so every saved property ends up as a NAME and VALUE pair.
 */
package com.klg.jclass.chart.applet;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This <p>PropertyPersistorModel</p> writes each property as an applet PARAM tag into a file.
 */
public class JCFilePersistor implements PropertyPersistorModel
{
	protected Object source;
	protected String fileName;
	protected DataOutputStream out;

	public JCFilePersistor( String fileName, Object source )
	{
		this.fileName = fileName;
		this.source = source;

		try 
		{
			// If opening fails, the error is printed and out stays null.
			FileOutputStream fout = new FileOutputStream(this.fileName);
			out = new DataOutputStream(fout);
		} catch ( IOException e )
		{
			System.out.println("Cannot assign outputstream");
			e.printStackTrace();
		}
	}

	public void writeProperty(String key, Object object) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAM NAME=\"");
		sb.append(key);
		sb.append("\" VALUE=\"");
		// For example key "footer.x" with value 10 becomes <PARAM NAME="footer.x" VALUE="10">; the
		// text is encoded with the platform default charset.
		sb.append(object.toString());
		sb.append("\">\n");

		try 
		{
			out.write(sb.toString().getBytes());
		} catch ( IOException e )
		{
			System.out.println("Cannot write to outputstream");
			e.printStackTrace();
		}
	}
}
