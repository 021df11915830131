/*
 * Collects the current and new ONVIF password from the view, hands them to the model as a
 * two-entry map, and turns the messages the model posts back into view updates. The model is built
 * with the presenter's mHandler, so its results arrive in handleMessage. changePwd shows loading
 * first, and each handled reply hides it again.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.model.CameraOnvifChangePwdModel;
import com.calverex.smart.ipc.panelmore.model.ICameraOnvifChangePwdModel;
import com.calverex.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;

import java.util.HashMap;

public class CameraOnVifChangePwdPresenter extends BasePanelMorePresenter {

    ICameraOnvifChangePwdModel mModel;
    Context context;
    ICameraOnvifChangePwdView mView;

    public CameraOnVifChangePwdPresenter(Context c, ICameraOnvifChangePwdView v, String devId) {
        super(c);
        this.context = c;
        mView = v;
        // Passing mHandler lets the model post its results into handleMessage, and setmModel
        // registers the model with the base presenter.
        mModel = new CameraOnvifChangePwdModel(c, devId, mHandler);
        setmModel(mModel);
    }

    public void changePwd() {
        mView.showLoading();
        String currentPwd = mView.getCurrentPwd();
        String newPwd = mView.getNewPwd();
        // The model receives the keys oldpwd and newpwd, so renaming them changes what is sent.
        HashMap<String, String> pwdMap = new HashMap<>();
        pwdMap.put("oldpwd", currentPwd);
        pwdMap.put("newpwd", newPwd);

        mModel.changePwd(pwdMap);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mView.hideLoading();
                mView.changeSucc();
                break;
            case 2:
                mView.hideLoading();
                String errmsg = "";
                // msg.obj is unboxed as an int: 1 picks the wrong-password text and 2 the
                // illegal-password text. Any other value leaves errmsg empty, so the dialog shows
                // no message.
                if ((int) msg.obj == 1) {
                    errmsg = context.getString(R.string.ipc_errmsg_onvif_wrong_pwd);
                } else if ((int) msg.obj == 2) {
                    errmsg = context.getString(R.string.ipc_errmsg_onvif_illegal_pwd);
                }

                CameraDialogUtil.getInstance().getConfirmDialog(context, "", errmsg, context.getString(R.string.thing_confirm), true, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click) {
                        return true;
                    }
                }).show();
                break;
        }
        return super.handleMessage(msg);
    }


}
