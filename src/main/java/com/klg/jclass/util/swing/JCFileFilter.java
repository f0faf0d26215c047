package com.klg.jclass.util.swing;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 *	This is a utility class used to filter out filenames based on their
 *	extensions. The full name of the extension, without wildcards and
 *	the prepending &quot;*.&quot;, must be added to the file filter
 *	in order for that extension to be recognized. The file filter
 *	is case insensitive.
 */
public class JCFileFilter extends FileFilter {
	private Hashtable filters;
	private String description;
	private String fullDescription;
	private boolean useExtensionsInDescription = true;
	
	/**
	 *	Constructor
	*/
   
   public JCFileFilter() {
      this.filters = new Hashtable();
   }

	/**
	 *	Constructor
	*/
   
   public JCFileFilter(String extension) { 
      this(extension, null);
   }

	/**
	 *	Constructor
	*/

   public JCFileFilter(String extension, String description) {
      this();
      
      if(extension != null) addExtension(extension);
      if(description != null) setDescription(description);
   }

	/**
	 *	Constructor
	*/
   
   public JCFileFilter(String[] filters) {
      this(filters, null);
   }

	/**
	 *	Constructor
	*/
   public JCFileFilter(String[] filters, String description) {
      this();
      for (int i = 0; i < filters.length; i++) {
         addExtension(filters[i]);
      }
      if(description != null) setDescription(description);
   }

	/**
	 * 	return true for directories and accepted extensions 
	*/
   
   public boolean accept(File f) {
      if (f != null) {
         if (f.isDirectory()) {
            return true;
         }
         // Matching is on the lowercased extension. A name with no dot, or ending in a dot, is
         // compared as a whole.
         if ((getExtension(f) != null) && (filters.get(getExtension(f)) != null)) {
            return true;
         }
      }
      return false;
   }

	/**
	  *	Trim to accepted extension
	*/
   
   public String getExtension(String filename) {
      if(filename != null) {
         // For example, "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc", while "name" and
         // "name." come back unchanged.
         int i = filename.lastIndexOf('.');
         if (i >= 0 && i < filename.length() - 1) return filename.substring(i + 1);
      }
      return filename;
   }

	/**
	 *	Get extension
	*/
   
   public String getExtension(File f) {
      if(f != null) {
         return getExtension(f.getName()).toLowerCase();
      }
      return null;
   }

	/**
	 *	Add extension
	*/
   
   public void addExtension(String extension) {
      if(filters == null) {
         filters = new Hashtable(5);
      }
      // "TXT", "txt" and "*.txt" all store the key "txt". Only the key matters. Clearing the
      // cached text makes getDescription rebuild it.
      filters.put(getExtension(extension).toLowerCase(), this);
      fullDescription = null;
   }
	
   /**
	 *	Get the description for the file type
	*/
   
   public String getDescription() {
      if(fullDescription == null) {
         if(description == null || isExtensionListInDescription()) {
            fullDescription = description==null ? "(" : description + " (";
            // build the description from the extension list
            Enumeration extensions = filters.keys();
            // Hashtable key order is unspecified, so the listed order may differ from the order
            // extensions were added. With no description and no extensions, the result is "()".
            if(extensions.hasMoreElements()) {
               fullDescription += "*." + (String) extensions.nextElement();
               while(extensions.hasMoreElements()) {
                  fullDescription += ", *." + (String) extensions.nextElement();
               }
            }
            fullDescription += ")";
         } else {
            // The bare description is used only when one is set and the extension list is switched
            // off.
            fullDescription = description;
         }
      }
      return fullDescription;
   }

	/**
	 *	Set the description for the file types
	*/
   
   public void setDescription(String description) {
      this.description = description;
      fullDescription = null;
   }

	/**
	 *	Set the extension list in description
	*/
   
   public void setExtensionListInDescription(boolean b) {
      useExtensionsInDescription = b;
      fullDescription = null;
   }

	/**
	 *	Is extension in description
	*/
   
   public boolean isExtensionListInDescription() {
      return useExtensionsInDescription;
   }
}
