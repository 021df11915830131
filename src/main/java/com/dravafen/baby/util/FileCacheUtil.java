/*
 * Resolves directories on external storage through IOUtilities and creates missing ones with a
 * .nomedia marker file, so media scanners skip them.
 */
package com.dravafen.baby.util;

import java.io.File;
import java.io.IOException;

public class FileCacheUtil {
	public static File ensureDirCache(String path) throws IOException {
		File cacheDirectory = IOUtilities.getExternalFile(path);
		ensureNonMediaDirectory(cacheDirectory);
		return cacheDirectory;
	}

	public static File getDirCache(String path) {
		File cacheDirectory = IOUtilities.getExternalFile(path);
		return cacheDirectory;
	}

	public static void ensureNonMediaDirectory(File diirectory)
			throws IOException {
		// Only a newly created directory gets the marker; an existing one is left as it is.
		if (!diirectory.exists()) {
			diirectory.mkdirs();
			new File(diirectory, ".nomedia").createNewFile();

		}

	}

	public static File getCacheDirectory(String path, String magazineId) {

		try {
			ensureDirCache(path);
		} catch (IOException e) {
			// A creation failure is only printed; the file is still returned.
			e.printStackTrace();
		}

		// Joined with no separator, so path must end with one.
		return IOUtilities.getExternalFile(path+magazineId);
	}
}
