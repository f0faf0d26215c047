package com.klg.jclass.util;

import java.io.PrintStream;

/**
 * This class provides debug methods that can optionally be used in beans or your applications. It can be used instead of System.out.println.
 */
public class JCDebug {

    /**
     * Off until setEnabled(true); every print, tag check and assert tests this first.
     */
    protected static boolean enabled;
    /**
     * null blocks every tagged message; untagged messages ignore this array.
     */
    protected static String[] tags = null;

    /**
     * The default lets every level through.
     */
    protected static int level = Integer.MAX_VALUE;
    /**
     * All of this state is static and shared by every caller.
     */
    protected static PrintStream stream = System.out;

    /**
     * Enables or disables all functionality within this class.
     * Any time a JCDebug method is called, a first check is done to see what the current enable status is. Setting this to <code>true</code> allows debug printing to occur. Setting it to <code>false</code> turns off all debugging.
     * <br>Disabled at startup.
     * @param enable If <code>true</code>, any types of debugging will be displayed.
     */
    public static void setEnabled(boolean enable) {
        JCDebug.enabled = enable;
    }

    /**
     * Gets the <code>enabled</code> flag. If JCDebug functionality is turned off, this returns <code>false</code> regardless of what state the individual debug levels are set at.
     * @return <code>true</code> if JCDebug is enabled.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the print stream that all debugging output is sent to.
     * The default stream is {@link System#out}.
     * @param stream Print stream to send output to.
     */
    public static void setPrintStream(PrintStream stream) {
        JCDebug.stream = stream;
    }

    public static PrintStream getPrintStream() {
        return stream;
    }

    /**
     * Sets the maximum level for debugging messages. Anything with a greater level than this will be ignored.
     * By default this is set to <code>Integer.MAX_VALUE</code>.
     * @param level Maximum level for printing.
     * @see #setEnabled(boolean)
     * @see #getLevel()
     */
    public static void setLevel(int level) {
        JCDebug.level = level;
    }

    /**
     * Gets the maximum level for printing data.
     * @return Maximum level for printing.
     * @see #setEnabled(boolean)
     * @see #setLevel(int)
     */
    public static int getLevel() {
        return level;
    }

    /**
     * Sets the tag labels (debugging categories) that will be enabled for this debugger.
     * Any call to {@link #print(String, String)} and {@link #println(String, String)} with a non-null tag must use a tag matching one of these tags to be displayed.
     * Specifying <code>null</code> disables debugging for all tags.
     * @param tags Tags to enable.
     */
    public static void setTags(String[] tags) {
        // The array is stored, not copied, so later changes to its entries affect filtering.
        JCDebug.tags = tags;
    }

    /**
     * Sets the debugging tag.
     * This is equivalent to calling <code>setTags(new String[] { tag })</code>.
     * @param tag Tag to display debugging statements for.
     * @see #setTags(String[])
     */
    public static void setTag(String tag) {
        if (tag == null) {
            setTags(null);
        } else {
            setTags(new String[] { tag });
        }
    }

    /**
     * Gets the tag labels available.
     * @return List of tag labels.
     * @see #setTags(String[])
     */
    public static String[] getTags() {
        return tags;
    }

    /**
     * Asserts that the condition is true, otherwise throws an AssertionException.
     * Asserts will occur whenever JCDebug is enabled.
     * @param cond The condition to be tested.
     */
    public static final void assert_(boolean cond) {
        // Unlike the print methods, asserts ignore level and tags.
        if (enabled && !cond) {
            throw new AssertionException();
        }
    }

    /**
     * Asserts that the condition is true, otherwise throws an AssertionException.
     * Asserts will occur whenever JCDebug is enabled.
     * @param cond The condition to be tested.
     * @param message Message to display in the stack trace if there is a failure.
     */
    public static final void assert_(boolean cond, String message) {
        if (enabled && !cond) {
            throw new AssertionException(message);
        }
    }

    /**
     * Prints a stack trace using a formatted exception.
     */
    public static void printStackTrace() {
        // Throwing and catching here records the caller's stack; this prints whether or not
        // debugging is enabled.
        try {
            throw new NullPointerException("Forced Stack Trace");
        } catch (NullPointerException ex) {
            ex.printStackTrace(JCDebug.stream);
        }
    }

    /**
     * Prints a stack trace using a formatted exception.
     * @param message Message to display.
     */
    public static void printStackTrace(String message) {
        try {
            throw new NullPointerException(message);
        } catch (NullPointerException ex) {
            ex.printStackTrace(JCDebug.stream);
        }
    }

