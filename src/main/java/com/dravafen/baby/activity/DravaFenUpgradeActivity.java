/*
 * Base activity that checks the server for a newer app version, downloads the package and starts
 * its installation. When onStart finds a check is due and no download dialog is showing, it asks
 * CommonReq, which calls appUpgrade back with the download URL. appUpgrade posts to
 * mUpgradeHandler, which shows a confirm dialog and, after confirmation, a progress dialog.
 * Showing the progress dialog starts a FileDownLoadBlock on an executor and registers an observer
 * whose callbacks post progress, completion or error back to the handler, so dialog updates run on
 * the handler's thread. Closing the dialog stops the download, and installing first requests the
 * install-packages permission and drops the paired BLE connection.
 */
package com.dravafen.baby.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.dialog.AlertAppUpgradeDialog;
import com.dravafen.baby.download.FileDownLoadBlock;
import com.dravafen.baby.download.FileDownLoadObserver;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.FileCacheUtil;
import com.dravafen.baby.util.FileUtilities;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.PermissionUtils;

import java.io.File;
import java.util.List;

/**
 * SenseU升级界面
 *
 */
class DravaFenUpgradeActivity extends DravaFenBleConnectActivity implements CommonReq.AppUpgrqadeCheckListener {
	/**
	 * Message codes for mUpgradeHandler; onStop removes each of them.
	 */
	private static final int MSG_SHOW_UPGRADE_DIALOG = 0x01;
	private static final int MSG_START_UPGRADE = 0x02;
	private static final int MSG_DOWNLOAD_PROGRESS = 0x03;
	private static final int MSG_DOWNLOAD_COMPLETE = 0x04;
	private static final int MSG_DOWNLOAD_ERROR = 0x05;
	private AlertDialog mAlertDialog;
	private AlertUtils alertUtils;
	/**
	 * Set by appUpgrade. It is read both to start the download and to rebuild the local file name
	 * when installing.
	 */
	private String mUpgrade_url;
	private CommonReq mCommonReq;
	/** 升级提示框 */
	private AlertAppUpgradeDialog mAlertAppUpgradeDialog;
	/** 下载文件阻塞请求对象 */
	private FileDownLoadBlock mFileDownLoadBlock;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommonReq=RequestManager.getInstance().getmCommonReq();
		alertUtils = new AlertUtils();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mCommonReq.addmAppUpgrqadeCheckListener(this);
		// The check runs only when checkAppUpgrade allows it for the SDF1 format and no download
		// dialog is on screen, so returning to this screen mid-download does not start another
		// check.
		boolean isCheck = TimeZoneUtils.checkAppUpgrade(TimeZoneUtils.DravaFenDateFormate.SDF1, false);
		if (isCheck&&(mAlertAppUpgradeDialog==null||!mAlertAppUpgradeDialog.isShow())) {
			mCommonReq.checkAppUpgrade(AppUtil.getVersion(this));
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		mCommonReq.removemAppUpgrqadeCheckListener();
		// Dropping every pending message stops a queued dialog or progress update from running
		// after the activity has stopped.
		mUpgradeHandler.removeMessages(MSG_SHOW_UPGRADE_DIALOG);
		mUpgradeHandler.removeMessages(MSG_START_UPGRADE);
		mUpgradeHandler.removeMessages(MSG_DOWNLOAD_PROGRESS);
		mUpgradeHandler.removeMessages(MSG_DOWNLOAD_COMPLETE);
		mUpgradeHandler.removeMessages(MSG_DOWNLOAD_ERROR);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the same number passed to AppUtil.installApk. If that result comes
		// back canceled, BLE scanning starts again, since hasPermission dropped the paired
		// connection before installing.
		if (requestCode == 1) {
			if (resultCode == RESULT_CANCELED)
				mBleSendProxy.startScan(false);
		}
	}

