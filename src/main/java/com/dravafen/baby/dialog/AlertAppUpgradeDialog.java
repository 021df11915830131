/*
 * Wraps an Android Dialog that prompts for an app upgrade and then shows download progress on a
 * bar scaled 0 to 1000. Callers construct it, call builder() to inflate the layout with every part
 * hidden, chain the setters to record the title, message and buttons, then call show(). show()
 * runs setLayout to reveal only the recorded parts and pick the button backgrounds. During a
 * download, startDownload, downloadError and downloadSucceed repaint the positive button, message
 * and bar and move mUpgradeState, which getmUpgradeState exposes. Every setter and show use views
 * created in builder(), so builder() must run first.
 */
package com.dravafen.baby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravafen.baby.R;

public class AlertAppUpgradeDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_msg1;
    private TextView txt_title;
    private Button btn_pos;
    private Button btn_neg;
    private ProgressBar mProgressBar;
    private ImageView img_line;
    private Display display;
    /**
     * Each flag is set by its matching setter; setLayout reads them to decide which views become
     * visible.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public enum AppUpgradeState {
        Idle, DownLoading, DownloadError, DownLoadComplete
    }

    /**
     * Starts as DownLoading, is reset to Idle by every show(), and afterwards changes only through
     * the three download methods.
     */
    private AppUpgradeState mUpgradeState = AppUpgradeState.DownLoading;

    public AppUpgradeState getmUpgradeState() {
        return mUpgradeState;
    }

    public AlertAppUpgradeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so that builder() can size the dialog panel from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public AlertAppUpgradeDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_app_upgrade, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_msg1 = (TextView) view.findViewById(R.id.txt_msg1);
        // Every optional part starts hidden; setLayout later shows the ones the setters asked for.
        txt_msg1.setVisibility(View.GONE);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        mProgressBar.setVisibility(View.GONE);
        // Progress runs from 0 to 1000, so half is 500 and full is 1000.
        mProgressBar.setMax(1000);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context,R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AlertAppUpgradeDialog setTitle(String title) {
        showTitle = true;
        // An empty title falls back to a built-in placeholder; null is not equal to "", so it goes
        // straight to setText.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public AlertAppUpgradeDialog setMsg1(String msg) {
        showMsg = true;
        // Same empty-string fallback as setTitle, with its own placeholder.
        if ("".equals(msg)) {
            txt_msg1.setText("内容");
        } else {
            txt_msg1.setText(msg);
        }
        return this;
    }

    public AlertAppUpgradeDialog setCancelable(boolean cancel) {
        // Needs builder() first, because dialog is null until then.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertAppUpgradeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertAppUpgradeDialog setPositiveButton(String text,
                                                   final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        // A click only forwards to the caller's listener, which must be non-null; the dialog stays
        // open unless that listener dismisses it.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public AlertAppUpgradeDialog setNegativeButton(String text,
                                                   final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    private void setLayout() {
        // Reapplied on each show(), so the normal bar drawable replaces any error drawable left by
        // downloadError.
        mProgressBar
                .setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_horizontal));
        // With neither a title nor a message set, a default title is shown so the dialog is not
        // empty.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        // Showing a message also reveals the progress bar, reset to 0 on every show().
        if (showMsg) {
            txt_msg1.setVisibility(View.VISIBLE);
            txt_msg1.setTextColor(Color.BLACK);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
        }

        // With no buttons set, a single positive button appears whose only action is to dismiss
        // the dialog.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_pos.setEnabled(true);
        }

        // With both buttons set, the negative one gets the left selector, the positive one the
        // right selector, and the divider image is shown.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public boolean isShow() {
        // Returns false while builder() has not yet created the dialog.
        return dialog == null ? false : dialog.isShowing();
    }


    /**
     * Expects a value on the 0-to-1000 scale set in builder(); for example, 250 shows a quarter.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void show() {
        mUpgradeState = AppUpgradeState.Idle;
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
    }
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        dialog.setOnShowListener(onShowListener);
    }

    public void startDownload(String txtpos, String msg1) {
        Resources mResources = context.getResources();
        // The positive button stays disabled for the whole download; downloadError and
        // downloadSucceed re-enable it.
        btn_pos.setEnabled(false);
        mUpgradeState = AppUpgradeState.DownLoading;
        mProgressBar
                .setProgressDrawable(mResources.getDrawable(R.drawable.progressbar_horizontal));
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        btn_pos.setText(txtpos);
        btn_pos.setTextColor(mResources
                .getColor(R.color.actionsheet_blue));
        txt_msg1.setText(msg1);
    }

    public void downloadError(String error, String msg1) {
        btn_pos.setEnabled(true);
        mUpgradeState = AppUpgradeState.DownloadError;
        mProgressBar.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.progressbar_error_horizontal));
        // The bar is left at 500 of 1000, half full, in the error drawable, however far the
        // download got.
        mProgressBar.setProgress(500);
        btn_pos.setText(error);
        btn_pos.setTextColor(Color.RED);
        txt_msg1.setText(msg1);
    }

    public void downloadSucceed(String msg1){
        btn_pos.setEnabled(true);
        mUpgradeState = AppUpgradeState.DownLoadComplete;
        mProgressBar.setVisibility(View.VISIBLE);
        // 1000 fills the bar completely; the button text set by startDownload is left as it is.
        mProgressBar.setProgress(1000);
        txt_msg1.setText(msg1);
    }
}
