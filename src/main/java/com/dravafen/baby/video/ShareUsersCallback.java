/*
 * Receives the list of users the home's devices are shared with and turns it into the activity's
 * list rows. onSuccess logs the list as JSON along with the current thread's name. It then appends
 * one AdapterItem for each user to mAdapterItems and installs a new MyAdapter on lvContent. It
 * relies on ShareListCallback having cleared mAdapterItems first. onError only logs.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.google.gson.Gson;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class ShareUsersCallback implements IThingResultCallback<List<SharedUserInfoBean>> {
    /**
     * Join point descriptions for the two log sites, built once at class load.
     */
    private static JoinPoint.StaticPart usersSuccessLogPart;
    private static JoinPoint.StaticPart usersErrorLogPart;
    /**
     * The ShareListCallback that started this query; the activity is reached through parent.owner.
     */
    final ShareListCallback parent;

    static {
        initLogParts();
    }

    // Join points for the Log.i calls that are routed through LogAspect
    private static void initLogParts() {
        Factory factory = new Factory("DravafenVideoSharedActivity.java", ShareUsersCallback.class);
        usersSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 173);
        usersErrorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 187);
    }

    ShareUsersCallback(ShareListCallback parent) {
        this.parent = parent;
    }

    static final int logUsersSuccess(ShareUsersCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(List<SharedUserInfoBean> sharedUserInfoBeans) {
        try {
            String tag = parent.owner.TAG;
            // The thread name is appended after a colon, so the log shows which thread delivered
            // the result.
            String msg = "onSuccess: 通过tuya接口获取分享的人员列表成功 " + new Gson().toJson(sharedUserInfoBeans) + ":" + Thread.currentThread().getName();
            JoinPoint point = Factory.makeJP(usersSuccessLogPart, this, null, tag, msg);
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new UsersSuccessLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
            // A null result leaves mAdapterItems empty from the earlier clear and keeps the
            // previous adapter.
            if (sharedUserInfoBeans == null) {
                return;
            }
            // Appends without clearing, so running it twice without ShareListCallback's clear
            // would list each user twice.
            for (SharedUserInfoBean sharedUserInfoBean : sharedUserInfoBeans) {
                // The SDK user name goes into the item's email field, which is the text each row
                // shows.
                parent.owner.mAdapterItems.add(new DravafenVideoSharedActivity.AdapterItem(sharedUserInfoBean.getUserName(), sharedUserInfoBean.getMemeberId()));
            }
            // A new adapter is built on each load, over the same mAdapterItems list, with the
            // shared delete listener and the owner's activity field as context.
            parent.owner.mAdapter = new DravafenVideoSharedActivity.MyAdapter(parent.owner.mAdapterItems, parent.owner.clickListener, parent.owner.activity);
            parent.owner.binding.lvContent.setAdapter(parent.owner.mAdapter);
            parent.owner.mAdapter.notifyDataSetChanged();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called when LogAspect proceeds; only tag and msg reach Log.i.
     */
    static final int logUsersError(ShareUsersCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        try {
            String tag = parent.owner.TAG;
            String msg = "onError: 通过tuya接口获取分享的人员列表报错 " + errorCode + ":" + errorMsg;
            JoinPoint point = Factory.makeJP(usersErrorLogPart, this, null, tag, msg);
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new UsersErrorLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the aspect's checked throwables without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