	@Override
	public void appUpgrade(String available_ver, String upgrade_url) {
		mUpgrade_url = upgrade_url;
		// Stores the current date under the same SDF1 format that onStart passes to
		// checkAppUpgrade.
		TimeZoneUtils.SaveCurDate(TimeZoneUtils.DravaFenDateFormate.SDF1, false);
		// Posting instead of calling showAlertDialog directly runs the dialog code on the thread
		// that owns mUpgradeHandler, whichever thread delivers this callback.
		mUpgradeHandler.sendEmptyMessage(MSG_SHOW_UPGRADE_DIALOG);
	}

	@Override
	public void appReportError(String msg) {
		
	}
	private void showAlertDialog() {
		// Built once and reused on later calls; the cancel button adds no action of its own.
		if (mAlertDialog == null) {
			Resources resources = getResources();
			mAlertDialog = new AlertDialog(this);
			mAlertDialog.builder().setTitle(resources.getString(R.string.upgrade_title)).setMsg(resources.getString(R.string.upgrade_desc))
					.setPositiveButton(resources.getString(R.string.upgrade_ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mUpgradeHandler.sendEmptyMessage(MSG_START_UPGRADE);
						}
					}).setNegativeButton(resources.getString(R.string.cancel), new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
		}
		mAlertDialog.show();
	}
	/**
	 * 开始升级
	 */
	private void startUpgrade() {
		Resources resources = getResources();
		// A null field means no download dialog exists. onDismiss resets it to null, so the next
		// call builds a fresh one.
		if (mAlertAppUpgradeDialog == null) {
			mAlertAppUpgradeDialog = new AlertAppUpgradeDialog(this);
			mAlertAppUpgradeDialog.builder().setCanceledOnTouchOutside(false).setTitle(resources.getString(R.string.upgrade_install_title)) 
					.setMsg1(resources.getString(R.string.upgrade_install_downloading))
					.setPositiveButton(resources.getString(R.string.upgrade_ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Any state other than DownLoadComplete, such as after an error,
							// restarts the download with a new block. Once the download is
							// complete, the same button installs instead.
							if (mAlertAppUpgradeDialog.getmUpgradeState() != AlertAppUpgradeDialog.AppUpgradeState.DownLoadComplete) {// 下载未完成，则开始下载
					        	mFileDownLoadSubject.registerObservers(mUpgradeFileDownLoadObserver);
								mAlertAppUpgradeDialog.startDownload(resources.getString(R.string.upgrade_ok), resources.getString(R.string.upgrade_install_downloading));
								mFileDownLoadBlock=new FileDownLoadBlock(mUpgrade_url, "/dravafen");
								DravaFenApplication.executeOn(1, mFileDownLoadBlock);
							} else {
								startinStall();//安装
							}

						}
					}).setNegativeButton(resources.getString(R.string.cancel), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mAlertAppUpgradeDialog.dismiss();
						}
					});

			mAlertAppUpgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// Stopping the block and unregistering the observer means a running download
					// no longer feeds this dialog after it closes.
					if (mFileDownLoadBlock != null)
						mFileDownLoadBlock.setStop(true);
					mFileDownLoadSubject.unRegisterObservers(mUpgradeFileDownLoadObserver);
					mAlertAppUpgradeDialog = null;
				}
			});

			mAlertAppUpgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {
					// Showing the dialog is what starts the first download. The same URL and
					// "/dravafen" value are later used to locate the file for install.
					mFileDownLoadSubject.registerObservers(mUpgradeFileDownLoadObserver);
					mAlertAppUpgradeDialog.startDownload(resources.getString(R.string.upgrade_ok), resources.getString(R.string.upgrade_install_downloading));
					mFileDownLoadBlock=new FileDownLoadBlock(mUpgrade_url, "/dravafen");
					DravaFenApplication.executeOn(1, mFileDownLoadBlock);
				}
			});
		}
		if (!mAlertAppUpgradeDialog.isShow())
			mAlertAppUpgradeDialog.show();
	}
	
	/**
	 * 文件下载监听
	 */
	private FileDownLoadObserver mUpgradeFileDownLoadObserver = new FileDownLoadObserver() {

		@Override
		public void refreshProgress(String url, int progress) {
			// The progress value travels in arg1 of the message.
			mUpgradeHandler.obtainMessage(MSG_DOWNLOAD_PROGRESS, progress, 0).sendToTarget();
		}

		@Override
		public void notifyUnzip(String url) {

		}

		@Override
		public void notifyError(String url, String error) {
			mUpgradeHandler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
		}

		@Override
		public void downloadComplete(String url) {
			// The observer removes itself before reporting completion, so it handles no further
			// callbacks for this download.
			mFileDownLoadSubject.unRegisterObservers(this);
			mUpgradeHandler.sendEmptyMessage(MSG_DOWNLOAD_COMPLETE);
		}

	};
	private Handler mUpgradeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_UPGRADE_DIALOG:
				showAlertDialog();
				break;
			case MSG_START_UPGRADE:
				startUpgrade();
				break;
			case MSG_DOWNLOAD_PROGRESS:
				// Updates are ignored when the dialog is gone or hidden, because messages queued
				// earlier can still arrive after the dialog was closed.
				if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
					mAlertAppUpgradeDialog.setProgress(msg.arg1);
				}
				break;
			case MSG_DOWNLOAD_COMPLETE:
				if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
					Resources resources = getResources();
					mAlertAppUpgradeDialog.downloadSucceed(resources.getString(R.string.upgrade_install_downloadsucceed));
				}
				break;
			case MSG_DOWNLOAD_ERROR:
				if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
					Resources resources = getResources();
					mAlertAppUpgradeDialog.downloadError(resources.getString(R.string.upgrade_install_error), resources.getString(R.string.upgrade_install_downloaderror));
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	private void startinStall() {
		// The outcome of the request arrives in either hasPermission or noPermission.
		XXPermissions.with(this)
        .permission("android.permission.REQUEST_INSTALL_PACKAGES")
        .constantRequest()
        .request(new OnPermission(){

			@Override
			public void hasPermission(List<String> granted, boolean isAll) {
				if(mUpgrade_url!=null){
					// The paired BLE connection is dropped before the package is handed to the
					// installer.
					mBleSendProxy.terminateConnectionPaired(false, "startinStall");
					// The path is built from the same "/dravafen" value and URL that the
					// FileDownLoadBlock was created with: the cache directory plus the file name
					// stripped from the URL.
					String mFilePath = FileCacheUtil.getDirCache("/dravafen") + File.separator + FileUtilities.stripFileName(mUpgrade_url);
					AppUtil.installApk(DravaFenUpgradeActivity.this, mFilePath, 1);
				}
			}

			@Override
			public void noPermission(List<String> denied, boolean quick) {
				List<String> list= PermissionUtils.transformText(getBaseContext(),denied);
				// Denied permission names are turned into readable text and joined one per line
				// into the message.
				String message = getString(R.string.message_permission_always_failed, TextUtils.join("\n", list));
				// When quick is true, a dialog explains the failure and its confirm button opens
				// the app's permission settings; the settings call below runs in either case.
				if(quick){
					alertUtils.setTitle(getString(R.string.title_dialog));
					alertUtils.setMsg(message);
					alertUtils.displayDiago(DravaFenUpgradeActivity.this,new AlertUtils.IClickButton() {
						
						@Override
						public void ensure() {
							  alertUtils.closeDialog();
							  XXPermissions.gotoPermissionSettings(DravaFenUpgradeActivity.this);
						}
						
						@Override
						public void cancel() {
							alertUtils.closeDialog();
						}
					});
				}
				XXPermissions.gotoPermissionSettings(DravaFenUpgradeActivity.this);
			}
        	
        });
	
	}
}
