package com.dravafen.baby.util;

import java.io.File;
import java.io.IOException;

/**
 * File name and folder helpers of the download and upgrade code.
 */
public class FileUtilities {

    /**
     * The last path segment of a url or path: what follows the last '/', without any query or
     * fragment.
     */
    public static String stripFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = path;
        int end = name.indexOf('?');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        end = name.indexOf('#');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Makes the folder and its parents; fails when a file stands in its place or it can't be made.
     */
    public static void forceMkdir(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new IOException("File " + directory + " exists and is not a directory");
            }
        } else if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Unable to create directory " + directory);
        }
    }
}
