package com.klg.jclass.util;

/**
 * The version of this library, as shown by the components' About property.
 */
public class Version {

    /**
     * Used when the classes do not come from a jar whose manifest names a version.
     */
    public static final String VERSION = "1.0";

    /**
     * Returns the version: the Implementation-Version of this package's jar
     * manifest, else {@link #VERSION}.
     */
    public static String getVersionString() {
        Package p = Version.class.getPackage();
        // getPackage can return null, and the version is null without a manifest entry, for
        // example when the classes run from directories.
        String v = (p == null) ? null : p.getImplementationVersion();
        return (v == null) ? VERSION : v;
    }
}
