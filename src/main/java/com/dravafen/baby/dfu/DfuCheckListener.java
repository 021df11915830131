/*
 * Receives an available firmware version code, or an error message with its code.
 */
package com.dravafen.baby.dfu;

public interface DfuCheckListener {
	void avaiableDfuVersion(int versionCode);
	void reportError(String errorMsg,int errorCode);
}
