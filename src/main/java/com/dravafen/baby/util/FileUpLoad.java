/*
 * Holds the singleton uploader that adds the baby-data flow to the inherited shoe upload: export
 * the account's baby records to a file, post it, then start the request manager's baby upload if
 * items remain. A separate static lock keeps baby passes one at a time without blocking shoe
 * passes. moveAndUploadBaby copies a named file to a destination, deletes the source after a good
 * copy, posts the destination and logs both timings through VolleyLog.
 */
package com.dravafen.baby.util;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;

public class FileUpLoad extends BaseShoeFileUpload {

	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to get an
	 * instance.
	 */
	private static FileUpLoad fileUpLoad = new FileUpLoad();

	private FileUpLoad() {

	}

	public static FileUpLoad getInstance() {
		return fileUpLoad;
	}

	public static Object mBabyRequestLock = new Object(); // 我只想说为什么是static

	/*
	 * upload log baby file
	 */
	public void startUploadBabyFile() {
		try {
			// Looked up by this name string, so it must match moveDataBaseAnduploadBabyFile
			// exactly.
			DravaFenApplication.executeMethodOn(1, this,
					"moveDataBaseAnduploadBabyFile");
		} catch (NoSuchMethodException e) {
			VolleyLog.e("moveDataBaseAnduploadFile NoSuchMethodException");
		}
	}

	public void moveDataBaseAnduploadBabyFile() {

		synchronized (mBabyRequestLock) {

			Account account = RequestManager.getInstance().getmAccountReq()
					.getAccount();

			// With no signed-in account nothing is exported or posted.
			if (null != account) {

				DataManager dataBaseManager = DataManager.getInstance();

				String uid = account.getUid();

				// The export must finish before upLoadBaby reads the file.
				dataBaseManager.moveBabyDataBaseToFile(uid);

				boolean result = upLoadBaby(
						"sensebabydata.txt",
						RequestManager.getInstance().getmAccountReq()
								.getmAcceessToken());

				// Also true when no file or an empty one was found, so the count check still runs.
				if (result) {

					long count = dataBaseManager.getBabyUpLoadItemCount(uid);

					if (count > 0) {
						RequestManager.getInstance().getmUploadReq()
								.startBabyUpload();
					}
				}
			}
		}
	}

	public boolean moveAndUploadBaby(String srcFileName, String dstFileName) {

		boolean result = false;
		DataManager dataBaseManager = DataManager.getInstance();

		String uid = dataBaseManager.getUsername();

		DravaFenFile src = new DravaFenFile(5, "dravafen", uid,
				srcFileName);

		DravaFenFile dst = new DravaFenFile(5, "dravafen", uid,
				dstFileName);

		// When the source is missing or empty the copy is skipped, but an existing destination is
		// still posted.
		if (src.mFile.exists() && src.mFile.length() > 0) {
			long starttime = System.currentTimeMillis();
			boolean isCopy = fileChannelCopy(src.mFile, dst.mFile);
			if (isCopy) {
				// Deleted only after a successful copy, so data survives a failed copy.
				src.mFile.delete();
			}
			VolleyLog.e("copy time is "
					+ (System.currentTimeMillis() - starttime));
		}

		String accessToken = RequestManager.getInstance().getmAccountReq()
				.getmAcceessToken();
		long starttime = System.currentTimeMillis();
		result = upLoadBaby(dstFileName, accessToken);
		VolleyLog.e("upLoad time is " + (System.currentTimeMillis() - starttime));
		return result;
	}

	/**
	 * @param srcFileName
	 *            文件名
	 * @param accessToken
	 *            访问令牌
	 * @return 无文件可上传或上传成功时为true
	 */
	private boolean upLoadBaby(String srcFileName, String accessToken) {
		// Starts true, so a missing or empty file returns success without posting.
		boolean result = true;

		DataManager dataBaseManager = DataManager.getInstance();

		String uid = dataBaseManager.getUsername();

		DravaFenFile src = new DravaFenFile(5, "dravafen", uid,
				srcFileName);

		if (src.mFile.exists() && src.mFile.length() > 0) {

			String url = "https://m.babycare.example/api/baby/file-sync";
			result = post(url, src.mFile, accessToken);
			if (result) {
				notifyUploadSucc();
			} else {
				notifyUploadFail();
			}
		}

		return result;
	}

}
