/*
 * A runnable task that downloads one URL into a cache directory and reports progress, completion
 * or failure to every observer of the shared FileDownLoadSubject. Identity is the URL alone, so
 * equals and hashCode treat two blocks for the same URL as equal even when their directories
 * differ.
 */
package com.dravafen.baby.download;

import com.android.framework.gcd.ICBlock;
import com.dravafen.baby.util.FileCacheUtil;

import java.io.IOException;

public class FileDownLoadBlock extends BaseDownLoadFileBlock implements ICBlock {
	private String mDestDir;
	private FileDownLoadSubject mFileDownLoadSubject = FileDownLoadSubject.getInstance();

	private String mUrl = null;

	public FileDownLoadBlock(String url, String dir) {
		mUrl = url;
		mDestDir = dir;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mUrl == null) ? 0 : mUrl.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		FileDownLoadBlock other = (FileDownLoadBlock) obj;
		if (mUrl == null) {
			if (other.mUrl != null) {
				return false;
			}
		} else if (!mUrl.equals(other.mUrl)) {
			return false;
		}
		return true;
	}

	/**
	 * Forwards each progress value from 0 to 1000 on the downloading thread.
	 */
	@Override
	protected void publishProgress(int progress) {
		mFileDownLoadSubject.notifyObserversProgress(mUrl, progress);
	}

	/**
	 * Stopping has no effect: isStop always returns false and setStop does nothing.
	 */
	@Override
	public boolean isStop() {
		return false;
	}

	@Override
	public void setStop(boolean isStop) {

	}

	@Override
	public void run() {
		String appDir = null;
		// If the directory cannot be created, an error is reported and no download is attempted.
		try {
			appDir = FileCacheUtil.ensureDirCache(mDestDir).getAbsolutePath();
		} catch (IOException e) {
			mFileDownLoadSubject.notifyErrors(mUrl, "download fail");
			return;
		}
		if (downloadPageWithProgress(mUrl, appDir)) {
			mFileDownLoadSubject.notifyObserversComplete(mUrl);
		} else {
			mFileDownLoadSubject.notifyErrors(mUrl, "download fail---------");
		}
	}

}
