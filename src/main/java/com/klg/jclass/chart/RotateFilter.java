/*
 * Rotates an image as it passes from its producer to its consumer. setDimensions makes a buffer
 * for the unturned image and tells the consumer the turned size. Each setPixels call then copies
 * the delivered pixels into that buffer as default RGB values. imageComplete sends the whole
 * turned image to the consumer in one call. Pixels must arrive after setDimensions, because the
 * buffer is made there.
 */
package com.klg.jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * An image filter that turns an image by 90 (counter-clockwise: text then
 * reads bottom to top), 180 or 270 degrees. The rotation is one of the
 * ChartText constants DEG_0, DEG_90, DEG_180, DEG_270.
 */
class RotateFilter extends ImageFilter
{
    int rotation;
    int width, height;
    int[] raster;

    RotateFilter(int rotation)
    {
        this.rotation = rotation;
    }

    public void setDimensions(int w, int h)
    {
        width = w;
        height = h;
        // Holds the unturned image row by row; width is the row length that setPixels and
        // imageComplete index with.
        raster = new int[w * h];
        // A quarter turn swaps the sides, so a 3 by 2 image is passed on as 2 by 3.
        if (rotation == ChartText.DEG_90 || rotation == ChartText.DEG_270)
            consumer.setDimensions(h, w);
        else
            consumer.setDimensions(w, h);
    }

    public void setColorModel(ColorModel model)
    {
        // The buffer holds default RGB values, so the consumer always gets that model, whatever
        // model the producer uses.
        consumer.setColorModel(ColorModel.getRGBdefault());
    }

    public void setHints(int hints)
    {
        // The turned image goes out in one top-down pass of complete lines, so these hints hold;
        // only the single-frame bit comes from the producer.
        consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS
                          | (hints & SINGLEFRAME));
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          byte[] pixels, int off, int scansize)
    {
        // Byte pixels are color indexes, masked to 0 to 255 before the lookup.
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++)
                raster[(y + j) * width + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          int[] pixels, int off, int scansize)
    {
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++)
                raster[(y + j) * width + x + i] = model.getRGB(pixels[off + j * scansize + i]);
    }

    public void imageComplete(int status)
    {
        // On error or abort, or when no dimensions have arrived, no pixels are sent, but the
        // status still reaches the consumer.
        if (status != IMAGEERROR && status != IMAGEABORTED && raster != null) {
            boolean turned = rotation == ChartText.DEG_90 || rotation == ChartText.DEG_270;
            int nw = turned ? height : width;
            int nh = turned ? width : height;
            int[] out = new int[nw * nh];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int dx, dy;
                    switch (rotation) {
                    // Counter-clockwise: in a 3 by 2 image the top right pixel (2,0) lands at
                    // (0,0), and the top left pixel (0,0) lands at (0,2).
                    case ChartText.DEG_90:
                        dx = y;
                        dy = width - 1 - x;
                        break;
                    case ChartText.DEG_180:
                        dx = width - 1 - x;
                        dy = height - 1 - y;
                        break;
                    // Clockwise: pixel (0,0) goes to the top right corner, (height-1, 0).
                    case ChartText.DEG_270:
                        dx = height - 1 - y;
                        dy = x;
                        break;
                    // DEG_0 and any other value copy the image unchanged.
                    default:
                        dx = x;
                        dy = y;
                    }
                    out[dy * nw + dx] = raster[y * width + x];
                }
            }
            consumer.setPixels(0, 0, nw, nh, ColorModel.getRGBdefault(), out, 0, nw);
        }
        consumer.imageComplete(status);
    }
}
