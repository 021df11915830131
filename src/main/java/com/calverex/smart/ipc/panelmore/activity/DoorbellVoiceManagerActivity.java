/*
 * Runs the doorbell voice-message screen. onCreate first checks the device id from the intent,
 * then builds a DoorbellVoiceManagerPresenter and connects a RecyclerView adapter and a
 * press-and-hold record button to it. The presenter holds the clip list and does the recording and
 * playback; updateData, setAnimAudio and stopRecord are the public entry points that redraw the
 * screen or end a recording from outside. The full-page loading view is shown here before
 * presenter work starts, and only hideLoading takes it down. Pausing cancels any recording and
 * stops playback, and destroying the screen hands teardown to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder;
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceManagerPresenter;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The doorbell's own voice messages: the recorded clips, a hold-to-record button (a new clip is
 * uploaded when the button is let go, or when the recording reaches its longest time), a tap on a
 * clip's icon plays it and a long press on a clip deletes it. Up to
 * {@link DoorbellVoiceManagerPresenter#MAX_RECORD_LIST} clips are kept, and the last
 * {@link DoorbellVoiceManagerPresenter#MIN_RECORD_LIST} can't be deleted.
 */
public class DoorbellVoiceManagerActivity extends BaseActivity {

    private static final String TAG = "DoorbellVoiceManagerActivity";

    private RecyclerView rvMain;
    private TextView tvRecord;
    /**
     * Stays null when checkIntent fails, because onCreate returns before creating it; onPause,
     * stopRecord and onDestroy check for null for that reason.
     */
    private DoorbellVoiceManagerPresenter presenter;
    private String mDevId;
    /**
     * Null until initView runs, so updateData and setAnimAudio skip the adapter when they are
     * called before then.
     */
    private VoiceAdapter mVoiceAdapter;

