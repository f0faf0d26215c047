package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCStringTokenizer;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Component;
import java.util.Hashtable;

/**
* An abstract class for creating a persistor Model.  Provides simple hashtable property retrieval
* for JCChart-specific key/value pairs.
*/
public abstract class JCBaseAccessor implements PropertyAccessModel {
	
	// hashtable containing all the property source.
    protected Hashtable source;
    protected Component component;
    
	/**
	 * Return the named property value from the source hashtable.
	 * Return null if the property is not located.
	 * @param name the property name
	 */
    public String getProperty(String name) {
        // A null name or missing table returns null, which loaders treat as "keep the current
        // value".
        if (source == null || name == null)
            return null;
	
        // Keys are stored lowercase by findProperties, so lookups ignore case.
        Object ret = source.get (name.toLowerCase());
        if (ret == null)
	    ret = source.get((component.getName() + "." + name).toLowerCase());
	// Values that are not strings are reported as absent.
	if (ret instanceof String)
	    return (String) ret;

	return null;
    }

    /**
     * Find properties in the source(label string).
     * The body should be in the following format: "<param name="foo" value="value">"
     * @param line Line of text containing label
     */
     protected static Hashtable findProperties(String line){
          Hashtable ht = new Hashtable();
          String tag, text;
          int p1, p2;
          JCStringTokenizer st;

          if (line == null)
              return ht;

          p1 = line.indexOf('<');
          while (p1 != -1) {
              text = line.substring(p1 + 1);
              st = new JCStringTokenizer(text);
              st.strip_esc = false;
              String tagString = "";
              boolean foundTag = false;
              // Joins tokens until one holds no '<', so a nested "<...>" inside a tag stays part
              // of that tag.
              while (!foundTag) {
                  String str = st.nextToken('>');
                  tagString = tagString + str;
                  p2 = str.indexOf('<');
                  if (p2 == -1){
                      foundTag = true;
                  } else
                      tagString = tagString + ">";
              }
              tag = JCTypeConverter.trim(tagString);
              // An empty tag ends parsing, and any later tags are ignored.
              if (tag == null || tag.length() == 0)
                  return ht;

              line = JCTypeConverter.trim(text.substring(st.getPosition()));
              // Tags beginning with '!' are skipped.
              if (tag.charAt(0) != '!') {
                  // Needs "param name=" (case ignored) followed at once by a non-space character,
                  // and at least 20 characters in total.
                  if (tag.length() >= 20 &&!Character.isWhitespace(tag.charAt(11)) && tag.regionMatches(true, 0, "param name=", 0, 11)) {
                      String substring = tag.substring(11);
                      int substringLength = substring.length();
                      int i;
                      // i ends at the first whitespace after the name; the name always has at
                      // least one character.
                      for (i = 1; i < substringLength && !Character.isWhitespace(substring.charAt(i)); i++) {}
                      int j = i + 1;
                      for (; j < substringLength && Character.isWhitespace(substring.charAt(j)); j++) {}
                      // For example, in "param name=foo value=bar", the name is "foo" and the
                      // value is "bar".
                      if (j != substringLength && substring.regionMatches(true, j, "value=", 0, 6)){
                                String name = substring.substring(0, i).toLowerCase();
                                name = removeQuotes(name);
                                String value = substring.substring(j + 6);
                                value = removeQuotes(value);

                                if (name != null) {
                                    // A repeated name replaces the earlier value.
                                    ht.put(name, value);
                                }
                      }
                  }
              }
              p1 = line.indexOf('<');
          }
          return ht;
      }
      private static String removeQuotes(String s) {
          String ret = s;
          // Only one leading quote, and a matching trailing one, are removed.
          if (s.startsWith("\"")) {
              // A lone quote character gives "".
              if (s.length() < 2) {
                  return "";
              }
              ret = s.substring(1);
              if (ret.charAt(ret.length()-1) == '"') {
                  ret = ret.substring(0, ret.length() - 1);
              }
          }
          return ret;

        }     	
}
