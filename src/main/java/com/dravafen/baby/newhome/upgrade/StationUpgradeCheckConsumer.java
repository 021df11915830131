/*
 * Receives each firmware-check response from the station upgrade poll and logs the check through
 * LogAspect. It then compares the upgrade record with the station id joined to the firmware
 * version the server reports. The record is captured when the poll starts, so later changes to the
 * stored preference do not affect this consumer.
 */
package com.dravafen.baby.newhome.upgrade;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class StationUpgradeCheckConsumer implements Consumer<FirmwareCheckBean> {
	final BaseStationUpgradeModel station;
	final String lastUpgradingInfo;

	private static JoinPoint.StaticPart logPoint;

	static {
		initJoinPoints();
	}

	StationUpgradeCheckConsumer(BaseStationUpgradeModel station, String lastUpgradingInfo) {
		this.station = station;
		this.lastUpgradingInfo = lastUpgradingInfo;
	}

	/**
	 * The closure proceeds here; only tag and msg reach Log.i.
	 */
	static final int logInfo(StationUpgradeCheckConsumer consumer, String tag, String msg, JoinPoint point) {
		return Log.i(tag, msg);
	}

	@Override
	public void accept(FirmwareCheckBean response) {
		try {
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new StationUpgradeCheckConsumerLogClosure(
							new Object[]{
									this,
									"BaseStationUpgradeModel",
									"new_upgrade -> 检测了升级",
									Factory.makeJP(logPoint, this, null, "BaseStationUpgradeModel", "new_upgrade -> 检测了升级")
							}
					).linkClosureAndJoinPoint(4096)
			));
			// Builds the id-plus-version string by concatenation, the id-first shape
			// checkUpgradingResultInverse tests with startsWith. response.getData() must be
			// non-null here.
			TextUtils.equals(lastUpgradingInfo, station.deviceBean.getId() + response.getData().getFirmware_ver());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("BaseStationUpgradeModel.java", StationUpgradeCheckConsumer.class);
		// Describes the wrapped Log.i call for LogAspect.
		logPoint = factory.makeSJP(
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
				53
		);
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Rethrows the throwable unchanged, checked or not, without declaring it.
		throw (T) thrown;
	}
}
