/*
 * Consumes a two-element array from an Rx stream. Element 1 holds the day's alarm messages, and
 * the toString of element 0 is the playback data. It rebuilds the fragment's alarmMsgList, keeping
 * only non-null messages that have attached pictures, then refreshes adapter02 and the empty-state
 * views. After that it sets isDataFetched and only then calls parsePlaybackData and
 * localToPlayingItem, so both see the flag already true.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$27 implements Consumer<Object[]> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final CameraLocalPlaybackFragment fragment;
    /**
     * Passed unchanged to parsePlaybackData; this class reads it nowhere else.
     */
    final boolean isAutoPlayFirst;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$27.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1830);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1841);
    }

    CameraLocalPlaybackFragment$27(CameraLocalPlaybackFragment fragment, boolean isAutoPlayFirst) {
        this.fragment = fragment;
        this.isAutoPlayFirst = isAutoPlayFirst;
    }

    @Override
    public void accept(Object[] data) throws Exception {
        try {
            // A null list is treated as empty, so the old entries are still cleared and the empty
            // view is still set.
            List list = (List) data[1];
            if (list == null) {
                list = new ArrayList();
            }
            // Clearing first makes alarmMsgList hold only this response, so messages from a
            // previously loaded day cannot remain.
            this.fragment.alarmMsgList.clear();
            for (int i = 0; i < list.size(); i++) {
                CameraMessageBean cameraMessageBean = (CameraMessageBean) list.get(i);
                // Null entries and messages with an empty picture string are logged and skipped.
                // Example: for 3 messages where one has no pictures, 2 end up in alarmMsgList.
                if (cameraMessageBean == null || TextUtils.isEmpty(cameraMessageBean.getAttachPics())) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, this.fragment.TAG, "报警消息获取成功, 过滤掉非移动侦测事件(移动侦测事件无报警图片)");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$27$AjcClosure1(new Object[]{this, this.fragment.TAG, "报警消息获取成功, 过滤掉非移动侦测事件(移动侦测事件无报警图片)", point}).linkClosureAndJoinPoint(4096)));
                } else {
                    this.fragment.alarmMsgList.add(cameraMessageBean);
                }
            }
            // The empty view is assigned only when nothing survived filtering, while
            // notifyDataSetChanged runs in every case.
            if (this.fragment.alarmMsgList.isEmpty()) {
                this.fragment.adapter02.setEmptyView(R.layout.view_empty_motion);
            }
            this.fragment.adapter02.notifyDataSetChanged();
            this.fragment.showEmptyWhenTimeIsEmpty();
            JoinPoint fetchedPoint = Factory.makeJP(ajc$tjp_1, this, null, this.fragment.TAG, "accept: 数据获取完毕,将isDataFetched置为true");
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$27$AjcClosure3(new Object[]{this, this.fragment.TAG, "accept: 数据获取完毕,将isDataFetched置为true", fetchedPoint}).linkClosureAndJoinPoint(4096)));
            this.fragment.isDataFetched = true;
            // data[0] must not be null, or toString throws and rethrow propagates the exception
            // out of accept.
            this.fragment.parsePlaybackData(data[0].toString(), this.isAutoPlayFirst, this.fragment.lastPlaybackDay);
            this.fragment.localToPlayingItem();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(CameraLocalPlaybackFragment$27 target, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$27 target, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
