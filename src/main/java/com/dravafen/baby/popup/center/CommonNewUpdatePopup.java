/*
 * Shows a modal update prompt on a BasePopupWindow. The constructor inflates the layout and turns
 * off outside-touch and back-key dismissal. It then wires the close icon and the update button to
 * the callback. Chained setters fill in the icon and matching title, the version text, and whether
 * the close icon is shown; a caller builds the popup and then shows it.
 */
package com.dravafen.baby.popup.center;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;

import razerdp.basepopup.BasePopupWindow;

public class CommonNewUpdatePopup extends BasePopupWindow {

    private final ImageView ivCancel;
    private final ImageView ivType;
    private final TextView tvNewVersion, tvContent, tvTitle;

    public CommonNewUpdatePopup(Context context, OnUpdateConfirmCallback callback) {
        super(context);
        setContentView(R.layout.layout_popup_device_firmware_upgrade);
        // With both disabled, only the two button handlers below can close the popup.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        ivCancel = getContentView().findViewById(R.id.iv_close);
        ivType = getContentView().findViewById(R.id.iv_update_type_icon);
        TextView tv_update_now = getContentView().findViewById(R.id.tv_update_now);
        tvNewVersion = getContentView().findViewById(R.id.tv_new_version);
        tvContent = getContentView().findViewById(R.id.tv_new_version_content);
        tvTitle = getContentView().findViewById(R.id.tv_new_version_title);

        // Each space in the button label becomes a line break; for example "Update now" becomes
        // "Update\nnow".
        String textContent = tv_update_now.getText().toString();
        textContent = textContent.replaceAll(" ", "\n");
        tv_update_now.setText(textContent);

        // dismiss sits inside the null check, so with a null callback neither button closes the
        // popup.
        ivCancel.setOnClickListener(v-> {
            if (callback != null) {
                callback.onUpdateCancel();
                dismiss();
            }
        });
        tv_update_now.setOnClickListener(v-> {
            if (callback != null) {
                callback.onUpdateConfirm();
                dismiss();
            }
        });
    }

    public CommonNewUpdatePopup setIcon(int resID) {
        ivType.setImageResource(resID);
        // The title follows the icon: the app-update icon selects the application-upgrade string,
        // and any other resource id selects the firmware string.
        if (resID == R.mipmap.ic_update_app) {
            tvTitle.setText(AppContext.INSTANCE.getAppContext().getString(R.string.application_upgrade));
        } else {
            tvTitle.setText(AppContext.INSTANCE.getAppContext().getString(R.string.firm_new_firmware_available));
        }
        return this;
    }

    public CommonNewUpdatePopup setUpdateInfo(String version, String content) {
        tvNewVersion.setText(version);
        tvContent.setText(content);
        return this;
    }

    /**
     * Passing false changes nothing and does not make a hidden icon visible again; INVISIBLE keeps
     * the icon's layout space.
     */
    public CommonNewUpdatePopup setIsMust(boolean must) {
        if (must) {
            ivCancel.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    public interface OnUpdateConfirmCallback {
        void onUpdateConfirm();

        void onUpdateCancel();
    }
}
