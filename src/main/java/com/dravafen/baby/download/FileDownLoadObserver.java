/*
 * Callbacks, each keyed by URL, that FileDownLoadSubject sends to registered listeners.
 */
package com.dravafen.baby.download;

public interface FileDownLoadObserver {
	public void downloadComplete(String url);
	public void notifyUnzip(String url);
	public void notifyError(String url, String message);
	public void refreshProgress(String url, int progress);
}