    /**
     * The uuid is stored under "extra_camera_uuid", the same key checkIntent reads back as the
     * device id.
     */
    public static Intent gotoDoorbellVoiceManagerActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, DoorbellVoiceManagerActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the current camera
        // theme.
        setTheme(CameraUIThemeUtils.getCurrentThemeResId());
        ActivityUtils.attachActivity(this);
        setContentView(R.layout.camera_activity_doorbell_voice_manager);
        // When the device is unknown, checkIntent has already called finish, and no view, toolbar
        // or presenter is set up.
        if (!checkIntent()) return;
        rvMain = findViewById(R.id.rv_main);
        tvRecord = findViewById(R.id.tv_record);
        initToolbar();
        setTitle(getPageName());
        // The loading view goes up before the presenter exists and stays until hideLoading is
        // called.
        showLoading();
        presenter = new DoorbellVoiceManagerPresenter(this, this, mDevId);
        // initView comes last because its listeners call the presenter field when they fire.
        initView();
    }

    @Override
    public void initSystemBarColor() {
        // Theme id 1 gets a #161616 system bar and every other theme gets white; isAwesome is also
        // passed on as the last flag.
        boolean isAwesome = CameraUIThemeUtils.getCurrentThemeId() != 1;
        int color = isAwesome ? Color.WHITE : Color.parseColor("#161616");
        CommonUtil.initSystemBarColor(this, color, true, isAwesome);
    }

    /**
     * The screen needs a device id that the home data knows; otherwise it closes.
     */
    private boolean checkIntent() {
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        if (mDevId == null || ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
            ActivityUtils.finishCamera();
            finish();
            return false;
        }
        return true;
    }

    private void initView() {
        mVoiceAdapter = new VoiceAdapter(this);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setOnItemClickListener(new VoiceAdapter.OnItemClickListener() {
            @Override
            public void onIconClick(AudioBean audioBean) {
                // The adapter compares by reference. Tapping the clip marked as playing while the
                // presenter still plays stops it. Any other tap, including the same clip after its
                // playback has ended, downloads and plays the tapped clip.
                if (mVoiceAdapter.animAudioBean == audioBean && presenter.isPlaying()) {
                    presenter.stopPlay();
                } else {
                    presenter.downloadAndPlay(audioBean);
                }
            }

            @Override
            public void onItemLongClick(AudioBean audioBean) {
                // When the size is at or below MIN_RECORD_LIST, a long press only shows the fail
                // toast and no loading view. Otherwise the loading view stays up while the delete
                // runs.
                if (presenter.getRecordListSize() <= DoorbellVoiceManagerPresenter.MIN_RECORD_LIST) {
                    CameraToastUtil.showToast(DoorbellVoiceManagerActivity.this, R.string.fail);
                    return;
                }
                showLoading();
                presenter.deleteAudio(audioBean);
            }
        });
        // Returning true on ACTION_DOWN is what lets the view receive the later UP or CANCEL.
        // CANCEL is handled like UP, so a gesture taken away by the system still ends the
        // recording. Other actions, such as MOVE, are not consumed.
        tvRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    return true;
                default:
                    return false;
            }
        });
    }

    private void startRecord() {
        // At MAX_RECORD_LIST clips a press only toasts. The ACTION_UP that follows still reaches
        // stopRecord, which returns at once because nothing is recording.
        if (presenter.getRecordListSize() >= DoorbellVoiceManagerPresenter.MAX_RECORD_LIST) {
            CameraToastUtil.showToast(this, R.string.fail);
            return;
        }
        // Any playing clip is stopped first, so playback doesn't run while the microphone records.
        presenter.stopPlay();
        presenter.startRecord(new AudioRecorder.OnAudioRecordListener() {
            @Override
            public void onRecordingProgressUpdate(long timeMillis, AudioBlock block) {
            }

            // On losing audio focus the recording is cancelled rather than stopped, so this path
            // never reaches the upload in stopRecord.
            @Override
            public void onAudioFocusLoss() {
                presenter.cancelRecord();
            }
        });
        // The button shows pressed only if the presenter really entered recording, so a start that
        // fails leaves it unpressed.
        tvRecord.setPressed(presenter.isInRecord());
    }

    /**
     * Ends a running recording (let go of the button, or the presenter's longest-time stop) and
     * uploads the clip under the next free number.
     */
    public void stopRecord() {
        // Only a running recording passes this guard. A second call, for example ACTION_UP after
        // the time limit already ended the recording, does nothing.
        if (presenter == null || !presenter.isInRecord()) {
            return;
        }
        tvRecord.setPressed(false);
        String path = presenter.stopRecord();
        // An empty path means there is no file to upload. The recording is dropped and no loading
        // view is shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showLoading();
        // The size is read before the new clip is added. With 3 clips, the new one is named with
        // number 4 through doorbell_vmsg_record_name.
        presenter.addAudioBean(path, getString(R.string.doorbell_vmsg_record_name, presenter.getRecordListSize() + 1));
    }

    /**
     * Replaces the rows and then sets the check mark from presenter.getCheckId. The list is hidden
     * when the given list is null or empty.
     */
    public void updateData(List<AudioBean> audioBeanList) {
        if (mVoiceAdapter != null) {
            mVoiceAdapter.setAudioBeanList(audioBeanList);
            mVoiceAdapter.setCheckId(presenter.getCheckId());
        }
        rvMain.setVisibility(audioBeanList == null || audioBeanList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the clip that is playing; null marks none.
     */
    public void setAnimAudio(AudioBean audioBean) {
        if (mVoiceAdapter != null) {
            // The adapter matches by reference, so the bean must be the same object as the one in
            // the list for its icon to show selected. Both onIconClick and onBindViewHolder read
            // this field.
            mVoiceAdapter.animAudioBean = audioBean;
            mVoiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initToolbar() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar_top_view);
        // Passing null makes the navigation button fall back to onBackPressed.
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener mOnClickListener) {
        if (mToolBar == null) return;
        mToolBar.setNavigationOnClickListener(mOnClickListener != null ? mOnClickListener : view -> onBackPressed());
    }

    @Override
    protected String getPageName() {
        return getString(R.string.doorbell_vmsg_library_conf);
    }

    @Override
    public void showLoading() {
        ProgressUtils.showLoadingViewFullPage(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtils.hideLoadingViewFullPage();
    }

    @Override
    protected void onPause() {
        // Leaving the screen cancels a recording in progress (it is not uploaded) and stops
        // playback, so neither goes on in the background.
        super.onPause();
        if (presenter != null) {
            if (presenter.isInRecord()) {
                presenter.cancelRecord();
            }
            presenter.stopPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /** One row per clip: its play icon (shown pressed while it plays), its name and a check mark on the chosen one. */
    private static class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.ViewHolder> {

        private final LayoutInflater inflater;
        /**
         * setAudioBeanList copies the given list into this one, so later changes to the caller's
         * list show only after the next call.
         */
        private final List<AudioBean> audioBeanList = new ArrayList<>();
        /**
         * -1 until setCheckId is called, so at first only a clip whose id is -1 would show the
         * check mark.
         */
        private long checkId = -1;
        private AudioBean animAudioBean;
        private OnItemClickListener onItemClickListener;

        VoiceAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        void setAudioBeanList(List<AudioBean> list) {
            audioBeanList.clear();
            // A null list leaves the adapter empty.
            if (list != null) {
                audioBeanList.addAll(list);
            }
            notifyDataSetChanged();
        }

        void setCheckId(long id) {
            checkId = id;
            notifyDataSetChanged();
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.camera_doorbell_audio_set_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Listeners are rebound on every bind and capture this position's bean, so a recycled
            // holder always acts on the clip it now shows.
            final AudioBean audioBean = audioBeanList.get(position);
            holder.tvTitle.setText(audioBean.getName());
            holder.ivIcon.setSelected(audioBean == animAudioBean);
            // The check mark uses INVISIBLE rather than GONE, so every row keeps the same layout
            // whether or not it is checked.
            holder.ivChecked.setVisibility(audioBean.getId() == checkId ? View.VISIBLE : View.INVISIBLE);
            holder.ivIcon.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onIconClick(audioBean);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(audioBean);
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return audioBeanList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivIcon;
            final TextView tvTitle;
            final ImageView ivChecked;

            ViewHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
                ivChecked = itemView.findViewById(R.id.iv_checked);
            }
        }

        interface OnItemClickListener {
            void onIconClick(AudioBean audioBean);

            void onItemLongClick(AudioBean audioBean);
        }
    }
}
