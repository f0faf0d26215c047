package com.klg.jclass.chart;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The <b>JCChartNumberFormat</b> class localizes the numbers in label text
 * of a chart region.
 */
public class JCChartNumberFormat {
    // static data
    private static final NumberFormat defaultFormatter = NumberFormat.getInstance(Locale.getDefault());

    // object data
    private NumberFormat formatter;
    private ChartInteriorRegion parentRegion;
    private static final int MAX_COUNT = 19;

    public JCChartNumberFormat(ChartInteriorRegion region) {
        parentRegion = region;
        formatter = defaultFormatter;
    }

    // Reformats each number in the string with the formatter; delimiters and
    // tokens that are not numbers are kept as they are.
    private String parse(String s)
    {
        String fixedString = new String();
        String delims = " \t\n\r[]()";
        StringTokenizer st = new StringTokenizer(s, delims, true);
	Double tempDouble = null;
	String tempString = null;

        while (st.hasMoreTokens() || tempString != null) {

	    if(tempString != null) {
		s = tempString;
		tempString = null;
	    } else {
		s = st.nextToken();
	    }

	    // some early bounding of the problem to avoid try-catch.
            if (delims.indexOf(s) >= 0) {  // pure delimiters
                fixedString += s;
                continue;               // shortcut to the loop-checking bits
            }

	    try {
            boolean success = true;
	    int exponentIndex = -1;
	    // the exponent part is handled as the next token
	    if ((exponentIndex = s.indexOf('E')) >= 0){
		tempString = s.substring(exponentIndex + 1);
		s = s.substring(0, exponentIndex);
	    }

	    tempDouble = Double.valueOf(s);
	    // The previous maximum is saved so the precision raised below can be put back for the next
	    // token.
	    int temp = formatter.getMaximumFractionDigits();
	    if(exponentIndex >= 0){
		formatter.setMaximumFractionDigits(MAX_COUNT);
	    }
	    String formattedNum = formatter.format(tempDouble);
	    if(formattedNum.compareTo("-0") == 0 || formattedNum.compareTo("0") == 0){

		// a non-zero value formatted as zero: try a higher precision

		int counter = 0;

		// The precision goes up one digit at a time until the value no longer formats as zero; at
		// MAX_COUNT digits it stops and the token is kept as it was.
		while((formattedNum.compareTo("-0") == 0 || formattedNum.compareTo("0") == 0) && tempDouble.doubleValue() != 0.0){

		    if(formatter.getMaximumFractionDigits() > MAX_COUNT){
			counter = MAX_COUNT;
		    } else {
			counter = formatter.getMaximumFractionDigits() + 1;
		    }

		    formatter.setMaximumFractionDigits(counter);

		    if(counter == MAX_COUNT){
			success = false;
			break;
		    }
		    formattedNum = formatter.format(tempDouble);
		}
	    }
	    if(success) {
                fixedString += formattedNum;
	    } else{
		// The precision set above is put back at the end of the try block, and a
		// NumberFormatException skips this; the saved value in localize still puts it back
		// afterwards.
		fixedString += s;
	    }

	    if(exponentIndex >= 0){
		fixedString += "E";
	    }
	    formatter.setMaximumFractionDigits(temp);
	    } catch (NumberFormatException e) {
		// not a number: keep the token as it is
		if (tempString != null) {
		    fixedString += s + "E" + tempString;
		    tempString = null;
		} else {
		    fixedString += s;
		}
	    }
	}

        return fixedString;
    }

    public String localize(String s)
    {
	String localizedString = null;
	// The formatter may be the shared static default, so its fraction digit settings are saved
	// here and put back before returning.
	int temp = formatter.getMaximumFractionDigits();
	int temp2 = formatter.getMinimumFractionDigits();
	boolean microsoft = false;
	if(System.getProperty("java.vendor").indexOf("Microsoft") >= 0)
	    microsoft = true;
	formatter.setGroupingUsed(parentRegion.getGroupingUsed());
	if(parentRegion instanceof JCAxis) {
	    int axisPrecision = ((JCAxis)parentRegion).getPrecision();
	    // A precision of zero or less still allows one fraction digit.
	    if(axisPrecision <= 0 ) {
		formatter.setMaximumFractionDigits(1);
	    } else {
		formatter.setMaximumFractionDigits(axisPrecision);
	    }

	    if( ((JCAxis)parentRegion).isDecimalPadded()) {
		formatter.setMinimumFractionDigits(axisPrecision);
	    }
	} 
	// Localization is skipped on a Microsoft VM, and the string is then returned as it is.
	if(!microsoft && parentRegion.getNumberLocalization()) {
	    localizedString = parse(s);
	} else {
	    localizedString = s;
	}
	formatter.setMaximumFractionDigits(temp);
	formatter.setMinimumFractionDigits(temp2);
	return localizedString;
    }

    public void setNumberFormatterLocale(java.util.Locale locale) {
	formatter = NumberFormat.getInstance(locale);
    }
}
