/*
 * Shows the doorbell audio clips for one device in a list, where tapping a row's icon previews the
 * clip and tapping the row selects it. onCreate checks the device id from the intent, builds the
 * screen, shows a full-page loader and creates the presenter. The public updateData and
 * setAnimAudio methods are how new clip lists and playback state reach the list. The nested
 * adapter keeps the clips, the animating clip and the checked id. It tracks its bound rows so that
 * animation and check marks are refreshed in place without a full rebind. Playback stops on pause,
 * and the presenter is released on destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceSetPresenter;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DoorbellVoiceSetActivity extends BaseActivity {

    private RecyclerView rvMain;
    private DoorbellVoiceSetPresenter presenter;
    /**
     * Device id, filled from the "extra_camera_uuid" extra in checkIntent; it stays null until a
     * valid extra has been read.
     */
    private String mDevId;

    private VoiceListAdapter mVoiceListAdapter;

    private static final String TAG = "DoorbellVoiceSetActivity";

    /**
     * The extra key must match the one checkIntent reads, or the screen closes at start.
     */
    public static Intent gotoDoorbellVoiceSetActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, DoorbellVoiceSetActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with the current
        // theme's resources.
        initTheme();
        ActivityUtils.attachActivity(this);
        setContentView(R.layout.camera_activity_doorbell_set_manager);
        // On a failed check onCreate returns early, leaving presenter and adapter null; the
        // lifecycle methods and updateData null-check them for this reason.
        if (!checkIntent()) return;
        findView();
        initTitleBar();

        showLoading();

        // The click handlers set up in initView use this field, so it is assigned before initView
        // runs.
        presenter = new DoorbellVoiceSetPresenter(this, this, mDevId);
        initView();
        initListener();

    }

    private void initTheme(){
        int res = CameraUIThemeUtils.getCurrentThemeResId();
        setTheme(res);
    }

    @Override
    public void initSystemBarColor() {
        // Theme id 1 gets a #161616 bar and every other id gets white; the same boolean is also
        // passed as the last flag.
        boolean isAwesome = CameraUIThemeUtils.getCurrentThemeId() != 1;
        int color = isAwesome ? Color.WHITE : Color.parseColor("#161616");
        CommonUtil.initSystemBarColor(this, color, true, isAwesome);
    }

    /**
     * The list is replaced before the check id is set, so rows bound to the new data pick up the
     * new check mark; a null or empty list hides the recycler.
     */
    public void updateData(List<AudioBean> audioBeanList, long checkId) {
        if (mVoiceListAdapter != null) {
            mVoiceListAdapter.setAudioBeanList(audioBeanList);
            mVoiceListAdapter.setCheckId(checkId);
        }
        checkIsNoData(audioBeanList);
    }

    private void initListener() {

    }

    private void initTitleBar() {
        initToolbar();
        setTitle(getPageName());
        setDisplayHomeAsUpEnabled(null);
    }

    /**
     * Rows whose clip is this bean (by reference) start their icon animation; passing null resets
     * every bound row to its idle frame.
     */
    public void setAnimAudio(AudioBean audioBean) {
        if (mVoiceListAdapter != null) {
            mVoiceListAdapter.setAnimAudioBean(audioBean);
        }
    }

    /**
     * Returns false when there is neither a known id nor an intent, or neither a known id nor an
     * extra. A missing extra keeps an id already set. A new id is accepted only if the home data
     * has a device bean for it.
     */
    private boolean checkIntent() {
        Intent intent = getIntent();
        if (mDevId == null && intent == null) {
            ActivityUtils.finishCamera();
            this.finish();
            return false;
        }
        String newUid = intent.getStringExtra("extra_camera_uuid");
        if (mDevId == null && newUid == null) {
            ActivityUtils.finishCamera();
            return false;
        }
        if (newUid != null) {
            mDevId = newUid;
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                ActivityUtils.finishCamera();
                this.finish();
                return false;
            }
        }
        return true;
    }

    private void findView() {
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
    }

    private void initView() {
        mVoiceListAdapter = new VoiceListAdapter(this);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(mVoiceListAdapter);
        mVoiceListAdapter.setOnItemClickListener(new VoiceListAdapter.OnItemClickListener() {
            @Override
            public void onIconClick(AudioBean audioBean) {
                // A tap on the icon of the clip that is animating while the presenter reports
                // playing stops it; a tap on any other clip, or on a stopped one, downloads and
                // plays that clip.
                if (mVoiceListAdapter.getAnimAudioBean() == audioBean
                        && presenter.isPlaying()) {
                    presenter.stopPlay();
                } else {
                    presenter.downloadAndPlay(audioBean);
                }
            }

            @Override
            public void onItemClick(AudioBean audioBean) {
                presenter.chooseAudio(audioBean.getId());
                // The check mark follows the id the presenter holds after chooseAudio, not the
                // tapped id, so the presenter decides the selection.
                mVoiceListAdapter.setCheckId(presenter.getCheckId());
            }
        });
    }

    @Override
    protected void initToolbar() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar_top_view);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener mOnClickListener) {
        // A null listener makes the navigation icon call onBackPressed.
        if (mToolBar == null) return;
        mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
        if (mOnClickListener != null) {
            mToolBar.setNavigationOnClickListener(mOnClickListener);
        } else {
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    protected String getPageName() {
        return getString(R.string.doorbell_vmsg_select);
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
        super.onPause();
        // Leaving the foreground stops any preview so audio does not keep playing behind another
        // screen.
        if (presenter != null) {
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

    private static class VoiceListAdapter extends RecyclerView.Adapter<VoiceListAdapter.ViewHolder> {

        /**
         * A private copy made in setAudioBeanList, so later changes to the caller's list do not
         * change the adapter.
         */
        private List<AudioBean> mAudioBeanList;
        /**
         * Compared by reference with each row's bean, not by id.
         */
        private AudioBean animAudioBean;
        private LayoutInflater inflate;
        /**
         * -1 means nothing is checked until setCheckId is called; each row compares its clip id to
         * this value.
         */
        private long checkId = -1;

        private OnItemClickListener onItemClickListener;
        /**
         * Holders that are bound and not yet recycled. setAnimAudioBean and setCheckId walk this
         * set to update visible rows without notifyDataSetChanged.
         */
        private Set<ViewHolder> mViewHolderSet;

        public VoiceListAdapter(Context context) {
            inflate = LayoutInflater.from(context);
            mViewHolderSet = new HashSet<>();
        }

        public void setAudioBeanList(List<AudioBean> audioBeanList) {
            if (audioBeanList != null) {
                this.mAudioBeanList = new ArrayList<>(audioBeanList);
            } else {
                this.mAudioBeanList = null;
            }
            notifyDataSetChanged();
        }

        public void setAnimAudioBean(AudioBean audioBean) {
            animAudioBean = audioBean;
            // This walks the live set itself, not a snapshot.
            Set<ViewHolder> copy = mViewHolderSet;
            for (ViewHolder viewHolder : copy) {
                L.d(TAG, "setAnimAudioBean: name: " + viewHolder.mAudioBean.getName() + " animAudioBean: " + (animAudioBean == null ? "null" : animAudioBean.getName()));
                viewHolder.updateAnimAudio();
            }
        }

        public void setCheckId(long id) {
            checkId = id;
            Set<ViewHolder> copy = mViewHolderSet;
            for (ViewHolder viewHolder : copy) {
                viewHolder.updateCheckedStatus();
            }
        }

        public AudioBean getAnimAudioBean() {
            return animAudioBean;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflate.inflate(R.layout.camera_doorbell_audio_set_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Being a HashSet, rebinding the same holder does not add a duplicate.
            mViewHolderSet.add(holder);
            holder.setAudioBean(mAudioBeanList.get(position));
        }

        @Override
        public int getItemCount() {
            return mAudioBeanList == null ? 0 : mAudioBeanList.size();
        }

        @Override
        public void onViewRecycled(@NonNull VoiceListAdapter.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Recycled holders leave the set so state updates skip rows that no longer show a
            // clip.
            mViewHolderSet.remove(holder);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivIcon;
            private TextView tvTitle;
            private ImageView ivChecked;

            private AudioBean mAudioBean;

            public ViewHolder(View itemView) {
                super(itemView);
                findView();
                initListener();
            }

            private void findView() {
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
                ivChecked = itemView.findViewById(R.id.iv_checked);
            }

            private void initListener() {
                // Both handlers read mAudioBean when the click fires, so they act on whatever clip
                // is bound at that moment.
                RXClickUtils.clickView(ivIcon, view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onIconClick(mAudioBean);
                    }
                });

                RXClickUtils.clickView(itemView, view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mAudioBean);
                    }
                });
            }

            public static final int DURATION = 400;

            /**
             * mAudioBean is assigned first because both update methods read it.
             */
            public void setAudioBean(AudioBean audioBean){
                mAudioBean = audioBean;
                updateAnimAudio();
                updateCheckedStatus();
                tvTitle.setText(audioBean.getName());
            }

            public void updateAnimAudio() {
                // The icon drawable must be an AnimationDrawable. Non-matching rows go back to
                // frame 0 and stop, so idle rows always show the first frame.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivIcon.getDrawable();
                L.d(TAG, "setAudioBean: audioBean: " + mAudioBean.getName() + " animAudioBean: " + (animAudioBean == null ? "null" : animAudioBean.getName()));
                if (animAudioBean == mAudioBean) {
                    animationDrawable.start();
                } else {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            }

            public void updateCheckedStatus() {
                // A row with no bean is never checked. For example, checkId 5 marks only the row
                // whose clip id is 5.
                boolean isChecked = mAudioBean != null && mAudioBean.getId() == checkId;
                // INVISIBLE rather than GONE keeps the row layout the same whether or not it is
                // checked.
                ivChecked.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public interface OnItemClickListener {
            void onIconClick(AudioBean audioBean);

            void onItemClick(AudioBean audioBean);
        }
    }

    private void checkIsNoData(List<AudioBean> audioBeanList) {
        // A null list and an empty list are treated alike and hide the recycler.
        boolean isNoData = audioBeanList == null || audioBeanList.size() == 0;
        if (isNoData) {
            rvMain.setVisibility(View.GONE);
        } else {
            rvMain.setVisibility(View.VISIBLE);
        }
    }
}
