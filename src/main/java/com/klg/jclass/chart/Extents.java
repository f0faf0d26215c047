/*
 * Holds three integer extents, named ortho, minor and major, with no behavior.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

class Extents implements Serializable
{
    int ortho;
    int minor;
    int major;
}
