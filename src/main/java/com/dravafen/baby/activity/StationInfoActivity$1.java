/*
 * Observer for StationInfoActivity's station-info request: on success it logs the bean as JSON,
 * stops loading, persists the data through SPDeviceSettingInfo and fills the firmware, device id,
 * last sync, IP, time zone and MAC views, tinting the arrow by whether an update is allowed. On
 * failure it logs, hides loading and shows a toast. Each Log call goes through LogAspect.logAround
 * with a closure holding its arguments and a join point built from static parts created once at
 * class load. It writes the activity's package-private binding and canUpdate fields directly.
 */
package com.dravafen.baby.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class StationInfoActivity$1 extends BaseObserver<StationInfoBean> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Source of TAG, binding, canUpdate and stopLoading for both callbacks.
     */
    final StationInfoActivity activity;

    static {
        // Runs at class load, so ajc$tjp_0 and ajc$tjp_1 are set before any callback passes them
        // to Factory.makeJP.
        ajc$preClinit();
    }

    // Static join point descriptors for the Log.i and Log.e calls advised by LogAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("StationInfoActivity.java", StationInfoActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 79);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 105);
    }

    StationInfoActivity$1(StationInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Body reached when LogAspect proceeds through AjcClosure1; observer and point are accepted
     * but unused, and Log.i's int is returned for the closure to box.
     */
    static final int i_aroundBody0(StationInfoActivity$1 observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(StationInfoBean stationInfoBean) {
        // The try lets any Throwable from logAround or the view updates leave onSuccess, which
        // cannot declare checked exceptions.
        try {
            String tag = this.activity.TAG;
            String msg = "onResponse: 获取基站信息 " + new Gson().toJson(stationInfoBean);
            // this is the calling observer; the target is null because Log.i is static.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            // The aspect's Object result is unboxed to int only to match Log.i's return type and
            // is then discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new StationInfoActivity$1$AjcClosure1(new Object[]{this, tag, msg, point})
                    .linkClosureAndJoinPoint(4096)));
            // Loading is stopped before the null check, so the indicator disappears even when the
            // response has no data.
            this.activity.stopLoading();
            this.activity.binding.phLoading.setVisibility(View.GONE);
            StationInfoBean.DataBean data = stationInfoBean.getData();
            // With no data the views keep their placeholders and canUpdate keeps its previous
            // value.
            if (data == null) {
                return;
            }
            // Settings are persisted before any view is touched, keyed by the data's own id.
            SPDeviceSettingInfo.updateStationSetting(data, data.getId());
            String firm = data.getFirmware_ver();
            String deviceId = data.getClient_id();
            String updatedTime = data.getUpdated_at();
            // True only when can_update's string form is exactly "1": a value of 1 gives "1" and
            // true; 0 or a null object ("null") give false.
            this.activity.canUpdate = TextUtils.equals("1", String.valueOf(data.getCan_update()));
            this.activity.binding.tvFirmware.setText(firm);
            this.activity.binding.tvDeviceId.setText(deviceId);
            this.activity.binding.tvLastSync.setText(updatedTime);
            // canUpdate picks the arrow tint: brand_color when an update is possible, title_4
            // otherwise.
            if (this.activity.canUpdate) {
                this.activity.binding.viewArr.setColorFilter(
                        ContextCompat.getColor(this.activity, R.color.brand_color));
            } else {
                this.activity.binding.viewArr.setColorFilter(
                        ContextCompat.getColor(this.activity, R.color.title_4));
            }
            this.activity.binding.tvIp.setText(data.getIp());
            this.activity.binding.tvTimeZone.setText(data.getTime_zone());
            // The MAC is the part of client_id after the first underscore, e.g. "ab_001122334455"
            // gives "001122334455"; a client_id with no underscore makes the index throw, and the
            // catch rethrows it.
            this.activity.binding.tvMacAddress.setText(
                    StringUtil.formatMacAddress(data.getClient_id().split("_")[1]));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Body reached when LogAspect proceeds through AjcClosure3; it logs the message with the
     * exception's stack trace and returns Log.e's int.
     */
    static final int e_aroundBody2(StationInfoActivity$1 observer, String tag, String msg, Throwable e, JoinPoint point) {
        return Log.e(tag, msg, e);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = this.activity.TAG;
            // The same message literal is passed to the join point and the closure, so the aspect
            // and the Log.e call see identical arguments.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null,
                    new Object[]{tag, "onError: 获取基站信息报错", e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new StationInfoActivity$1$AjcClosure3(new Object[]{this, tag, "onError: 获取基站信息报错", e, point})
                    .linkClosureAndJoinPoint(4096)));
            // On failure phLoading is hidden as on success, and the exception's display message
            // is shown as a toast.
            this.activity.stopLoading();
            this.activity.binding.phLoading.setVisibility(View.GONE);
            ToastUtil.showMsg(e.getDisplayMessage());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable from the around advice unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
