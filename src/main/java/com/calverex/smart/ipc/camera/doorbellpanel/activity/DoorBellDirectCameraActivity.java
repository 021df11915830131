/*
 * Reads the device id and message id from the intent in setContentViewBefore, and initPresenter
 * builds the presenter from them. initView wires every button to the presenter and hooks the video
 * view's creation to generateMonitor. initData closes the page if the device is unknown, otherwise
 * it creates the video view and starts media. The presenter answers through the
 * IDoorBellDirectCameraView methods, which set the talk, speaker and single-talk flags that the
 * click handlers read. Back and hang-up share one path, and when the page is finishing, onPause
 * clears the shared doorbell state in ActivityUtils and stops media.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.doorbell.video.DoorBellDirectCameraPresenter;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.slideunlock.SlideUnlockView;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.CameraLockAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorVoiceTypeAdapter;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPCompatActivity;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A doorbell call shown with the doorbell's live picture ("camera_action_doorbell"): talk (which
 * answers the call), speaker, hang up, and, once answered, the bound lock's slide-to-unlock, the
 * door lock switches and the intercom voice effects. The presenter drives the page.
 */
public class DoorBellDirectCameraActivity extends BaseMVPCompatActivity<DoorBellDirectCameraPresenter>
        implements IDoorBellDirectCameraView {
    private static final String TAG = "DoorBellDirectCameraActivity";

    private String mDevId;
    private String mMessageId;
    private boolean isSpeaking;
    private boolean isSpeakerOn;
    private boolean isSingleTalk;

    private ThingCameraView mCameraView;
    private TextView tvStatus;
    private TextView tvTalk;
    private TextView tvSpeaker;
    private TextView tvUnlock;
    private SlideUnlockView mSlideUnlockView;
    private RecyclerView rvLocks;
    private RecyclerView rvVoices;
    private final List<CameraLockBean> mLocks = new ArrayList<>();
    private final List<VoiceTypeBean> mVoiceTypes = new ArrayList<>();
    private CameraLockAdapter mLockAdapter;
    private DoorVoiceTypeAdapter mVoiceAdapter;

    @Override
    protected void setContentViewBefore(@Nullable Bundle savedInstanceState) {
        super.setContentViewBefore(savedInstanceState);
        // Shows the page over the lock screen, wakes the screen and keeps it on, so a ring
        // reaching a locked phone is visible and the picture stays lit during the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        // The message id is handed to the presenter in initPresenter. onPause resets
        // ActivityUtils' current doorbell message id to null when the page finishes.
        mMessageId = getIntent().getStringExtra("msgid");
    }

    @Override
    public IBasePresenter initPresenter() {
        DoorBellDirectCameraPresenter presenter = new DoorBellDirectCameraPresenter(this, mDevId);
        presenter.setMessageId(mMessageId);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_activity_doorbell_direct;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mCameraView = findViewById(R.id.doorbell_camera_video_view);
        tvStatus = findViewById(R.id.tv_doorbell_status);
        tvTalk = findViewById(R.id.tv_doorbell_talk);
        tvSpeaker = findViewById(R.id.tv_doorbell_speaker);
        tvUnlock = findViewById(R.id.tv_doorbell_unlock);
        mSlideUnlockView = findViewById(R.id.doorbell_slide_unlock);
        rvLocks = findViewById(R.id.rv_doorbell_locks);
        rvVoices = findViewById(R.id.rv_doorbell_voice_type);

        mCameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                // The presenter builds its monitor from the view object passed to this callback.
                mPresenter.generateMonitor(view);
            }
        });
        tvTalk.setOnClickListener(v -> onTalkClick());
        tvSpeaker.setOnClickListener(v -> {
            // isSpeakerOn changes only in showSpeakerOpera. A tap therefore asks the presenter,
            // and the button's state follows when the presenter reports back.
            if (isSpeakerOn) {
                mPresenter.turnOffSound();
            } else {
                mPresenter.turnOnSound();
            }
        });
        findViewById(R.id.tv_doorbell_hang_up).setOnClickListener(v -> {
            // An answered call is hung up by finishDoorBellCall; one not yet answered is refused.
            if (!mPresenter.isAccept()) {
                mPresenter.cancel();
            }
            finishDoorBellCall();
        });
        // The status text doubles as a retry button; showCameraInfoFailed sets it to the retry
        // message.
        tvStatus.setOnClickListener(v -> mPresenter.doRetry());
        tvUnlock.setOnClickListener(v -> mPresenter.openDoor());
        // A completed swipe calls openDoorRequest, while the unlock text calls openDoor directly.
        mSlideUnlockView.setOnSwipeUnlockListener(() -> mPresenter.openDoorRequest());

        mLockAdapter = new CameraLockAdapter(mLocks, position -> {
            // Toggles the tapped lock by its dp code: an unlocked lock is asked to lock and a
            // locked one to unlock. updateSupportLock redraws the row when the presenter reports
            // the change.
            CameraLockBean lock = mLocks.get(position);
            mPresenter.changeLockStatus(lock.getDpCode(), !lock.isUnLock());
        });
        rvLocks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvLocks.setAdapter(mLockAdapter);
        mVoiceAdapter = new DoorVoiceTypeAdapter(this, mVoiceTypes);
        mVoiceAdapter.setListener(bean -> mPresenter.changeVoice(bean));
        rvVoices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvVoices.setAdapter(mVoiceAdapter);
    }

    @Override
    protected void initData() {
        // A missing id, or a device not in the home cache, closes the page before any video view
        // or media is set up.
        DeviceBean deviceBean = mDevId == null ? null
                : ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) {
            L.e(TAG, "device not found: " + mDevId);
            finishActivity();
            return;
        }
        ((TextView) findViewById(R.id.tv_doorbell_direct_title)).setText(deviceBean.getName());
        mCameraView.createVideoView(mPresenter.getSdkProvider());
        // A device that supports hiding voice change gets no voice-effect list.
        if (mPresenter.isSupportHideVoiceChange()) {
            rvVoices.setVisibility(View.GONE);
        }
        mPresenter.initMedia();
    }

    /**
     * The first tap answers by talking; on a single-talk device each tap starts or stops talking.
     */
    private void onTalkClick() {
        // Every tap first stops media, then branches on the single-talk flag and, otherwise, on
        // the current speaking state.
        mPresenter.stopMedia();
        if (isSingleTalk) {
            // On a single-talk device, if startSingeSpeaking returns false, speaking is stopped
            // and the talk button cleared. If it returns true, the button is marked active.
            if (!mPresenter.startSingeSpeaking()) {
                mPresenter.stopSingleSpeaking();
                showSpeakView(false);
            } else {
                showSpeakView(true);
            }
        } else if (isSpeaking) {
            mPresenter.stopTalk();
            showSpeakView(false);
        } else {
            // Here isSpeaking is not set by the page. It becomes true only when the presenter
            // calls showSpeakView, whereas the stop branch above clears it at once.
            mPresenter.startTalk();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks a doorbell page as being in front on every resume. The flag is cleared only in
        // onPause when the page is finishing.
        ActivityUtils.setInDoorbellActivity(true);
        mCameraView.onResume();
    }

    @Override
    protected void onPause() {
        mCameraView.onPause();
        super.onPause();
        // A pause without finishing, such as the screen turning off, leaves the doorbell flags set
        // and does not stop media here.
        if (isFinishing()) {
            ActivityUtils.setInDoorbellActivity(false);
            ActivityUtils.setCurrentDoorbellMessageId(null);
            mPresenter.stopMedia();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts exactly like the hang-up button, so an unanswered call is also refused through
        // cancel.
        findViewById(R.id.tv_doorbell_hang_up).performClick();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void showLoading() {
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true);
    }

    @Override
    public void hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog();
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReplySuccess() {
        showToast(R.string.success);
    }

    @Override
    public void finishDoorBellCall() {
        // The presenter ends the call before the page closes. Hang-up also reaches this method,
        // for both answered and unanswered calls.
        mPresenter.finishDoorBellCall();
        finish();
    }

    @Override
    public void showCameraInfoConnect(String info) {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(info);
    }

    @Override
    public void showCameraInfoFailed() {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(R.string.ipc_panel_monitor_retry);
    }

    @Override
    public void showCameraPlayView(boolean show) {
        // The status and retry text is hidden while the picture plays and shown at any other time.
        tvStatus.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSpeakView(boolean show) {
        // isSpeaking decides the next talk tap's branch, and the selected state shows the button
        // as active.
        isSpeaking = show;
        tvTalk.setSelected(show);
    }

    @Override
    public void showSingleTalk() {
        // Once set, the flag stays true for the life of the page, so every later talk tap takes
        // the single-talk branch.
        isSingleTalk = true;
    }

    @Override
    public void showSpeakerOpera(boolean open) {
        isSpeakerOn = open;
        tvSpeaker.setSelected(open);
    }

    @Override
    public void showDoorLock() {
        tvUnlock.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoteUnlockNotSupport() {
        tvUnlock.setVisibility(View.GONE);
    }

    @Override
    public void showResetSlideUnlockView() {
        mSlideUnlockView.reset();
    }

    @Override
    public void showAcceptOpenView() {
        // Used after answering and after each unlock result: the slide view is hidden and the
        // unlock text appears only when the presenter reports a bound lock.
        mSlideUnlockView.setVisibility(View.GONE);
        tvUnlock.setVisibility(mPresenter.hasBindLock() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRemoteUnlockFailed() {
        showToast(R.string.fail);
    }

    @Override
    public void showSlideUnlockView() {
        tvUnlock.setVisibility(View.GONE);
        mSlideUnlockView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnlockResult(boolean success) {
        showToast(success ? R.string.success : R.string.fail);
        // Returns the views to the answered state whatever the result, so the unlock text shows
        // again when a lock is bound.
        showAcceptOpenView();
    }

    @Override
    public void handleBluetoothUnlockResult(int result) {
        // Only result code 0 counts as success. Any other code, for example 1, shows the failure
        // toast.
        showUnlockResult(result == 0);
    }

    @Override
    public void showSupportLocks(List<CameraLockBean> locks) {
        mLocks.clear();
        if (locks != null) {
            // The locks are copied into mLocks because the adapter was built with that list
            // instance.
            mLocks.addAll(locks);
        }
        // A null or empty list hides the lock row instead of showing an empty strip.
        rvLocks.setVisibility(mLocks.isEmpty() ? View.GONE : View.VISIBLE);
        mLockAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTheIntercomSoundEffects(List<VoiceTypeBean> voiceTypes) {
        mVoiceTypes.clear();
        if (voiceTypes != null) {
            mVoiceTypes.addAll(voiceTypes);
        }
        mVoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSupportLock(Integer position) {
        if (position == null) {
            return;
        }
        // Only the changed row is redrawn; a null position was ignored above, because it cannot be
        // unboxed to an int.
        mLockAdapter.notifyItemChanged(position);
    }
}
