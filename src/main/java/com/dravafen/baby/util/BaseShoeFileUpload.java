/*
 * Exports the signed-in account's shoe records from the local database into a file and posts that
 * file to the server, then starts the request manager's shoe upload if items are still counted.
 * startUploadShoeFile hands moveDataBaseAnduploadShoeFile to DravaFenApplication.executeMethodOn
 * by name. A static lock makes export-and-post passes run one at a time. moveAndUploadShoe instead
 * copies a named file to a destination, deletes the source after a good copy, and posts the
 * destination. Results are reported through the base class's notifyUploadSucc and
 * notifyUploadFail.
 */
package com.dravafen.baby.util;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;

public class BaseShoeFileUpload extends BaseFileUplaod {
	/**
	 * Static, so every instance, including the FileUpLoad singleton, shares this one lock for shoe
	 * passes.
	 */
	public static Object mShoeRequestLock = new Object(); // 我只想说为什么是static

	/*
	 * upload log shoe file
	 */
	public void startUploadShoeFile() {
		try {
			// The method is found by this name string, so renaming moveDataBaseAnduploadShoeFile
			// breaks the call.
			DravaFenApplication.executeMethodOn(1, this,
					"moveDataBaseAnduploadShoeFile");
		} catch (NoSuchMethodException e) {
		}
	}

	public void moveDataBaseAnduploadShoeFile() {

		synchronized (mShoeRequestLock) {

			Account account = RequestManager.getInstance().getmAccountReq()
					.getAccount();

			// With no account nothing is exported or posted.
			if (null != account) {

				DataManager dataBaseManager = DataManager.getInstance();

				String uid = account.getUid();

				// The export must finish before upLoadShoe reads the file.
				dataBaseManager.moveShoeDataBaseToFile(uid);
				boolean result = upLoadShoe(
						"senseshoedata.txt",
						RequestManager.getInstance().getmAccountReq()
								.getmAcceessToken());
				// upLoadShoe also returns true when there was no file or it was empty, so the
				// count check runs then too.
				if (result) {

					long count = dataBaseManager.getShoeUpLoadItemCount(uid);

					if (count > 0) {
						RequestManager.getInstance().getmUploadReq()
								.startShoeUpload();
					}
				}
			}
		}
	}

	public boolean moveAndUploadShoe(String srcFileName, String dstFileName) {

		boolean result = false;
		DataManager dataBaseManager = DataManager.getInstance();

		String uid = dataBaseManager.getUsername();

		DravaFenFile src = new DravaFenFile(5, "dravafen",
				uid, srcFileName);

		DravaFenFile dst = new DravaFenFile(5, "dravafen",
				uid, dstFileName);

		// A missing or empty source skips the copy, but a destination left from earlier is still
		// posted below.
		if (src.mFile.exists() && src.mFile.length() > 0) {
			boolean isCopy = fileChannelCopy(src.mFile, dst.mFile);
			if (isCopy) {
				// The source is deleted only after a successful copy, so a failed copy keeps the
				// data.
				src.mFile.delete();
			}
		}

		String accessToken = RequestManager.getInstance().getmAccountReq()
				.getmAcceessToken();
		result = upLoadShoe(dstFileName, accessToken);
		return result;
	}

	private boolean upLoadShoe(String srcFileName,
			String accessToken) {
		// Starts true, so a missing or empty file counts as success with nothing sent.
		boolean result = true;

		DataManager dataBaseManager = DataManager.getInstance();

		String uid = dataBaseManager.getUsername();

		DravaFenFile src = new DravaFenFile(5, "dravafen",
				uid, srcFileName);

		if (src.mFile.exists() && src.mFile.length() > 0) {

			String url = "https://m.babycare.example/api/biz/file-sync";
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
