/*
 * Stands in for TakePhoto (com.jph.takephoto:takephoto_library), which Maven Central does not serve. How pictures are compressed: the longest side in pixels and the most bytes of the JPEG file.
 */
package com.jph.takephoto.model;

public class CompressConfig {
    private final int maxPixel;
    private final int maxSize;

    private CompressConfig(int maxPixel, int maxSize) {
        this.maxPixel = maxPixel;
        this.maxSize = maxSize;
    }

    public static CompressConfig ofDefaultConfig(int maxPixel, int maxSize) {
        return new CompressConfig(maxPixel, maxSize);
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
