/*
 * Shows and hides modal loading, progress-percentage and success/failure tip dialogs. Most dialogs
 * are kept in static fields, so a later hide call can find the dialog an earlier show call opened;
 * showLoadingDialog instead hands its dialog straight to the caller. Public show methods skip a
 * finishing Activity, then build the dialog directly on the main thread or post the build through
 * the Activity's runOnUiThread. Private builders reuse a loading dialog while it is still showing,
 * and hide methods dismiss the dialog, ignoring window errors, then clear its field. Success and
 * failure tips share one dialog and one SafeHandler, which is replaced per tip and schedules the
 * auto-hide once the status animation ends.
 */
package com.calverex.smart.uispecs.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.loading.CustomStatusView;
import com.calverex.smart.uispecs.component.util.UiThreadUtil;
import com.calverex.smart.uispecs.component.util.Utils;

/**
 * 进度工具
 */
public class ProgressUtils {

    private static Dialog mFailView; //失败、成功bottom 对话框

    private static Dialog mLoadingFullPage; //loading utils
    private static Dialog mLoadingInPage;

    private static Dialog mProgressLoading; //progressView

    private static Dialog mLoadingInPageAnimView;

    /**
     * This handler is replaced on each tip and nulled by hideSuccAndFailView. Any auto-hide
     * posted to it is dropped when it is destroyed.
     */
    public static SafeHandler safeHandler;

    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private ProgressUtils() {

    }

