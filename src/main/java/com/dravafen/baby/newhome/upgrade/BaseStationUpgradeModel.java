/*
 * Adds station-specific tracking of an in-progress firmware upgrade, kept in two shared-preference
 * keys: a device info record and the time it was saved. A record older than five minutes is wiped
 * on construction, and removeUpgradingInfoInTime schedules the same wipe five minutes ahead.
 * checkUpgradingResultInverse polls the server every ten seconds while a record for the given id
 * exists, handing each response to StationUpgradeCheckConsumer. Failure or exit of the update
 * process disposes that poll.
 */
package com.dravafen.baby.newhome.upgrade;

import android.text.TextUtils;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.dravafen.baby.utils.sp.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseStationUpgradeModel extends BaseUpgradeModel {
	private static final String TAG = "BaseStationUpgradeModel";
	private Disposable checkUpgradingResultDisposable;

	public BaseStationUpgradeModel(DeviceBean deviceBean, FirmwareUpgradeViewModel viewModel) {
		super(deviceBean, viewModel);
		// 5 * 60 * 1000 = 300000 ms. A saved time older than that is treated as stale.
		if (System.currentTimeMillis() - SPUtils.getLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY") > 5 * 60 * 1000) {
			removeUpgradingInfo();
		}
	}

	/**
	 * 检查升级结果
	 */
	protected void checkUpgradingResultInverse(String type, String id) {
		String lastUpgradingInfo = SPUtils.getString("KEY_LAST_UPDATE_DEVICE_INFO");
		// The record must be non-empty and begin with the device id. A prefix match is enough.
		if (!TextUtils.isEmpty(lastUpgradingInfo) && lastUpgradingInfo.startsWith(id)) {
			// The first poll fires after 10 s, then every 10 s, on a new thread. retry()
			// resubscribes to the whole interval after any error, so a failed request restarts the
			// 10 s wait instead of ending the poll.
			checkUpgradingResultDisposable = Observable.interval(10, 10, TimeUnit.SECONDS)
					.subscribeOn(Schedulers.newThread())
					.flatMap(new Function<Long, ObservableSource<FirmwareCheckBean>>() {

						@Override
						public ObservableSource<FirmwareCheckBean> apply(Long aLong) throws Exception {
							return DeviceModel.getInstance()
									.checkDeviceFirmUpdate(type, id);
						}
					})
					.retry()
					.subscribe(new StationUpgradeCheckConsumer(this, lastUpgradingInfo));
		}
	}

	private Disposable removeUpgradingInfoDisposable;

	/**
	 * 超时5分钟后, 删除本地记录的升级中
	 */
	public void removeUpgradingInfoInTime() {
		// Disposing the earlier timer first makes repeated calls restart the five-minute window
		// rather than stack timers.
		if (removeUpgradingInfoDisposable != null && !removeUpgradingInfoDisposable.isDisposed()) {
			removeUpgradingInfoDisposable.dispose();
		}
		removeUpgradingInfoDisposable = Observable.timer(5 * 60, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.newThread())
				.subscribe(aLong -> removeUpgradingInfo());
	}

	/**
	 * 删除本地记录的升级中.
	 */
	public void removeUpgradingInfo() {
		// An empty string and 0 are the no-upgrade state that the constructor and
		// checkUpgradingResultInverse look for.
		SPUtils.putString("KEY_LAST_UPDATE_DEVICE_INFO", "");
		SPUtils.putLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY", 0);
	}

	@Override
	protected void handleUpdateFailure() {
		super.handleUpdateFailure();
		// The base failure handling runs first, then the result poll is stopped.
		if (checkUpgradingResultDisposable != null && !checkUpgradingResultDisposable.isDisposed()) {
			checkUpgradingResultDisposable.dispose();
		}
	}

	@Override
	protected void exitUpdateProcess() {
		super.exitUpdateProcess();
		if (checkUpgradingResultDisposable != null && !checkUpgradingResultDisposable.isDisposed()) {
			checkUpgradingResultDisposable.dispose();
		}
	}
}
