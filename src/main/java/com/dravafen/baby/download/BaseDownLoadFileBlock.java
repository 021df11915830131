/*
 * Downloads one URL into a directory, resuming from a hidden ".part" file, and renames that file
 * to the final name only when its length matches the size the server reported. Each download call
 * first asks for the total size in a separate request that must return HTTP 200. It then opens the
 * part file in append mode, opens a stream starting at the part file's length, copies the data in
 * 1024-byte chunks and checks the size. The progress variant also reports values from 0 to 1000
 * through publishProgress, which does nothing here and is overridden by subclasses.
 */
package com.dravafen.baby.download;

import android.net.Uri;

import com.android.volley.VolleyLog;
import com.dravafen.baby.util.FileUtilities;
import com.dravafen.baby.util.IOUtilities;
import com.dravafen.baby.util.WebManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;

import org.apache.http.client.ClientProtocolException;

public class BaseDownLoadFileBlock {
	private static final int CHUNK_SIZE = 1024;
	/**
	 * A single buffer per instance, reused for every read.
	 */
	private byte[] mIOBuffer = new byte[CHUNK_SIZE];

	protected Uri getDstUri() {
		return Uri.fromFile(mDstFile);
	}

	private String mURI;

	private File mTmpFile;

	private File mDstFile;

	private long mTotalExpectedSize;

	private String mDstDir;

	/**
	 * Returns true at once, without any network access, if the final file already exists. Any
	 * exception, a non-200 size check included, and any length mismatch return false.
	 */
	protected boolean downloadPage(String uri, String appFileDir) {
		this.mDstDir = appFileDir;
		mTmpFile = new File(mDstDir, "." + FileUtilities.stripFileName(uri) + ".part");
		mDstFile = new File(mDstDir, FileUtilities.stripFileName(uri));
		// Spaces become %20 only in the request; both file names are built from the raw URI.
		mURI = uri.replace(" ", "%20");
		OutputStream os = null;
		InputStream is = null;
		try {
			if (!mDstFile.exists()) {
				mTotalExpectedSize = getTotalSize(mURI);

				os = openOutput();
				is = openInput(mURI, getOffset(), mTotalExpectedSize);

				downloadStream(is, os, null);

				// A length mismatch deletes the part file, so the next attempt starts again from
				// offset 0.
				if (verify(true)) {
					IOUtilities.closeStream(os);
					IOUtilities.closeStream(is);
					mTmpFile.renameTo(mDstFile);
					return true;
				}
				return false;
			}

			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Progress scale, where 1000 means the whole file.
	 */
	public static final int MAX_PROGRESS = 1000;
	private int mProgress = 0;

	protected boolean downloadPageWithProgress(String uri, String appFileDir) {
		mProgress = 0;
		this.mDstDir = appFileDir;
		mTmpFile = new File(mDstDir, "." + FileUtilities.stripFileName(uri) + ".part");
		mDstFile = new File(mDstDir, FileUtilities.stripFileName(uri));
		mURI = uri.replace(" ", "%20");
		OutputStream os = null;
		InputStream is = null;
		try {
			if (!mDstFile.exists()) {
				mTotalExpectedSize = getTotalSize(mURI);

				os = openOutput();
				is = openInput(mURI, getOffset(), mTotalExpectedSize);

				downloadStreamWithProgress(is, os, null);

				if (verify(true)) {
					IOUtilities.closeStream(os);
					IOUtilities.closeStream(is);
					mTmpFile.renameTo(mDstFile);
					return true;
				}
				return false;
			}

			return true;
		} catch (Exception e) {
			VolleyLog.e("e=" + e.getClass().getName());
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	protected void publishProgress(int progress) {

	}

	/**
	 * Only sizes are compared. If the server sent no length, getContentLength returned -1 and the
	 * check fails.
	 */
	private boolean verify(boolean deleteInvalid) throws FileNotFoundException, Exception, IOException {
		boolean valid = true;
		// only a size mismatch that is allowed to be deleted counts as invalid
		if (mTotalExpectedSize != mTmpFile.length() && deleteInvalid) {
			mTmpFile.delete();
			valid = false;
		}

		return valid;
	}

	private long getTotalSize(String url) throws IOException {
		WebManager manager = new WebManager();
		HttpURLConnection httpURLConnection = manager.createConnection(url);
		httpURLConnection.connect();
		if (httpURLConnection.getResponseCode() != 200) {
			throw new IOException("Unexpected Http status code " + httpURLConnection.getResponseCode());
		}
		return httpURLConnection.getContentLength();
	}

	/**
	 * Bytes already on disk from an earlier attempt; openOutput appends to the same file, so the
	 * offset and the file stay in step.
	 */
	private long getOffset() {
		return mTmpFile.exists() ? mTmpFile.length() : 0;
	}

	private OutputStream openOutput() throws IOException {
		FileUtilities.forceMkdir(new File(mDstDir));
		FileOutputStream fos = new FileOutputStream(mTmpFile, mTmpFile.exists());
		return fos;
	}

	private HttpURLConnection httpURLConn;

	private InputStream openInput(String url, long offset, long length) throws ClientProtocolException, IOException {
		WebManager manager = new WebManager();
		InputStream inputStream = manager.getStreamFromUrl(url, offset, length);
		httpURLConn = manager.getConnection();
		// The running count starts at the resume offset, so progress includes bytes that were
		// already downloaded.
		mDownloadedSize = offset;
		return inputStream;
	}

	private long downloadStream(InputStream is, OutputStream os, MessageDigest digester) throws IOException, Exception {
		long total = 0L;

		while (true) {
			// An interrupt disconnects and ends the loop early. The short part file then fails
			// verify and is deleted.
			if (Thread.interrupted()) {
				httpURLConn.disconnect();
				break;
			}

			int count = is.read(mIOBuffer);
			if (count < 0)
				break;

			if (digester != null)
				updateDigest(digester, count);

			total += count;
			os.write(mIOBuffer, 0, count);
		}

		return total;
	}

	private long mDownloadedSize;

	private long downloadStreamWithProgress(InputStream is, OutputStream os, MessageDigest digester) throws IOException,
			Exception {
		long total = 0L;

		while (true) {
			if (Thread.interrupted()) {
				httpURLConn.disconnect();
				break;
			}

			int count = is.read(mIOBuffer);
			if (count < 0)
				break;

			if (digester != null)
				updateDigest(digester, count);

			total += count;
			os.write(mIOBuffer, 0, count);
			mDownloadedSize += count;

			// Example: total 2000 bytes with 500 already on disk, one 1024-byte read gives 1524 *
			// 1000 / 2000 = 762. Math.max avoids a zero divisor, and Math.min caps the value at
			// 1000 if more bytes arrive than were announced.
			int progress = (int) Math.min(MAX_PROGRESS,
					(mDownloadedSize * MAX_PROGRESS / Math.max(1, mTotalExpectedSize)));
			// Only changed values are published, so each distinct value causes at most one call.
			if (progress != mProgress) {
				mProgress = progress;
				publishProgress(progress);
			}
		}

		return total;
	}

	private void updateDigest(MessageDigest digester, int count) {
		// On a short read only the filled bytes are passed on, after being copied into a trimmed
		// array.
		if (count == mIOBuffer.length) {
			digester.update(mIOBuffer);
		} else {
			byte[] trimed = new byte[count];
			System.arraycopy(mIOBuffer, 0, trimed, 0, count);

			digester.update(trimed);

		}
	}

}
