/*
 * Checks JCDebug's printing, which is filtered by an on/off switch, by tag and by level, and
 * checks that assert_ throws only while debugging is on. The settings are static and global, so
 * reset puts them back after each test and later tests start from the defaults.
 */
package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JCDebugTest {

    @AfterEach
    void reset() {
        // The static settings outlive this test, so they are restored here whether it passes or
        // fails.
        JCDebug.setEnabled(false);
        JCDebug.setTags(null);
        JCDebug.setLevel(Integer.MAX_VALUE);
        JCDebug.setPrintStream(System.out);
    }

    @Test
    void printsByTagAndLevelAndAsserts() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JCDebug.setPrintStream(new PrintStream(out, true));
        JCDebug.println("off");                       // disabled: nothing
        // While disabled, a failing assert_ is ignored.
        assertDoesNotThrow(() -> JCDebug.assert_(false));

        JCDebug.setEnabled(true);
        JCDebug.setTag("valuemodel");
        JCDebug.setLevel(2);
        JCDebug.println("valuemodel", "a");
        JCDebug.println("other", "b");                // tag not enabled
        JCDebug.println(3, "c");                      // above the level
        JCDebug.print(1, "d");
        // Only "a" and "d" get through. println ends "a" with the line separator, and print writes
        // "d" with none.
        assertEquals("a" + System.lineSeparator() + "d", out.toString());

        // Once enabled, a false condition throws AssertionException, and any message given becomes
        // the exception's message.
        assertThrows(AssertionException.class, () -> JCDebug.assert_(false));
        AssertionException e = assertThrows(AssertionException.class,
                                            () -> JCDebug.assert_(1 > 2, "broken"));
        assertEquals("broken", e.getMessage());
        assertDoesNotThrow(() -> JCDebug.assert_(true));
    }
}
