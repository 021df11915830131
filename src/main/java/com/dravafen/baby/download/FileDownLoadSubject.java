/*
 * A single process-wide instance that passes download events on to registered observers. The
 * copy-on-write list lets observers register or unregister from any thread, even during a
 * notification, without disturbing a loop already running. The notify methods are synchronized, so
 * deliveries from different download threads never interleave, and callbacks run on the thread
 * that calls notify.
 */
package com.dravafen.baby.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileDownLoadSubject {
	private List<FileDownLoadObserver> mDownLoadObservers = new CopyOnWriteArrayList<FileDownLoadObserver>();
	private static FileDownLoadSubject sInstance = new FileDownLoadSubject();
	private FileDownLoadSubject() {

	}

	public static FileDownLoadSubject getInstance() {
		return sInstance;
	}

	/**
	 * Duplicates are allowed, so an observer added twice is called twice for each event.
	 */
	public void registerObservers(FileDownLoadObserver fileDownLoadObserver) {
		mDownLoadObservers.add(fileDownLoadObserver);
	}

	/**
	 * Removes only the first matching entry, and an observer that was never registered is ignored.
	 */
	public void unRegisterObservers(FileDownLoadObserver fileDownLoadObserver) {
		int index = mDownLoadObservers.indexOf(fileDownLoadObserver);
		if (index != -1) {
			mDownLoadObservers.remove(index);
		}
	}

	public synchronized void notifyObserversComplete(String url) {
		if (mDownLoadObservers.size() > 0) {
			for (FileDownLoadObserver downLoadObserver : mDownLoadObservers) {
				downLoadObserver.downloadComplete(url);
			}
		} 
	}
	public synchronized void notifyObserversUnzip(String url) {
		if (mDownLoadObservers.size() > 0) {
			for (FileDownLoadObserver downLoadObserver : mDownLoadObservers) {
				downLoadObserver.notifyUnzip(url);
			}
		} 
	}
	
	public synchronized void notifyObserversProgress(String url , int progress) { 
		if (mDownLoadObservers.size() > 0) {
			for (FileDownLoadObserver downLoadObserver : mDownLoadObservers) {
				downLoadObserver.refreshProgress(url, progress);
			}
		} 
	}
	
	public synchronized void notifyErrors(String url ,String message) { 
		if (mDownLoadObservers.size() > 0) {
			for (FileDownLoadObserver downLoadObserver : mDownLoadObservers) {
				downLoadObserver.notifyError(url, message);
			}
		} 
	}

}
