/*
 * Reads a stream fully with the platform default charset and joins its lines with no separator, so
 * line breaks are dropped. Null input returns null; a read error returns the text read so far.
 */
package com.dravafen.baby.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStramToStr {
	public static String getStreamString(InputStream tInputStream) {
		if (tInputStream != null) {
			BufferedReader tBufferedReader = new BufferedReader(
					new InputStreamReader(tInputStream));
			StringBuffer tStringBuffer = new StringBuffer();
			String sTempOneLine = new String("");
			try {
				while ((sTempOneLine = tBufferedReader.readLine()) != null) {
					tStringBuffer.append(sTempOneLine);
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
			return tStringBuffer.toString();
		}
		return null;
	}
}
