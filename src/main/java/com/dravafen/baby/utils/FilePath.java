package com.dravafen.baby.utils;

/**
 * Names of the app's shared file locations.
 */
public class FilePath {
    /**
     * The authority of the app's FileProvider, which shares photos and files with other apps.
     */
    public static final String AUTH_FILE_PATH = "com.dravafen.baby.provider";
}
