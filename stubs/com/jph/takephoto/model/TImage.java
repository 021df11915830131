/*
 * Stands in for TakePhoto (com.jph.takephoto:takephoto_library), which Maven Central does not serve. One picture taken or picked: the file it was saved to, and the compressed copy.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
        this.compressPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy; the original file while compression is off. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
