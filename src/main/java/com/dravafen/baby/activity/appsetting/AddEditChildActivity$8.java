/*
 * Handles the add-child chain from AddEditChildActivity.postChild when no child was passed in:
 * createChild is flat-mapped into ChildModel.updateChildList, so onSuccess only runs after the
 * child list has been refreshed and receives that refresh's Boolean, which it ignores. Success
 * logs, stops the loading indicator, shows the save_succ toast and closes the activity; failure
 * logs the ApiException, stops loading and toasts its display message while the form stays open.
 * An error in either the create or the refresh reaches onFail, so a created child may still be
 * missing from the local list. Both Log calls pass through LogAspect.logAround as closures.
 */
package com.dravafen.baby.activity.appsetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddEditChildActivity$8 extends UISafeBaseObserver<Boolean, LifecycleOwner> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final AddEditChildActivity activity;

    static {
        ajc$preClinit();
    }

    AddEditChildActivity$8(AddEditChildActivity addEditChildActivity, LifecycleOwner owner) {
        super(owner);
        this.activity = addEditChildActivity;
    }

    /**
     * Body run by AddEditChildActivity$8$AjcClosure1; observer and join point are carried along,
     * while only tag and message reach Log.i.
     */
    static final int i_aroundBody0(AddEditChildActivity$8 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(Boolean data) {
        try {
            String tag = this.activity.TAG;
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "onResponse: 网络请求更新孩子列表信息成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$8$AjcClosure1(new Object[]{this, tag, "onResponse: 网络请求更新孩子列表信息成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            this.activity.stopLoading();
            ToastUtil.showSuccess(this.activity.getString(R.string.save_succ));
            this.activity.finish();
        } catch (Throwable thrown) {
            // Lets the Throwable that logAround declares leave onSuccess unchanged, without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    static final int e_aroundBody2(AddEditChildActivity$8 observer, String tag, String msg, Throwable e, JoinPoint joinPoint) {
        return Log.e(tag, msg, e);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = this.activity.TAG;
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{tag, "onError: 获取 child 和 设备的关联关系报错,利用界面跳转更新孩子信息", e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$8$AjcClosure3(new Object[]{this, tag, "onError: 获取 child 和 设备的关联关系报错,利用界面跳转更新孩子信息", e, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            this.activity.stopLoading();
            ToastUtil.showError(e.getDisplayMessage());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Run once from the static block, so ajc$tjp_0 and ajc$tjp_1 exist before the first callback
     * builds a join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AddEditChildActivity.java", AddEditChildActivity$8.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 664);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 672);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
