/*
 * Runs the storage-card settings screen. It relays clicks, switches and checks to an
 * IStorageCardModel, and turns the model's handler messages into toasts, dialogs and list
 * refreshes. A 2061 reply reports the card state and decides which dialog to show or whether to
 * load storage figures. Formatting opens a ProgressTitleView and polls the model for a percentage
 * through MSG_REQUEST_SD_FORMAT_PERCENT, with the answer arriving as 2062. Polling stops at 100,
 * at a value outside 0 to 100, or when no dialog exists. mProgressView is the state shared across
 * these steps: it is set when the format dialog opens and cleared when that dialog ends.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardFormat;
import com.calverex.smart.ipc.panelmore.model.IStorageCardModel;
import com.calverex.smart.ipc.panelmore.model.StorageCardModel;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;
import com.calverex.smart.ipc.panelmore.view.ProgressTitleView;

public class StoragePresenter extends BasePanelMorePresenter {

    private static final String TAG = "StoragePresenter";

    protected IStorageCardModel mModel;
    protected IStorageCardView mView;

    protected Context mContext;

    private ProgressTitleView mProgressView;

    /**
     * These are private codes the presenter posts to itself to drive polling, and they share
     * mHandler with the model's codes.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    private static final int MSG_REQUEST_SD_STORGE = 1026;
    /**
     * TIME_SPACE is passed to showProgress with each percentage. The delays are milliseconds for
     * sendEmptyMessageDelayed.
     */
    private static final int TIME_SPACE = 150;
    private static final int FULL_PERCENT = 100;
    private static final int MESSAGE_DELAY_LONG = 2000;
    private static final int MESSAGE_DELAY_SHORT = 1000;

    /**
     * These are card-state values read from a 2061 reply whose arg1 is 0. Any other value is
     * treated as a working card.
     */
    private static final int DISPLAY_WRONG_CODE = 2;
    private static final int DISPLAY_INSUFFICIENT_CODE = 3;
    private static final int FORMAT_CODE = 4;
    private static final int NO_SD_CODE = 5;

    public StoragePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        initData(context, view, devId);
    }

    /**
     * The view must implement IStorageCardView, or the cast fails.
     */
    protected void initData(Context context, IBaseListView view, String devId) {
        this.mContext = context;

        this.mView = (IStorageCardView) view;
        this.mModel = new StorageCardModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onClick(String id) {
        mView.showLoading();
        mModel.onOperateClick(id);
    }

    public void onSwitch(String id, boolean open) {
        mView.showLoading();
        mModel.onOperateSwitch(id, open);
    }

    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperateCheck(id, checked);
    }

    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            // msg.obj is turned into text and then parsed, so both an Integer and a numeric String
            // are accepted.
            int percent = Integer.parseInt(String.valueOf(msg.obj));

            //没有初始化进度view
            if (mProgressView == null) {
                // Without a dialog, the percentage is dropped and no further poll is queued, which
                // ends the polling loop.
                return;
            }

            // For example, 40 moves the bar and polls again after 1000 ms. 100 shows success,
            // closes the dialog and re-reads storage 1000 ms later. -1 or 150 closes the dialog
            // and posts MSG_FORMAT_FAIL.
            if (percent >= 0 && percent < FULL_PERCENT) {
                mProgressView.showProgress(percent, TIME_SPACE);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
            } else if (percent == FULL_PERCENT) {
                mProgressView.showProgress(percent, TIME_SPACE);
                CameraToastUtil.shortToast(mContext, R.string.pps_format_succeed);
                mProgressView.onDestroy();
                mProgressView = null;
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, MESSAGE_DELAY_SHORT);
            } else {
                mProgressView.onDestroy();
                mProgressView = null;
                mHandler.sendEmptyMessage(StorageCardModel.MSG_FORMAT_FAIL);
            }
        } else {
            //没有获取到则延迟2s重新获取
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The model asks for an unmount through this message. Its MSG_SDCARD_UMOUNT_SUCC reply
            // then closes the activity.
            case StorageCardModel.MSG_SDCARD_UMOUNT:
                mView.showLoading();
                mModel.requestSDCardUMount();
                break;
            case StorageCardModel.MSG_SDCARD_UMOUNT_SUCC:
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                mView.finishActivity();
                break;
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_SUCC:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_UMOUNT_SUCC:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_UMOUNT_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_FORMAT_SUCC:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_FORMAT_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_SDCARD_IS_NONE:
                mView.showSDCardNoneDialog();
                break;
            // The two self-posted codes only forward a request to the model, and nothing is drawn
            // here.
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;
            case 1203:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_OPERATE_SUCC:
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case StorageCardModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            // In this format-start reply, arg1 of 1 shows obj as the error text. Otherwise the
            // progress dialog opens and the first percentage poll is queued one second later.
            case 2059:
                if (msg.arg1 == 1) {//fail
                    CameraToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    showFormatSdCard();
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 2060:
                handleSDcardStatus(msg);
                break;
            case 2061:
                handleSDStatus(msg);
                break;
            case 2062:
                updateSDFormatCallback(msg);
                break;
            // arg1 of 1 closes any open progress dialog and shows obj as the error text. Any other
            // arg1 resumes polling one second later.
            case 2063:
                mView.hideLoading();
                if (msg.arg1 == 1) {
                    if (mProgressView != null) {
                        mProgressView.onDestroy();
                        mProgressView = null;
                    }
                    CameraToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case FuncSDCardFormat.MSG_CONFIRM_FORMAT:
                mView.hideLoading();
                mView.confirmSDCardFormatDialog();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * Shows loading, which handleSDStatus hides when a 2061 reply comes back.
     */
    public void requestIsExistSDcard() {
        mView.showLoading();
        mModel.isExistSDCard();
    }

    public void requestSDStorage() {
        mModel.requestSDStorage();
    }

    /**
     * The progress dialog is opened before the request, so that polled percentages have a dialog
     * to update.
     */
    public void formatSDcard() {
        showFormatSdCard();
        mModel.formatSDCard();
    }

    private void showFormatSdCard() {
        // Each call builds a new dialog that cannot be cancelled and replaces whatever
        // mProgressView held.
        mProgressView = new ProgressTitleView(mContext);
        mProgressView.setDialogCannotCancel();
        mProgressView.setTipVisible(true);
        mProgressView.showTip(mContext.getString(R.string.thing_keep_power_working));
        mProgressView.setBarColor(Color.parseColor("#7ED321"));
        mProgressView.setBgBarColor(Color.parseColor("#337ED321"));
        mProgressView.showDialog();
    }

    private void handleSDStatus(Message msg) {
        mView.hideLoading();
        switch (msg.arg1) {
            case 0:
                //是否存在SD卡
                L.d(TAG, msg.obj + " ------------------------------------");
                // A null state is handled as a timeout rather than being cast.
                if (msg.obj == null) {
                    mView.showTimeOutDialog();
                    return;
                }
                // For example, 3 shows the low-capacity dialog and still loads storage figures, 4
                // offers formatting, and 5 shows the no-card dialog. A value such as 0 or 1
                // dismisses the no-card dialog and loads storage.
                int state = (int) msg.obj;
                if (state == DISPLAY_WRONG_CODE) {//显示 SD卡错误
                    mView.showSDCardErrorDialog();
                } else if (state == DISPLAY_INSUFFICIENT_CODE) {//容量不足
                    mView.showSDCardMerroylessDialog();
                    requestSDStorage();
                } else if (state == FORMAT_CODE) {
                    mView.showSDCardFormat();
                } else if (state == NO_SD_CODE) {//SD卡不存在
                    mView.showSDCardNoneDialog();
                } else {//正常
                    mView.dismissSDCardNoneDialog();
                    requestSDStorage();
                }
                break;

            case 1:
                mView.showTimeOutDialog();
                break;
            default:
                break;
        }
    }

    private void handleSDcardStatus(Message msg) {
        // A total space of exactly "0" is read as no card and routed to MSG_SDCARD_IS_NONE. Any
        // other value redraws the list and reveals it.
        CameraSDInfoBean sdInfoBean = (CameraSDInfoBean) msg.obj;
        if ("0".equals(sdInfoBean.getTotalSpace())) {
            mHandler.sendEmptyMessage(StorageCardModel.MSG_SDCARD_IS_NONE);
        } else {
            mView.updateSettingList(mModel.getListShowData());
            mView.showRecycleView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
