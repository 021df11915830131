package com.dravafen.baby.activity;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.diagnosis.annotations.StationBind;
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect;
import com.dravafen.baby.manager.DialogManager;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.setting.station.model.StationSettingViewModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$16 extends UISafeBaseObserver<StationInfoBean, LifecycleOwner> {
	BindStationActivity$16(final BindStationActivity activity, LifecycleOwner lifecycle) {
		super(lifecycle);
		this.activity = activity;
	}

	@Override
	public void onRequestStart(Disposable d) {
		super.onRequestStart(d);
		// The super call runs first, and then the Disposable is kept in the activity's
		// checkBindDispose, where activity code can dispose this request.
		activity.checkBindDispose = d;
	}

	/**
	 * 成功处理
	 */
	@Override
	public void onSuccess(StationInfoBean stationInfoBean) {
		// After the activity has flagged a bind timeout, late results are dropped so they cannot
		// change the view state again.
		if (activity.isBindTimeout){
			return;
		}
		if (stationInfoBean != null ){
			if (activity.isChangeWiFi){
				//从wifi 错误状态过来，修改绑定的状态为正常
				StationSettingViewModel stationSettingViewModel = DravafenGlobalViewModel.Companion.stationSettingViewModel(activity.stationId);
				// getValue() is used directly, so this branch needs the station's setting LiveData
				// to already hold a value; status is set to 1 and the same object is pushed back
				// through updateSettingInfo.
				stationSettingViewModel.getStationSettingLiveData().getValue().setStatus(1);
				stationSettingViewModel.updateSettingInfo(stationSettingViewModel.getStationSettingLiveData().getValue());
				activity.finish();

			}else {
				if (stationInfoBean.getData().isOnline()){
					// Pending handler messages 7 and 1 are cleared so their delayed work does not
					// fire after the station reports online.
					activity.handler.removeMessages(7);
					activity.handler.removeMessages(1);
					// This lookup uses StationModel's current station id, while the Wi-Fi-change
					// branch above uses activity.stationId.
					DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId()).updateSettingInfo(stationInfoBean.getData());
					activity.handleViewStatus(180);// 绑定成功
					VibratorTool.getOneVibrator(AppContext.INSTANCE.getAppContext());
					//添加3s 显示
					Single.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
							.subscribe((Long t1)-> {
								if (activity.isShowDialog){
									DialogManager.getDialogManager().dialogAddBreathingDevice(activity,activity,activity.deviceType);
									activity.isShowDialog = false;
								}

							},((throwable -> {
								throwable.printStackTrace();
							})));

				}else{
					activity.updateChildList();//更新列表也保证状态是正确的
				}

			}

		}else {
			// A null result is handled like a failure, with the same handler cleanup and status
			// 181 as onFailAroundBody.
			activity.handler.removeMessages(1);
			activity.handleViewStatus(181);
		}

	}

	@Override
	@StationBind(type = 114)
	public void onFail(ApiException e) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, e);
			// The aspect gets a closure holding this, e and the join point, and the handler and
			// view updates run only when the advice invokes the closure, which calls
			// onFailAroundBody.
			DiagnosisAspect.aspectOf().stationBindDiagnosis(new BindStationActivity$16$AjcClosure1(new Object[]{this, e, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	final BindStationActivity activity;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static void ajc$preClinit() {
		Factory factory = new Factory("BindStationActivity.java",
				BindStationActivity$16.class);
		// This static part describes execution of the public void method onFail(ApiException) on
		// this class, which is the join point passed to the diagnosis advice.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"onFail", "com.dravafen.baby.activity.BindStationActivity$16",
				"com.dravafen.net.exception.ApiException", "e", "", "void"), 824);
	}

	/**
	 * Stops pending message 1 and switches the view to status 181, the same outcome as a null
	 * success result.
	 */
	static final void onFailAroundBody(BindStationActivity$16 observer,
			ApiException e, JoinPoint joinPoint) {
		observer.activity.handler.removeMessages(1);
		observer.activity.handleViewStatus(181);
	}

	// Rethrows checked throwables from the woven advice without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		ajc$preClinit();
	}
}
