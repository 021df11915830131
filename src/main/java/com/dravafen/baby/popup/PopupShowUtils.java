/*
 * Shows dialog-fragment popups on the current or a given activity and tracks them in a list, so a
 * new alarm popup can replace an older one of the same kind. Every show overload funnels into the
 * three-argument show, which removes matching entries from popupList, appends the new popup and
 * commits it. showAlert batches requests for one second and shows only the newest. dismiss and
 * hideBreathPopup remove entries from the same list, which all these methods share.
 */
package com.dravafen.baby.popup;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.dialog.AlarmBreathWhenSomePosturePopup;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.popup.center.AbsCenterPopup;
import com.dravafen.baby.popup.center.BreathPopup;
import com.dravafen.baby.popup.center.CenterPopModel;
import com.dravafen.baby.utils.platform.AppManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PopupShowUtils {
    private static final String TAG = "PopupShowUtils";

    /**
     * Popups shown through this instance and not yet removed; show scans it to find older popups
     * to replace.
     */
    private List<AbsPopup> popupList = new ArrayList<>();
    /**
     * Set to the wall-clock time of each show that reaches the fragment commit.
     */
    private long lastPopTime;

    //一秒之后显示集合中最后加入的弹窗, 显示之后清空集合
    private final List<AbsPopup> popupCheckList = new ArrayList<>();
    /**
     * The pending one-second timer; null or disposed means no batch is waiting, so the next
     * showAlert starts a new one.
     */
    private Disposable popSubscribe;

    /**
     * Only the two holders below build instances.
     */
    private PopupShowUtils() {
    }

    /**
     * Lazy holder: the nested class, and so the instance, is created on first getInstance call,
     * and the JVM runs that initialisation once.
     */
    private static class Holder {
        private static final PopupShowUtils instance = new PopupShowUtils();
    }

    /**
     * A second, separate instance with its own lists, so popups shown through it are not matched,
     * replaced or dismissed by the default instance.
     */
    private static class GuideViewHolder {
        private static final PopupShowUtils instance = new PopupShowUtils();
    }

    public static PopupShowUtils getInstance() {
        return Holder.instance;
    }

    public static PopupShowUtils getInstanceInGuideView() {
        return GuideViewHolder.instance;
    }


    /**
     * A null activity makes show fall back to AppManager's current activity; a null callback is
     * passed to setCallback as is.
     */
    public boolean show(AbsPopup absPopup) {
        return show(null, absPopup, null);
    }

    public boolean show(Activity activity, AbsPopup absPopup) {
        return show(activity, absPopup, null);
    }

    public boolean show(AbsPopup absPopup, AbsPopup.ClickOkCallback okCallback) {
        return show(null, absPopup, okCallback);
    }

    /**
     * Calls within the timer window collect here and only the last one is shown. For example, A at
     * 0 ms, B at 300 ms and C at 800 ms start one timer at A; at about 1000 ms only C is shown,
     * with no callback, and the list is emptied.
     */
    public void showAlert(AbsPopup absPopup){
        popupCheckList.add(absPopup);
        if (popSubscribe == null || popSubscribe.isDisposed()){
            popSubscribe = Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        AbsPopup absPopup1 = popupCheckList.get(popupCheckList.size() - 1);
                        show(absPopup1,null);
                        popupCheckList.clear();
                        popSubscribe.dispose();
                    }, throwable -> Log.i(TAG, throwable.getMessage()));
        }
    }

    public boolean show(Activity mcurrentActivity, AbsPopup absPopup, AbsPopup.ClickOkCallback okCallback) {

        // This flag is set before any check, so it is set even when show returns false.
        NewHomeActivity.Companion.setToOtherActivity(true);
        Activity activity;
        if (mcurrentActivity == null){
            activity = AppManager.getInstance().currentActivity();
        }else {
            activity = mcurrentActivity;
        }
        if (activity == null || absPopup == null) return false;
        //同类型的报警弹窗只保留最新的一个
        CenterPopModel centerPopModel;
        int aleartType = -100;
        int isBaby4 = 0;
        // isBaby4 becomes 1 only for a centre popup whose model holds a baby4 device; it picks the
        // replacement rule below.
        boolean isCenter = absPopup instanceof AbsCenterPopup;
        if (isCenter){
            centerPopModel = ((AbsCenterPopup) absPopup).getCenterPopModel();
            DeviceBean deviceBean = centerPopModel.getDeviceBean();
            if (deviceBean != null && deviceBean.isBaby4()){
                isBaby4 = 1;
            }
        }

        if (popupList != null){
            Log.i(TAG, "检测是否有同类型的已弹出的报警弹窗");
            boolean isResetCenterPop = false;
            Iterator<AbsPopup> iterator = popupList.iterator();
            while (iterator.hasNext()){
                AbsPopup absPopupTmp = iterator.next();
                if (absPopupTmp == null){
                    continue;
                }
                if (absPopupTmp instanceof AbsCenterPopup && isCenter){
                    CenterPopModel centerPopModelTmp = ((AbsCenterPopup) absPopupTmp).getCenterPopModel();
                    CenterPopModel centerPopModelCur = ((AbsCenterPopup) absPopup).getCenterPopModel();

                    // For a baby4 device the new popup replaces every listed centre popup whose
                    // device is also baby4, whatever its alert type, and isResetCenterPop stays
                    // false.
                    if (isBaby4 == 1){
                        DeviceBean deviceBean = centerPopModelTmp.getDeviceBean();
                        if (deviceBean != null && deviceBean.isBaby4()){
                            iterator.remove();
                            absPopupTmp.dismissAllowingStateLoss();
                        }
                    }else {
                        // Otherwise a listed centre popup is replaced only when its alert type
                        // equals the new one's; both models must be non-null to compare.
                        if (centerPopModelTmp != null
                                && centerPopModelCur != null
                                && centerPopModelTmp.getAlertType() == centerPopModelCur.getAlertType()){
                            aleartType = centerPopModelTmp.getAlertType();
                            Log.i(TAG, "show: 找到同类型的已显示的报警弹窗,先取消旧的弹窗显示,再显示新的, type=:" + aleartType);
                            iterator.remove();
                            absPopupTmp.dismissAllowingStateLoss();
                            isResetCenterPop = true;
                        }
                    }
                }

                // Posture-breath popups follow the same rule: an older one with an equal alert
                // type is dismissed and dropped.
                if (absPopupTmp instanceof AlarmBreathWhenSomePosturePopup &&
                        absPopup instanceof AlarmBreathWhenSomePosturePopup){
                    CenterPopModel centerPopModelTmp = ((AlarmBreathWhenSomePosturePopup) absPopupTmp).getCenterPopModel();
                    CenterPopModel centerPopModelCur = ((AlarmBreathWhenSomePosturePopup) absPopup).getCenterPopModel();
                    if (centerPopModelTmp != null
                            && centerPopModelCur != null
                            && centerPopModelTmp.getAlertType() == centerPopModelCur.getAlertType()){
                        aleartType = centerPopModelTmp.getAlertType();
                        Log.i(TAG, "show: 找到同类型的已显示的报警弹窗,先取消旧的弹窗显示,再显示新的, type=:" + aleartType);
                        iterator.remove();
                        absPopupTmp.dismissAllowingStateLoss();
                        isResetCenterPop = true;
                    }
                }

            }

            if (!isResetCenterPop && isCenter){
                Log.i(TAG, "show: 未找到同类型的已显示的报警弹窗,直接显示显示新的, type=:" + ((AbsCenterPopup) absPopup).getCenterPopModel().getAlertType());
            }
        }else {
            Log.i(TAG, "absPopups == null,弱引用对象列表被回收了");
        }
        Log.i(TAG, "show: 调用显示dialog的方法");
        // The popup is added before the activity check, so it stays listed even when the activity
        // is not an AppCompatActivity and false is returned.
        if (popupList == null) {
            Log.i(TAG, "absPopups == null,弱引用对象列表被回收了,重新创建列表");
            popupList = new ArrayList<>();
        }
        popupList.add(absPopup);

        // The callback is attached before the commit, so the popup holds it once it is shown.
        absPopup.setCallback(okCallback);

        if (activity instanceof AppCompatActivity) {
            Log.i(TAG, "show: activity满足显示activity条件");
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(absPopup, absPopup.TAG)
                    .show(absPopup).commitNowAllowingStateLoss();
            // commitNowAllowingStateLoss adds the fragment at once rather than scheduling it, and
            // does not throw if the activity state was already saved.
            lastPopTime = System.currentTimeMillis();
            return true;
        } else {
            Log.i(TAG, "show: 当前activity不满足显示弹框条件" + activity);
        }
        return false;
    }

    public void dismiss(AbsPopup absPopup) {
        if (absPopup != null) {
            Log.i(TAG, "找到符合条件的某个弹窗,执行dismiss操作");
            absPopup.dismissAllowingStateLoss();
        }
        // The popup is dismissed first and then removed from the list; a popup that is not listed
        // is still dismissed.
        if (popupList.size() > 0) {
            popupList.remove(absPopup);
        }
    }

    public void dismiss() {
        if (popupList == null) {
            Log.i(TAG, "push_notice: 取消弹窗显示, popupList == null, return");
            return;
        }
        Iterator<AbsPopup> iterator = popupList.iterator();
        while (iterator.hasNext()) {
            AbsPopup popup = iterator.next();
            // Each non-null entry leaves the list before it is dismissed; null entries are skipped
            // here, so the logged size counts only nulls, which clear() then removes.
            if (popup != null) {
                iterator.remove();
                popup.dismissAllowingStateLoss();
            }
        }
        Log.i(TAG, "push_notice: 移除所有弹窗, size:" + popupList.size());
        popupList.clear();
    }

    /**
     * 将当前显示的呼吸弹窗隐藏掉
     */
    public void hideBreathPopup() {
        if (popupList == null) {
            return;
        }
        // Matches are collected and removed after the indexed loop, since removing inside it would
        // skip the element that shifts into the current index.
        List<AbsPopup> hidePopList = new ArrayList<>();
        for (int i = 0; i < popupList.size(); i++) {
            AbsPopup absPopup = popupList.get(i);
            if (absPopup == null) {
                continue;
            }
            if (absPopup instanceof BreathPopup) {
                Log.i(TAG, "hideBreathPopup: 隐藏呼吸报警弹框");
                // Only a popup that is added and visible is dismissed, but every BreathPopup is
                // dropped from the list either way.
                if (absPopup.isAdded() && absPopup.isVisible()) {
                    absPopup.dismissAllowingStateLoss();
                }
                hidePopList.add(absPopup);
            } else {
                Log.i(TAG, "hideBreathPopup: 当前弹框不是呼吸弹框，不执行操作");
            }
        }
        popupList.removeAll(hidePopList);
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect replacement and
     * dismissal here.
     */
    public List<AbsPopup> getPopupList() {
        return popupList;
    }
}