    /**
     * 为正在显示的全屏 loading 设置 dismiss 监听
     *
     * @param onDismissListener dismiss 监听
     * @return 是否设置成功
     */
    public static boolean setFullLoadingViewDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Only a currently visible full-page loading accepts the listener. If that dialog is
        // dismissed or was never created, false tells the caller the listener will not fire.
        if (mLoadingFullPage != null && mLoadingFullPage.isShowing()) {
            mLoadingFullPage.setOnDismissListener(onDismissListener);
            return true;
        }
        return false;
    }

    /**
     * Shows the shared full-page loading with no caption. Off the main thread the show is posted
     * through runOnUiThread, which needs an Activity, so a plain Context passed from a worker
     * thread shows nothing.
     */
    public static synchronized void showLoadingViewFullPage(final Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            fullPageLoadingShow(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullPageLoadingShow(context, "");
                    }
                });
            }
        }

    }

    /**
     * On the main thread the returned dialog is the one just shown or reused. Off the main thread
     * the show is only posted, so the return value is whatever mLoadingFullPage held at call time,
     * which may be null or an older dialog.
     */
    public static synchronized Dialog showLoadingViewFullPageWithDialog(final Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (UiThreadUtil.isMainThread()) {
            return fullPageLoadingShow(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullPageLoadingShow(context, "");
                    }
                });
            }
        }
        return mLoadingFullPage;

    }

    /**
     * Unlike the other loading calls, this builds a fresh dialog every time and keeps no reference
     * to it, so hideLoadingViewFullPage cannot close it; the caller must dismiss the returned
     * dialog. Off the main thread nothing is shown and null comes back.
     */
    public static synchronized Dialog showLoadingDialog(final Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (UiThreadUtil.isMainThread()) {
            return fullPageLoadingDialog(context, "");
        }
        return null;
    }

    /**
     * Same as the no-text overload, but the caption comes from a string resource; descResId must
     * be a valid string id or getString throws.
     */
    public static synchronized Dialog showLoadingDialog(final Context context, final int descResId) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (UiThreadUtil.isMainThread()) {
            return fullPageLoadingDialog(context, context.getString(descResId));
        }
        return null;
    }

    /**
     * Off the main thread, descResId is resolved inside the posted runnable, so the lookup happens
     * on the UI thread just before the dialog is shown.
     */
    public static synchronized void showLoadingViewFullPage(final Context context, final int descResId) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            fullPageLoadingShow(context, context.getString(descResId));
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullPageLoadingShow(context, context.getString(descResId));
                    }
                });
            }

        }
    }

    /**
     * An empty or null message hides the caption, as handled in fullPageLoadingShow.
     */
    public static synchronized void showLoadingViewFullPage(final Context context, final String messageInFt) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            fullPageLoadingShow(context, messageInFt);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullPageLoadingShow(context, messageInFt);
                    }
                });
            }
        }
    }

    /**
     * Uses the in-page dialog, which is held in a field separate from the full-page one, so both
     * can be visible at once and each is closed by its own hide method.
     */
    public static synchronized void showLoadViewInPage(final Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            inPageLoadingShow(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inPageLoadingShow(context, "");
                    }
                });
            }
        }
    }

    public static synchronized void showLoadViewInPage(final Context context, final String messageInFt) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            inPageLoadingShow(context, messageInFt);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inPageLoadingShow(context, messageInFt);
                    }
                });
            }
        }
    }

    /**
     * Delegates with an empty message, which leaves the layout's own caption text in place.
     */
    public static synchronized void showLoadingAnimViewInPage(final Context context) {
        showLoadingAnimViewInPage(context, "");
    }

    public static synchronized void showLoadingAnimViewInPage(final Context context, final String messageInFt) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            inPageAnimViewLoadingShow(context, messageInFt);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inPageAnimViewLoadingShow(context, messageInFt);
                    }
                });
            }
        }
    }

    /**
     * value is shown as a percentage. Calling again while the dialog is up swaps new content into
     * the same dialog, so repeated calls update the number rather than stack dialogs.
     */
    public static synchronized void showProgressView(final Context context, final int value) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (UiThreadUtil.isMainThread()) {
            progressViewShow(context, value);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressViewShow(context, value);
                    }
                });
            }
        }
    }


    /**
     * Returns null only for a finishing Activity; otherwise it returns the full-page dialog,
     * whether newly created or reused.
     */
    private static synchronized Dialog fullPageLoadingShow(Context context, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // 已有正在显示的全屏 loading 时直接复用
        if (mLoadingFullPage == null || !mLoadingFullPage.isShowing()) {
            // A new Dialog is created only when none is visible, so two show calls in a row leave
            // one dialog and the second message is ignored.
            mLoadingFullPage = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View mView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
            TextView tv = mView.findViewById(R.id.tv_upgrade_device_cut_off);
            ProgressBar progressBar = mView.findViewById(R.id.pb_upgrade_device_cut_off);
            // Tints the spinner with the theme's N1 color, the same color used for the caption
            // text.
            progressBar.setIndeterminateTintList(createDefaultProgressDrawableColor());
            // An empty or null message hides the caption completely, leaving only the spinner.
            if (!TextUtils.isEmpty(message)) {
                tv.setVisibility(View.VISIBLE);
                tv.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
                tv.setText(message);
            } else {
                tv.setVisibility(View.GONE);
            }
            mLoadingFullPage.setContentView(mView);

            mLoadingFullPage.setCanceledOnTouchOutside(false);
            // show can throw when the window can no longer be attached. The error is only logged
            // and the field still holds the unshown dialog; hide calls then skip it because
            // isShowing is false.
            try {
                mLoadingFullPage.show();
            } catch (Exception e) {
                L.e("ProgressUtils.fullPageLoadingShow", e.getLocalizedMessage());
            }
        }
        return mLoadingFullPage;
    }

    /**
     * Checks for a null context, which the stored-dialog builders do not, and lets any exception
     * from show reach the caller.
     */
    private static synchronized Dialog fullPageLoadingDialog(Context context, String message) {
        Dialog dialog = null;
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        // Uses the same style and layout as the stored full-page dialog, so the two look alike.
        dialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        View mView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
        TextView tv = mView.findViewById(R.id.tv_upgrade_device_cut_off);
        if (!TextUtils.isEmpty(message)) {
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
            tv.setText(message);
        }else {
            tv.setVisibility(View.GONE);
        }
        // Debug log only. Because %X formats a negative int as unsigned, an opaque color such as
        // 0xFF000000 prints with its alpha as "#FF000000", eight digits despite the 06 width.
        L.d("ProgressUtils", "********fullPageLoadingShow: textcolor->" + String.format("#%06X", 0xFFFFFFFF & (createDefaultProgressDrawableColor().getDefaultColor())));
        ProgressBar progressBar = mView.findViewById(R.id.pb_upgrade_device_cut_off);
        progressBar.setIndeterminateTintList(createDefaultProgressDrawableColor());
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Sets the dialog window to 110 dp wide by 122 dp tall, converted to pixels for the given
     * context; getWindow must return a window, so the dialog has to be constructed first.
     */
    private static synchronized void setDialogSize(Context context, Dialog mDialog) {
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        int scrrenH = Utils.convertDpToPixel(context, 122);
        int screenW = Utils.convertDpToPixel(context, 110);
        lp.width = screenW;
        lp.height = scrrenH;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * Not synchronized, unlike the full-page builder; it is reached only on the main thread,
     * either directly or through runOnUiThread.
     */
    private static void inPageLoadingShow(Context context, String messageInFt) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A visible in-page dialog is reused, so its text stays as first set.
        if (mLoadingInPage == null || !mLoadingInPage.isShowing()) {
            mLoadingInPage = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View mView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_in_page, null);
            TextView tv = mView.findViewById(R.id.tv_loading);
            // With an empty message, the TextView keeps the text defined in the layout instead of
            // being hidden.
            if (!TextUtils.isEmpty(messageInFt)) {
                tv.setText(messageInFt);
            }
            mLoadingInPage.setContentView(mView);
            mLoadingInPage.show();
        }
    }

    /**
     * Uses a style with no window style and turns off cancel-on-outside-touch, so a tap beside the
     * spinner does not close it.
     */
    private static void inPageAnimViewLoadingShow(Context context, String messageInFt) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mLoadingInPageAnimView == null || !mLoadingInPageAnimView.isShowing()) {
            mLoadingInPageAnimView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount_NoWindowStyle);
            View mView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_in_page_anim, null);
            TextView tv = mView.findViewById(R.id.tv_loading);
            if (!TextUtils.isEmpty(messageInFt)) {
                tv.setText(messageInFt);
            }
            mLoadingInPageAnimView.setCanceledOnTouchOutside(false);
            mLoadingInPageAnimView.setContentView(mView);
            mLoadingInPageAnimView.show();
        }

    }

    /**
     * Falls back to the generic warning string from resources.
     */
    public static void showFailView(Context context) {
        showFailView(context, context.getResources().getString(R.string.warn));
    }

    /**
     * This failure tip stays on screen until hideSuccAndFailView is called, because no auto-hide
     * is scheduled here.
     */
    public static void showFailView(Context context, String warn) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Success and failure calls all share this tip dialog and reuse it while the field is set.
        // It therefore keeps the context it was first built with until hideSuccAndFailView clears
        // it; each call only replaces the content view.
        if (mFailView == null) {
            mFailView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);
        TextView text = mView.findViewById(R.id.tv);
        text.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        text.setText(warn);

        CustomStatusView statusView = mView.findViewById(R.id.customView);
        statusView.loadFial();
        // Replacing the handler drops any auto-hide left over from an earlier timed tip, so that
        // hide cannot close this tip.
        invalidOldAndNewHandler(context);
        mFailView.setContentView(mView);
        mFailView.show();
    }

    public static void showFailView(Context context, int resId) {
        showFailView(context, context.getResources().getString(resId));
    }

    /**
     * Auto-hides stayMillis after the failure animation ends, not after show. For example, a
     * stayMillis of 1500 keeps the tip up 1.5 s past the end of the animation.
     */
    public static void showFailView(final Context context, int resId, final int stayMillis) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mFailView == null) {
            mFailView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }
        // The new handler must exist before the animation listener fires, because the listener
        // reads safeHandler when the animation ends.
        invalidOldAndNewHandler(context);

        View mView = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);
        TextView text = mView.findViewById(R.id.tv);
        text.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        text.setText(resId);

        CustomStatusView statusView = mView.findViewById(R.id.customView);
        // The listener runs once the failure animation ends, and that is what starts the stay
        // timer.
        statusView.loadFial(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // safeHandler is null if hideSuccAndFailView ran before the animation finished; in
                // that case nothing is posted and the dialog is already gone.
                if (null != safeHandler) {
                    safeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSuccAndFailView();
                        }
                    }, stayMillis);
                }

            }
        });
        mFailView.setContentView(mView);
        mFailView.show();
    }

    /**
     * Same flow as the resource overload, with the text passed in directly.
     */
    public static void showFailView(final Context context, String resString, final int stayMillis) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mFailView == null) {
            mFailView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }

        invalidOldAndNewHandler(context);

        View mView = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);
        TextView text = mView.findViewById(R.id.tv);
        text.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        text.setText(resString);

        CustomStatusView statusView = mView.findViewById(R.id.customView);
        statusView.loadFial(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != safeHandler) {
                    safeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSuccAndFailView();
                        }
                    }, stayMillis);
                }

            }
        });
        mFailView.setContentView(mView);
        mFailView.show();
    }

    /**
     * Destroys the current handler, then creates a new one on the context's main looper. With a
     * null context, the destroyed handler stays in the field.
     */
    private static void invalidOldAndNewHandler(Context context) {
        if (null != safeHandler) {
            safeHandler.destroy();
        }
        if (null != context) {
            safeHandler = new SafeHandler(context.getMainLooper());
        }
    }

    /**
     * Resolves the string resource and shows the success tip without auto-hide.
     */
    public static void showSuccView(Context context, int resString) {
        showSuccView(context, context.getResources().getString(resString));
    }

    /**
     * Works like the timed failure tip but plays the success animation; the hide is posted
     * stayMillis after that animation ends.
     */
    public static void showSuccView(Context context, int resString, final int stayMillis) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mFailView == null) {
            mFailView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }

        invalidOldAndNewHandler(context);

        View mView = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);
        TextView text = mView.findViewById(R.id.tv);
        text.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        text.setText(resString);
        CustomStatusView statusView = mView.findViewById(R.id.customView);
        statusView.loadSuccess(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != safeHandler) {
                    safeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSuccAndFailView();
                        }
                    }, stayMillis);
                }
            }
        });
        mFailView.setContentView(mView);
        mFailView.show();
    }

    /**
     * Counterpart of the timed success tip that takes its text as a string.
     */
    public static void showSuccView(Context context, String s, final int stayMillis) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mFailView == null) {
            mFailView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }
        invalidOldAndNewHandler(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);
        TextView text = mView.findViewById(R.id.tv);
        text.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        text.setText(s);
        CustomStatusView statusView = mView.findViewById(R.id.customView);
        statusView.loadSuccess(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != safeHandler) {
                    safeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSuccAndFailView();
                        }
                    }, stayMillis);
                }
            }
        });
        mFailView.setContentView(mView);
        mFailView.show();
    }

    public static void showSuccView(Context context) {
        showSuccView(context, context.getResources().getString(R.string.success));
    }


    /**
     * Makes the caption visible before setting its text; no auto-hide is scheduled.
     */
    public static void showSuccView(Context context, String msg) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mFailView == null) {
            mFailView = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);

        TextView text = mView.findViewById(R.id.tv);
        text.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        text.setVisibility(View.VISIBLE);
        text.setText(msg);
        CustomStatusView statusView = mView.findViewById(R.id.customView);
        statusView.loadSuccess();
        // The handler is replaced after the animation starts but before show, so a pending hide
        // from an earlier tip is cancelled.
        invalidOldAndNewHandler(context);
        mFailView.setContentView(mView);
        mFailView.show();
    }

    /**
     * Shared hide path for every tip and the target of every auto-hide. It destroys and clears the
     * handler first, so no queued hide runs afterwards, then dismisses the dialog.
     */
    public static void hideSuccAndFailView() {
        if (null != safeHandler) {
            safeHandler.destroy();
            safeHandler = null;
        }
        if (mFailView != null) {
            if (mFailView.isShowing()) {
                // The dialog was built with a theme, so getContext returns a ContextWrapper around
                // the context passed in; unwrapping one level gives the Activity to check.
                Context context = ((ContextWrapper) mFailView.getContext()).getBaseContext();
                if ((context instanceof Activity)) {
                    // The dialog is dismissed only when the Activity is not finishing. The else-if
                    // branch covers an Activity that is destroyed but not finishing; there dismiss
                    // is still tried and any error is ignored.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissDialogWithIgnoreError(mFailView);
                    } else if (!((Activity) context).isFinishing()) {
                        dismissDialogWithIgnoreError(mFailView);
                    }
                } else {
                    dismissDialogWithIgnoreError(mFailView);
                }
            }
            // Cleared in every case, so the next tip builds a fresh dialog with the caller's
            // context.
            mFailView = null;
        }

    }

    /**
     * The dismiss listener set below clears the field, so after any dismiss the next call builds a
     * new dialog.
     */
    private static void progressViewShow(Context context, int value) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mProgressLoading == null) {
            mProgressLoading = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_progress_loading, null);
        TextView progress = mView.findViewById(R.id.tv_progress);
        progress.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        // The number is not clamped; for example, 42 shows "42%" and 130 shows "130%".
        progress.setText(value + "%");
        mProgressLoading.setContentView(mView);
        mProgressLoading.show();
        // A listener is set on every call; only the latest is kept, and all of them do the same
        // thing.
        mProgressLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mProgressLoading = null;
            }
        });
    }

    /**
     * Uses the same dismiss pattern as hideSuccAndFailView. The field is cleared even when the
     * dialog was not showing or its Activity was finishing, so the next show always starts fresh.
     */
    public static synchronized void hideLoadingViewFullPage() {
        if (mLoadingFullPage != null) {
            if (mLoadingFullPage.isShowing()) {
                Context context = ((ContextWrapper) mLoadingFullPage.getContext()).getBaseContext();
                if ((context instanceof Activity)) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissDialogWithIgnoreError(mLoadingFullPage);
                    } else if (!((Activity) context).isFinishing()) {
                        dismissDialogWithIgnoreError(mLoadingFullPage);
                    }
                } else {
                    dismissDialogWithIgnoreError(mLoadingFullPage);
                }
            }

            mLoadingFullPage = null;
        }
    }

    /**
     * Closes only the in-page dialog; the full-page and animated in-page dialogs have their own
     * hide methods.
     */
    public static synchronized void hideLoadingViewInPage() {
        if (mLoadingInPage != null) {
            if (mLoadingInPage.isShowing()) {
                Context context = ((ContextWrapper) mLoadingInPage.getContext()).getBaseContext();
                if ((context instanceof Activity)) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissDialogWithIgnoreError(mLoadingInPage);
                    } else if (!((Activity) context).isFinishing()) {
                        dismissDialogWithIgnoreError(mLoadingInPage);
                    }
                } else {
                    dismissDialogWithIgnoreError(mLoadingInPage);
                }
            }

            mLoadingInPage = null;
        }
    }


    /**
     * Catches the exception dismiss throws when the window is no longer attached, so hide calls do
     * not fail during teardown.
     */
    private static void dismissDialogWithIgnoreError(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            //没有正确使用窗口
        }
    }

    /**
     * Applies the same dismiss pattern as the other hide methods to the animated in-page dialog.
     */
    public static synchronized void hideLoadingAnimViewInPage() {
        if (mLoadingInPageAnimView != null) {
            if (mLoadingInPageAnimView.isShowing()) {
                Context context = ((ContextWrapper) mLoadingInPageAnimView.getContext()).getBaseContext();
                if ((context instanceof Activity)) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        mLoadingInPageAnimView.dismiss();
                        dismissDialogWithIgnoreError(mLoadingInPageAnimView);
                    } else if (!((Activity) context).isFinishing()) {
                        dismissDialogWithIgnoreError(mLoadingInPageAnimView);
                    }
                } else {
                    dismissDialogWithIgnoreError(mLoadingInPageAnimView);
                }
            }
            mLoadingInPageAnimView = null;
        }

    }

    /**
     * Unlike the other hide methods, a finishing Activity leads to an early return that only drops
     * the reference.
     */
    public static synchronized void hideProgressView() {
        if (mProgressLoading != null) {
            if (mProgressLoading.isShowing()) {
                Context context = ((ContextWrapper) mProgressLoading.getContext()).getBaseContext();
                if ((context instanceof Activity)) {
                    // The outer branch has already established an Activity, so this returns when
                    // it is finishing. The later else-if is therefore reached only for a destroyed
                    // Activity that is not finishing.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        mProgressLoading = null;
                        return;
                    }
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissDialogWithIgnoreError(mProgressLoading);
                    } else if (!((Activity) context).isFinishing()) {
                        dismissDialogWithIgnoreError(mProgressLoading);
                    }
                } else {
                    dismissDialogWithIgnoreError(mProgressLoading);
                }
            }
            // Cleared whether or not a dismiss was attempted, which lets progressViewShow build a
            // new dialog next time.
            mProgressLoading = null;
        }
    }

    /**
     * Builds a single-color list from the theme's N1 color. It is built anew on each call, so a
     * theme change takes effect on the next dialog.
     */
    private static ColorStateList createDefaultProgressDrawableColor() {
        return ColorStateList.valueOf(ThingTheme.INSTANCE.B1().N5().getN1());
    }
}
