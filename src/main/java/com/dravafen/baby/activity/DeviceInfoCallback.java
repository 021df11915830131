/*
 * Takes the device-info response for a DeviceInfoActivity and writes it into that activity's views
 * and cached DeviceBean. Each callback first sends its log call through LogAspect.logAround inside
 * a closure, info on success and error on failure, then hides the loading placeholder. The static
 * join point descriptors are built once when the class loads, so they exist before any callback
 * runs.
 */
package com.dravafen.baby.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.UpdateBabyBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeviceInfoCallback extends BaseObserver<UpdateBabyBean> {
  private static JoinPoint.StaticPart ajc$tjp0;
  private static JoinPoint.StaticPart ajc$tjp1;
  final DeviceInfoActivity activity;

  static {
    ajc$postClinit();
  }

  DeviceInfoCallback(DeviceInfoActivity activity) {
    this.activity = activity;
  }

  private static void ajc$postClinit() {
    Factory factory = new Factory("DeviceInfoActivity.java", DeviceInfoCallback.class);
    // Describes the Log.i(tag, msg) call that onSuccess routes through the advice.
    ajc$tjp0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 58);
    // Describes the Log.e(tag, msg, tr) call that onFail routes through the advice.
    ajc$tjp1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 86);
  }

  /**
   * The real logging performed when the advice proceeds with the error closure.
   */
  static final int errorAroundBody2(DeviceInfoCallback callback, String tag, String msg, Throwable tr, final JoinPoint joinPoint) {
    return Log.e(tag, msg, tr);
  }

  /**
   * The real logging performed when the advice proceeds with the info closure.
   */
  static final int infoAroundBody0(DeviceInfoCallback callback, String tag, String msg, final JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  @Override
  public void onSuccess(UpdateBabyBean response) {
    String tag = this.activity.TAG;
    String message = "onResponse: 获取Baby 信息 " + new Gson().toJson(response);
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp0, this, null, new Object[]{tag, message});
    try {
      // The advice's boxed int is unboxed and discarded; anything it throws, checked or not,
      // leaves through rethrow.
      Conversions.intValue(LogAspect.aspectOf().logAround(new DeviceInfoActivity1InfoClosure(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
    this.activity.vb.phLoading.setVisibility(View.GONE);
    DeviceBean data = response.getData();
    // The new firmware version is stored in the shared bean and then read back from it for
    // updateView.
    this.activity.deviceBean.setFirmware_ver(data.getFirmware_ver());
    String percent = data.getPercent();
    String client_id = data.getClient_id();
    // The formatted last sync time also decides whether the battery level is shown.
    String jodaNormalFormatTimeByTimeStamp = DateUtil.getJodaNormalFormatTimeByTimeStamp(data.getLast_at(), true, true);
    DeviceInfoActivity deviceInfoActivity = this.activity;
    deviceInfoActivity.updateView(deviceInfoActivity.deviceBean.getFirmware_ver(), percent, client_id, jodaNormalFormatTimeByTimeStamp, DeviceDefaultNameUnit.getDefaultName(this.activity.deviceBean.getType(),this.activity.deviceBean.getSub_type()));
    // The arrow is tinted in the brand colour only when an update is available, otherwise in
    // title_4.
    if (data.canUpdate()) {
      this.activity.vb.viewArr.setColorFilter(ContextCompat.getColor(this.activity, R.color.brand_color));
    } else {
      this.activity.vb.viewArr.setColorFilter(ContextCompat.getColor(this.activity, R.color.title_4));
    }
    String mac = data.getMac();
    // MAC fallback: use the response's MAC; if empty, use the one BabyModel holds for this id; if
    // that is empty too, take the part after the first "_" of client_id, so "abc_112233" gives
    // "112233". A client_id without "_" throws, and a missing device leaves mac empty.
    if (TextUtils.isEmpty(mac)) {
      DeviceBean deviceById = BabyModel.getInstance().getDeviceById(response.getData().getId());
      if (deviceById != null) {
        mac = deviceById.getMac();
        if (TextUtils.isEmpty(mac)) {
          mac = deviceById.getClient_id().split("_")[1];
        }
      }
    }
    this.activity.vb.tvMacAddress.setText(StringUtil.formatMacAddress(mac));
  }

  @Override
  public void onFail(ApiException e) {
    String tag = this.activity.TAG;
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp1, this, null, new Object[]{tag, "onError: 获取Baby 信息报错", e});
    try {
      Conversions.intValue(LogAspect.aspectOf().logAround(new DeviceInfoActivity1ErrorClosure(new Object[]{this, tag, "onError: 获取Baby 信息报错", e, joinPoint}).linkClosureAndJoinPoint(4096)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
    // The failure path hides the loading placeholder and shows the error message.
    this.activity.vb.phLoading.setVisibility(View.GONE);
    ToastUtil.showMsg(e.getDisplayMessage());
  }

  // Rethrows any Throwable from the around advice without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable pass out unchanged, and the RuntimeException return
    // type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
