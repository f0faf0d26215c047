package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a chart in a window and paints it into an image, for the tests to
 * look at its pixels.
 */
class ChartImage
{
    /** Two series over x = 1..5: {3,7,2,9,5} and {1,4,6,3,8}. */
    static JCDefaultDataSource data()
    {
	return new JCDefaultDataSource(new double[][] {{1, 2, 3, 4, 5}},
				       new double[][] {{3, 7, 2, 9, 5}, {1, 4, 6, 3, 8}},
				       new String[] {"Jan", "Feb", "Mar", "Apr", "May"},
				       new String[] {"Series 1", "Series 2"}, "Demo");
    }

    /** A chart of type t showing data(). */
    static JCChart chart(int t)
    {
	JCChart c = new JCChart(t);
	c.setWarningDialog(false);
	c.getDataView(0).setDataSource(data());
	return c;
    }

    /** Shows the chart in a 500x400 window and paints it into an image. */
    static BufferedImage paint(JCChart chart) throws Exception
    {
	// A one-element array lets the lambda hand the image back.
	BufferedImage[] img = new BufferedImage[1];
	// invokeAndWait builds and paints on the event thread and returns only once img[0] is set.
	SwingUtilities.invokeAndWait(() -> {
	    JFrame f = new JFrame();
	    f.getContentPane().add(chart);
	    f.setSize(500, 400);
	    // Showing and validating the frame gives the chart its size; at width 0 the BufferedImage
	    // constructor would throw.
	    f.setVisible(true);
	    f.validate();
	    // TYPE_INT_RGB has no alpha, so getRGB gives opaque colours that compare equal to opaque
	    // Color values.
	    img[0] = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
	    Graphics g = img[0].getGraphics();
	    chart.paint(g);
	    g.dispose();
	    f.dispose();
	});
	return img[0];
    }

    /** The number of pixels in r (clipped to the image) darker than mid grey. */
    static int dark(BufferedImage img, Rectangle r)
    {
	return count(img, r, null);
    }

    /** The number of pixels in r (clipped to the image) of colour c (darker than mid grey if c is null). */
    static int count(BufferedImage img, Rectangle r, Color c)
    {
	// Clipping keeps getRGB inside the image; an empty intersection gives no iterations and a
	// count of 0.
	Rectangle b = r.intersection(new Rectangle(0, 0, img.getWidth(), img.getHeight()));
	int n = 0;
	for (int x = b.x; x < b.x + b.width; x++)
	    for (int y = b.y; y < b.y + b.height; y++) {
		Color p = new Color(img.getRGB(x, y));
		// The channel sum runs up to 765; under 300 counts as dark, so white and light greys never
		// count.
		if (c == null ? p.getRed() + p.getGreen() + p.getBlue() < 300 : p.equals(c))
		    n++;
	    }
	return n;
    }

    /** The number of columns of r that hold a pixel darker than mid grey. */
    static int columns(BufferedImage img, Rectangle r)
    {
	int n = 0;
	// A column counts once however many dark pixels it has, which measures the width of text.
	for (int x = r.x; x < r.x + r.width; x++)
	    if (dark(img, new Rectangle(x, r.y, 1, r.height)) > 0)
		n++;
	return n;
    }

    /** A box of 2s+1 pixels around (x, y). */
    static Rectangle around(int x, int y, int s)
    {
	// s = 2 gives a 5x5 box centred on (x, y).
	return new Rectangle(x - s, y - s, 2 * s + 1, 2 * s + 1);
    }
}
