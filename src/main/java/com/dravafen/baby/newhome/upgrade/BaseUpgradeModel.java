/*
 * Base for device firmware upgrade flows. It holds the device, the view model showing upgrade
 * status and version strings, and subclasses implement auto-update toggling, checking and
 * starting. It provides a single-shot process timeout that fires on the main thread, logs, posts a
 * failure message and FAILURE status, then calls handleUpdateFailure.
 * syncLatestVersionInfoToServer writes latestFirmware into the local device caches and sends it to
 * the server. Log calls run through LogAspect.logAround using AspectJ closures and static
 * join-point descriptions built once in the class initializer.
 */
package com.dravafen.baby.newhome.upgrade;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.utils.AppContext;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseUpgradeModel {

	private static final String TAG = "BaseUpgradeModel";
	public DeviceBean deviceBean;
	public FirmwareUpgradeViewModel firmwareUpgradeViewModel;
	public String currentFirmwareFromServer;
	/**
	 * This is the value syncLatestVersionInfoToServer writes everywhere; if it is still null, null
	 * is written.
	 */
	protected String latestFirmware;
	private Disposable processUpdateTimeoutDisposable;
	/**
	 * Filled by initJoinPoints in the static block before any instance exists.
	 */
	private static JoinPoint.StaticPart timeoutLogPoint;
	private static JoinPoint.StaticPart syncVersionLogPoint;

	static {
		initJoinPoints();
	}

	public BaseUpgradeModel(DeviceBean deviceBean, FirmwareUpgradeViewModel firmwareUpgradeViewModel) {
		this.deviceBean = deviceBean;
		this.firmwareUpgradeViewModel = firmwareUpgradeViewModel;
	}

	public abstract void openOrCloseAutoUpdate(boolean isOpen);

	public abstract void checkingForUpdate();

	public abstract void startUpdate();

	/**
	 * startProcessUpdateTimeoutCountdown
	 *
	 * @param seconds countdown time
	 */
	public void startProcessUpdateTimeoutCountdown(int seconds) {
		// Cancelling any running countdown first keeps only one timeout alive, so a restart
		// replaces the pending failure rather than adding one.
		removeProcessUpdateTimeoutDisposable();
		// The timer waits on a new thread but delivers on the main thread, where LiveData setValue
		// must be called.
		processUpdateTimeoutDisposable = Observable.timer(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
			try {
				// LogAspect.logAround receives the closure; when it proceeds, TimeoutLogClosure
				// calls logError. The int result is unboxed and dropped.
				Conversions.intValue(LogAspect.aspectOf().logAround(
						new TimeoutLogClosure(
								new Object[]{
										this,
										TAG,
										"升级过程超时,提示升级失败!!!",
										Factory.makeJP(timeoutLogPoint, this, null, TAG, "升级过程超时,提示升级失败!!!")
								}
						).linkClosureAndJoinPoint(4096)
				));
				firmwareUpgradeViewModel.errorMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.firmware_update_failure));
				firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);

				// Subclasses tear down their own work here; the station model disposes its result
				// poll.
				handleUpdateFailure();
			} catch (Throwable thrown) {
				// A throwable is rethrown unchanged, without wrapping.
				throw sneakyThrow(thrown);
			}
		});
	}

	/**
	 * The closures proceed to this method. Only tag and msg reach Log.e; the model and join point
	 * are just passed through.
	 */
	static final int logError(BaseUpgradeModel model, String tag, String msg, JoinPoint point) {
		return Log.e(tag, msg);
	}

	/**
	 * remove countdown timer, interrupt timing
	 */
	public void removeProcessUpdateTimeoutDisposable() {
		if (processUpdateTimeoutDisposable != null && !processUpdateTimeoutDisposable.isDisposed()) {
			processUpdateTimeoutDisposable.dispose();
		}
	}

	/**
	 * called when the update fails, subclasses override
	 */
	protected void handleUpdateFailure() {

	}

	/**
	 * The base exit only cancels the timeout, so overrides call super to keep it.
	 */
	protected void exitUpdateProcess() {
		removeProcessUpdateTimeoutDisposable();
	}

	/**
	 * sync latest firmware version to server
	 */
	public void syncLatestVersionInfoToServer() {
		try {
			deviceBean.setFirmware_ver(latestFirmware);
			DeviceModel.getInstance().updateDeviceInfo(deviceBean);
			// The device is looked up in BabyModel by its id as a string. If no copy is found
			// there, only the direct record and the server are updated.
			DeviceBean deviceInBaby = BabyModel.getInstance().getDeviceById(deviceBean.getId() + "");
			if (deviceInBaby != null) {
				deviceInBaby.setFirmware_ver(latestFirmware);
				DravafenGlobalViewModel.Companion.deviceViewModel(deviceInBaby.getId()).updateDevice(deviceInBaby);
			}
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new SyncVersionLogClosure(
							new Object[]{
									this,
									TAG,
									"上报最新版本到服务器",
									Factory.makeJP(syncVersionLogPoint, this, null, TAG, "上报最新版本到服务器")
							}
					).linkClosureAndJoinPoint(4096)
			));
			if (deviceBean != null) {
				// The server call sends the id and version. SyncVersionObserver reloads the device
				// list on success.
				DeviceModel.getInstance().updateDeviceInfo(deviceBean.getId() + "", latestFirmware, new SyncVersionObserver(this));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static final int logInfo(BaseUpgradeModel model, String tag, String msg, JoinPoint point) {
		return Log.i(tag, msg);
	}

	/**
	 * Describes each wrapped call as a call to a static Log method that takes tag and msg Strings
	 * and returns int.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("BaseUpgradeModel.java", BaseUpgradeModel.class);
		syncVersionLogPoint = factory.makeSJP(
				"method-call",
				factory.makeMethodSig(
						"9",
						"i",
						"android.util.Log",
						"java.lang.String:java.lang.String",
						"tag:msg",
						"",
						"int"
				),
				109
		);
		timeoutLogPoint = factory.makeSJP(
				"method-call",
				factory.makeMethodSig(
						"9",
						"e",
						"android.util.Log",
						"java.lang.String:java.lang.String",
						"tag:msg",
						"",
						"int"
				),
				70
		);
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased at run time, so any throwable escapes without a throws
		// clause. The RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