    /**
     * Prints a stack trace for an existing throwable.
     * @param tag Category for this message. This must match one of the enabled tags specified using {@link #setTags(String[])}.
     * @param t Throwable to print a stack trace for.
     */
    public static void printStackTrace(String tag, Throwable t) {
        // A null tag passes whenever debugging is enabled.
        if (!isPrintableTag(tag)) { return; }

        t.printStackTrace(JCDebug.stream);
    }

    /**
     * Prints a message at a specific level of importance.
     * Note that the tag specified must match one of the enabled debugging tags or no output will be displayed.
     * The specified level of importance must also not exceed the maximum level for debugging.
     * @param level Level of importance.
     * @param tag Category for this message. This must match one of the enabled tags specified using {@link #setTags(String[])}.
     * @param s Message to be printed. No newline is added.
     */
    public static void print(int level, String tag, String s) {
        // Both checks fail when debugging is disabled.
        if (!isPrintableLevel(level)) { return; }
        if (!isPrintableTag(tag)) { return; }

        JCDebug.stream.print(s);
    }

    /**
     * Prints a message at a specific level of importance.
     * This method is identical to <code>print(level,null,s)</code>.
     * @param level Level of importance.
     * @param s Message to be printed. No newline is added.
     * @see #print(int,String,String)
     */
    public static void print(int level, String s) {
        print(level, null, s);
    }

    /**
     * Prints a message to the default stream.
     * Like with {@link #print(int,String,String)} varieties, the tag must match one of the enabled tags for this method to be honored. Unlike with those methods, the default level is assumed to be <code>0</code>.
     * @param tag Category for this message. This must match one of the enabled tags specified using {@link #setTags(String[])}.
     * @param s Message to be printed. No newline is added.
     * @see #print(int,String,String)
     */
    public static void print(String tag, String s) {
        // Level 0 passes unless the maximum level was set below zero.
        print(0, tag, s);
    }

    /**
     * Prints a message to the default stream.
     * This method is identical to <code>print(0,null,s);</code>.
     * @param s Message to be printed. No newline is added.
     * @see #print(int,String,String)
     */
    public static void print(String s) {
        print(0, null, s);
    }

    /**
     * Prints a message at a specific level of importance with a newline at the end.
     * Note that the tag specified must match one of the enabled debugging tags or no output will be displayed.
     * The specified level of importance must also not exceed the maximum level for debugging.
     * @param level Level of importance.
     * @param tag Category for this message. This must match one of the enabled tags specified using {@link #setTags(String[])}.
     * @param s Message to be printed. A newline is added at the end.
     * @see #print(int,String,String)
     */
    public static void println(int level, String tag, String s) {
        if (!isPrintableLevel(level)) { return; }
        if (!isPrintableTag(tag)) { return; }

        JCDebug.stream.println(s);
    }

    /**
     * Prints a message at a specific level of importance with a newline at the end.
     * This method is identical to <code>println(level,null,s)</code>.
     * @param level Level of importance.
     * @param s Message to be printed. A newline is added at the end.
     * @see #println(int,String,String)
     */
    public static void println(int level, String s) {
        println(level, null, s);
    }

    /**
     * Prints a message to the default stream with a newline at the end.
     * Like with {@link #print(int,String,String)} varieties, the tag must match one of the enabled tags for this method to be honored. Unlike with those methods, the default level is assumed to be <code>0</code>.
     * @param tag Category for this message. This must match one of the enabled tags specified using {@link #setTags(String[])}.
     * @param s Message to be printed. A newline is added at the end.
     * @see #println(int,String,String)
     */
    public static void println(String tag, String s) {
        println(0, tag, s);
    }

    /**
     * Prints a message to the default stream with a newline at the end.
     * This method is identical to <code>println(0,null,s)</code>.
     * @param s Message to be printed. A newline is added at the end.
     * @see #println(int,String,String)
     */
    public static void println(String s) {
        println(0, null, s);
    }

    /**
     * A message prints when its level is at or below the maximum, e.g. with a maximum of 3, levels
     * 0 to 3 print and 4 does not.
     */
    protected static boolean isPrintableLevel(int level) {
        if (!enabled) { return false; }
        if (level > JCDebug.level) { return false; }
        return true;
    }

    protected static boolean isPrintableTag(String tag) {
        if (!enabled) { return false; }

        // Untagged messages skip tag filtering entirely, even when tags is null.
        if (tag == null) { return true; }

        if (tags == null) { return false; }

        // An exact, case-sensitive match is needed; a null entry in tags matches nothing.
        for (int i=0; i<tags.length; i++) {
            if ((tag != null) && tag.equals(tags[i])) {
                return true;
            }
        }

        return false;
    }

}
