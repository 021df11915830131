/*
 * Runs a camera's message center: a filterable list of event messages with date, classification
 * and AI-tag filters, plus a multi-select delete mode. The activity forwards user actions to a
 * presenter and gets results back through the ICameraMessageCenterView callbacks:
 * updateMessageList, updateCalendarData, updateClassifyData, updateAITags and deleteCallback. The
 * presenter also holds the shared selection mode. A positive getState() on it marks selection
 * mode, in which item taps pick messages for deletion while previews, details, paging and the
 * filter bar are blocked. Views must be initialised in the order toolbar, views, data, because
 * later steps read fields set by earlier ones.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.MessageCenterCalendarView;
import com.calverex.smart.camera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.FlipUtils;
import com.calverex.smart.ipc.messagecenter.adapter.AiTagsFlowLayoutAdapter;
import com.calverex.smart.ipc.messagecenter.adapter.CameraMessageTypeAdapter;
import com.calverex.smart.ipc.messagecenter.adapter.CameraMoreMotionAdapter;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.presenter.CameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.presenter.ICameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.utils.TypeParseUtil;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;
import com.calverex.smart.uispecs.component.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class IPCCameraMessageCenterActivity extends BaseCameraActivity implements ICameraMessageCenterView, RXClickUtils.IRxCallback {
    private static final String TAG = IPCCameraMessageCenterActivity.class.getSimpleName();

    /**
     * Message code that marks a classification as carrying AI messages; only classifications whose
     * msgCode array contains it make the AI tag row load.
     */
    private static final String AI_MSG_TAG = "ipc_ai";

    /**
     * Upper bound on simultaneously selected AI tags; the sixth distinct tap shows a toast and
     * changes nothing.
     */
    private static final int AI_MSG_TAG_LIMIT = 5;

    private MessageCenterCalendarView calendarView;
    private MenuItem mMenuItem;
    private TextView dateSelectorTxt;
    private TextView classSelectorTxt;
    private ICameraMessageCenterPresenter mPresenter;
    private TextView emptyTxt;
    private RecyclerView mRecycleView;//消息列表
    private CameraMoreMotionAdapter moreMotionAdapter;
    private Button mTbnDeleteConfirm;
    private LinearLayout classifyView;//分类面板
    private SimpleSwipeRefreshLayout classifySwipeRefreshLayout;
    private CameraMessageTypeAdapter messageTypeAdapter;
    /**
     * Same list instance is handed to messageTypeAdapter, so it is only ever cleared and refilled
     * in place, never reassigned.
     */
    private List<CameraMessageClassifyBean> classifyList; //类型列表数据
    private TextView titleCancelTxt;//标题栏取消按钮

    private RecyclerView tagsRv;
    private LinearLayout allTagLl;
    private RecyclerView allTagsRv;
    private TextView tagSelectCancelTxt, tagSelectConfirmTxt;
    private AiTagsFlowLayoutAdapter flowLayoutAdapter;
    /**
     * aiTagBeanList is the full tag set, backing the adapter; selectList is the live selection (at
     * most AI_MSG_TAG_LIMIT entries) passed to both adapters and used to build the tag filter.
     */
    private List<AITagBean> aiTagBeanList, selectList;
    /**
     * Kept in a field so changeSelectEnable can detach it during edit mode and reattach the same
     * instance afterwards.
     */
    private AiTagsFlowLayoutAdapter.OnAiTagItemClickListener onAiTagItemClickListener;

    /**
     * Builds the launch intent, putting the device id and day under the "extra_camera_uuid" and
     * "extra_camera_daytime" keys.
     */
    public static Intent getCameraMoreMotionActivityIntent(String devId, String daytime, Context context) {
        Intent intent = new Intent(context, IPCCameraMessageCenterActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("extra_camera_daytime", daytime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_newui_more_motion);
        // The presenter is created before the camera check because the check itself is asked of
        // the presenter; if it fails, no views are bound and the activity finishes.
        initPresenter();
        if (mPresenter.checkCameraInit()) {
            initToolbar();
            initView();
            initData();
        } else {//摄像头初始化失败 需要finish掉
            finish();
        }
    }

    private void initPresenter() {
        // mDevId is inherited from the base activity; the activity is passed both as context and
        // as the view that receives results.
        mPresenter = new CameraMessageCenterPresenter(this, mDevId, this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        final TextView toolBar = (TextView) findViewById(R.id.tb_title_view);
        toolBar.setText(getPageName());
        titleCancelTxt = (TextView) findViewById(R.id.tv_title_cancel);
        int mNavigatorResId = ThemeUtils.getTypedValueByAttribute(IPCCameraMessageCenterActivity.this, R.attr.camera_tool_backimage).resourceId;
        setDisplayHomeAsUpEnabled(mNavigatorResId, null);
        // The menu title always shows the action the next tap performs, so each branch switches
        // mode and relabels to the opposite action; EDIT does nothing here.
        setMenu(R.menu.camera_motion_menu_toolbar, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (mPresenter.getSelectMode()) {
                    case EDIT:
                        break;

                    case SELECT_ALL: //此时菜单为全不选
                        setMenuTitle(R.string.thing_ez_select_all);
                        setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_NONE);
                        break;

                    case SELECT_NONE: // 全不选 此时菜单为 全选
                        setMenuTitle(R.string.thing_ez_deselect);
                        setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_ALL);
                        break;
                    case UN_EDIT:
                    default:
                        // Entering edit from UN_EDIT: shows the cancel text in place of the back
                        // icon, starts with nothing selected and greys out the date, classify and
                        // tag filters.
                        changeTitleState(true);
                        setMenuTitle(R.string.thing_ez_select_all);
                        setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_NONE);
                        changeSelectEnable(false);
                        break;
                }
                return true;
            }
        });
        mMenuItem = mToolBar.getMenu().findItem(R.id.action_choice);
        // Leaving edit restores the back icon, the "edit" menu title, UN_EDIT mode and the
        // filters; onBackPressed and deleteAllView reuse this through performClick.
        titleCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTitleState(false);
                setMenuTitle(R.string.edit);
                setSelectMode(ICameraMessageCenterModel.SelectModeEnum.UN_EDIT);
                changeSelectEnable(true);
            }
        });//右边取消
    }

    /**
     * The presenter gets the new mode before the UI refresh, so the count read by
     * updateDeleteTextInfo is taken after the presenter has switched. Both select modes show the
     * delete bar; every other mode hides it.
     */
    private void setSelectMode(ICameraMessageCenterModel.SelectModeEnum selectModeEnum) {
        mPresenter.setSelectMode(selectModeEnum);
        switch (selectModeEnum) {
            case SELECT_ALL:
            case SELECT_NONE:
                changeMotionRecycleView(true);
                updateDeleteTextInfo();
                break;
            default:
                changeMotionRecycleView(false);
                break;
        }
    }

    /**
     * @param enableSelect 是否显示取消按钮
     */
    private void changeTitleState(boolean enableSelect) {
        titleCancelTxt.setVisibility(enableSelect ? View.VISIBLE : View.GONE);
        // A null navigation icon hides the back arrow while the cancel text is shown; otherwise
        // the themed back image is resolved again from the attribute.
        setNavigationIcon(enableSelect ? null : AppCompatResources.getDrawable(this, ThemeUtils.getTypedValueByAttribute(IPCCameraMessageCenterActivity.this, R.attr.camera_tool_backimage).resourceId));
    }

    /**
     * 初始化view
     */
    private void initView() {
        dateSelectorTxt = (TextView) findViewById(R.id.date_selector_tv);
        classSelectorTxt = (TextView) findViewById(R.id.class_selector_tv);
        //----------------消息列表-----------------------
        emptyTxt = (TextView) findViewById(R.id.empty_tv);
        mTbnDeleteConfirm = (Button) findViewById(R.id.camera_message_delete_confirm);
        mRecycleView = (RecyclerView) findViewById(R.id.camera_more_motion_rv);
        initRecycleMotion();

        //----------------消息筛选日历或是类型-----------------------
        calendarView = (MessageCenterCalendarView) findViewById(R.id.message_center_calendar_layout);
        initCalendar();//日历初始化
        classifyView = (LinearLayout) findViewById(R.id.message_center_classify_layout);
        initClassifyRecycle();//分类布局recycleView初始化

        // Toggles the calendar panel. It closes the classify panel and the expanded tag panel, and
        // disables the menu while the calendar is open. Calendar data comes from the presenter's
        // cached month map when it holds entries, otherwise from a query that answers through
        // updateCalendarData.
        dateSelectorTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, List<String>> calendarMap = mPresenter.getCacheDateMap();
                if (calendarMap == null || calendarMap.size() == 0) {//如果日历布局缓存过则直接更新日历布局
                    queryCalendarData();
                } else {
                    updateCalendarData(calendarMap);
                }
                boolean isSelected = dateSelectorTxt.isSelected();
                dateSelectorTxt.setSelected(!isSelected);
                calendarView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
                classSelectorTxt.setSelected(false);
                classifyView.setVisibility(View.GONE);
                if (null != mMenuItem) {
                    // isSelected is the state before this tap, so the menu is enabled only when
                    // the tap closes the calendar.
                    mMenuItem.setEnabled(isSelected);
                }
                allTagLl.setVisibility(View.GONE);
                flowLayoutAdapter.setExpand(false);
                flowLayoutAdapter.notifyDataSetChanged();
            }
        });
        // Mirror of the date toggle for the classify panel: opening it closes the calendar and the
        // expanded tag panel and disables the menu until the panel closes.
        classSelectorTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = classSelectorTxt.isSelected();
                classSelectorTxt.setSelected(!isSelected);
                classifyView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
                dateSelectorTxt.setSelected(false);
                calendarView.setVisibility(View.GONE);
                if (null != mMenuItem) {
                    mMenuItem.setEnabled(isSelected);
                }

                allTagLl.setVisibility(View.GONE);
                flowLayoutAdapter.setExpand(false);
                flowLayoutAdapter.notifyDataSetChanged();
            }
        });

        initAISelectView();
    }

    private void initData() {
        dateSelectorTxt.setText(R.string.ipc_date_of_album_today);
        classSelectorTxt.setText(R.string.ipc_notifi_center_all);
        // Loads the default list; the labels above already read "today" and "all" to match that
        // unfiltered query.
        mPresenter.queryMessageDataList();
    }

    /**
     * 消息视频列表
     */
    private void initRecycleMotion() {

        // Read once and captured by the preview listener below, so every preview uses the flip
        // mode found at setup.
        final CameraFlipMode flipType = FlipUtils.getDeviceFlipType(mDevId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        moreMotionAdapter = new CameraMoreMotionAdapter(this, mDevId,
                new CameraMoreMotionAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(CameraMessageBean bean) {
                        //条目
                        if (!(mPresenter.getSelectMode().getState() > 0)) {
                            return;
                        }
                        mPresenter.switchDeleteMessageToList(bean);
                        updateMessageList(mPresenter.getCameraMessageList());
                        updateDeleteTextInfo();
                    }

                    @Override
                    public void onMediaClick(CameraMessageBean bean) {
                        //点击预览
                        if (mPresenter.getSelectMode().getState() > 0) {
                            return;
                        }
                        showMediaInfo(bean, flipType);
                    }

                    @Override
                    public void onCheckVideoClick(CameraMessageBean bean) {
                        //点击查看更多
                        if (mPresenter.getSelectMode().getState() > 0) {
                            return;
                        }
                        mPresenter.showMessageDetails(bean);
                    }
                }, mPresenter.disableClickSeeMore());

        moreMotionAdapter.setScreenSize(getScreenWidth(), getScreenHeight());
        moreMotionAdapter.setShowOsd(mPresenter != null && mPresenter.getSupportOSDByDevice());
        moreMotionAdapter.setWhRatio(1.7777778F);
        moreMotionAdapter.setFlipType(flipType);
        mRecycleView.setAdapter(moreMotionAdapter);
        // Paging is suppressed in selection mode so the list stays fixed while messages are being
        // picked.
        mRecycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mPresenter.getSelectMode().getState() > 0) {
                    return;
                }
                mPresenter.queryMoreMessageDataList();
            }
        });
    }

    public void showMediaInfo(CameraMessageBean cameraMessageBean, CameraFlipMode flipType) {
        // Of the codes handled below, 100 and 104 open the first attached video, 101 the first
        // attached audio and 102 the picture attachment. Example: type 101 with audios ["a","b"]
        // gives url "a".
        int type = TypeParseUtil.INSTANCE.makeMediaType(cameraMessageBean);
        // 103: no media to open
        if (type == 103) {
            return;
        }
        String url = "";

        switch (type) {
            case 100:
            case 104:
                if (null != cameraMessageBean.getAttachVideos() && cameraMessageBean.getAttachVideos().length > 0) {
                    url = cameraMessageBean.getAttachVideos()[0];
                }
                break;
            case 101:
                if (null != cameraMessageBean.getAttachAudios() && cameraMessageBean.getAttachAudios().length > 0) {
                    url = cameraMessageBean.getAttachAudios()[0];
                }
                break;
            case 102:
                url = cameraMessageBean.getAttachPics();
                break;
            default:
                break;
        }
        // An empty url is only logged; the media screen is still opened with the empty string.
        if (TextUtils.isEmpty(url)) {
            L.e(TAG, "url is empty");
        }
        gotoActivity(BaseCameraMediaActivity.getMediaActivity(
                url,
                type,
                "https",
                this,
                mDevId,
                false,
                cameraMessageBean.getMsgTitle(),
                cameraMessageBean.getTime(),
                cameraMessageBean.getId(),
                mPresenter.getDeviceCustomResolution(), flipType));
    }

    /**
     * 更新删除栏显示
     */
    private void updateDeleteTextInfo() {
        // Label is the confirm_delete string followed by the pending count in brackets; with 3
        // messages picked it ends in " (3)".
        int countToDeleteSize = mPresenter.getWaitingDeleteMessageCount();
        String deleteInfo = getString(R.string.confirm_delete) + " (" + countToDeleteSize + ")";
        mTbnDeleteConfirm.setText(deleteInfo);
    }

    /**
     * 日历初始化
     */
    private void initCalendar() {
        // The device's time zone is set before resetting to the current day so that "today" is
        // computed in the camera's zone rather than the phone's.
        calendarView.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        calendarView.resetSelectCurrentDay();
        calendarView.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isOverdue, int dayIndex, int weekIndex) {
                // Overdue days are ignored. A valid day becomes the selection, the label shows
                // "today" when the chosen string equals today's, the list is requeried for that
                // day and the calendar closes.
                if (!isOverdue) {
                    calendarView.setCurrentSelectedDay(year, month, day);
                    String daySelected = calendarView.getChooseDayString2();
                    dateSelectorTxt.setText(daySelected.equals(calendarView.getTodayString2()) ? getString(R.string.ipc_date_of_album_today) : daySelected);
                    mPresenter.queryMessageDataList(calendarView.getChooseDayString(), true);
                    //------------直接隐藏日历
                    calendarView.setVisibility(View.GONE);
                    dateSelectorTxt.setSelected(false);
                }
            }
        });
        calendarView.setOnCalenderShiftListener(new MessageCenterCalendarView.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int preYear, int preMonth) {
                // Month navigation asks the presenter for that month's usable days; the answer
                // arrives through updateCalendarData.
                mPresenter.queryCalendarData(preYear, preMonth);
            }

            @Override
            public void onNextMonthClick(int nexYear, int nextMonth) {
                mPresenter.queryCalendarData(nexYear, nextMonth);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 类型布局初始化
     */
    private void initClassifyRecycle() {
        classifySwipeRefreshLayout = (SimpleSwipeRefreshLayout) findViewById(R.id.message_center_refresh_layout);
        // Pull-to-refresh requeries the currently chosen calendar day; updateMessageList stops the
        // spinner when the result arrives.
        classifySwipeRefreshLayout.setOnRefreshListener(() -> {
            if (calendarView != null) {
                mPresenter.queryMessageDataList(calendarView.getChooseDayString(), false);
            }
        });
        RecyclerView classifyRecyclerView = (RecyclerView) findViewById(R.id.message_center_type_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        classifyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 1-pixel gap under every classify row.
                outRect.bottom = 1;
            }
        });
        classifyRecyclerView.setLayoutManager(layoutManager);
        classifyList = new ArrayList<>();
        messageTypeAdapter = new CameraMessageTypeAdapter(IPCCameraMessageCenterActivity.this, classifyList);
        classifyRecyclerView.setAdapter(messageTypeAdapter);
        // Marks only the tapped classification as selected, shows its description on the selector
        // and hands it to the presenter. An AI classification triggers a tag query answered
        // through updateAITags; any other clears the tag filter and hides the tag row. A null
        // entry at the tapped position aborts before anything changes.
        messageTypeAdapter.setOnItemClickListener(position -> {
            if (classifyList.get(position) == null) {
                return;
            }
            for (int index = 0; index < classifyList.size(); index++) {
                classifyList.get(index).setSelected(index == position);
                if (index == position) {
                    classSelectorTxt.setText(classifyList.get(index).getDescribe());//改变文案
                    mPresenter.setSelectClassify(classifyList.get(index));
                    if (isContainAIMessage(classifyList.get(index))) {
                        mPresenter.queryAITags(mDevId);
                    } else {
                        mPresenter.setSelectAiTags(null);
                        tagsRv.setVisibility(View.GONE);
                    }
                }
            }
            messageTypeAdapter.notifyDataSetChanged();
            classifyView.setVisibility(View.GONE);
            classSelectorTxt.setSelected(false);
        });
    }

    /**
     * Returns true only for a non-null bean whose msgCode array holds "ipc_ai"; a null bean or a
     * null or empty array gives false.
     */
    private boolean isContainAIMessage(CameraMessageClassifyBean bean) {
        if (null != bean) {
            String[] names = bean.getMsgCode();
            if (null != names && names.length > 0) {
                return Arrays.asList(names).contains(AI_MSG_TAG);
            }
        }
        return false;
    }

    /**
     * One AiTagsFlowLayoutAdapter backs both the horizontal tag row and the flex-wrapped full
     * panel; its expand flag tells which presentation is active.
     */
    private void initAISelectView() {
        tagsRv = (RecyclerView) findViewById(R.id.ai_all_tags_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagsRv.setLayoutManager(layoutManager);

        allTagLl = (LinearLayout) findViewById(R.id.ai_tags_ll);
        allTagsRv = (RecyclerView) findViewById(R.id.ai_tags_rv);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        allTagsRv.setLayoutManager(flexboxLayoutManager);

        tagSelectCancelTxt = (TextView) findViewById(R.id.ai_select_cancel);
        tagSelectConfirmTxt = (TextView) findViewById(R.id.ai_select_confirm);

        tagsRv.setVisibility(View.GONE);
        allTagLl.setVisibility(View.GONE);

        selectList = new ArrayList<>(AI_MSG_TAG_LIMIT);
        // Snapshot of selectList taken when the full panel opens, so cancel can roll back and
        // confirm can commit; the lambdas below capture this local.
        List<AITagBean> tempSelectList = new ArrayList<>(AI_MSG_TAG_LIMIT);
        aiTagBeanList = new ArrayList<>();
        flowLayoutAdapter = new AiTagsFlowLayoutAdapter(this, aiTagBeanList);
        onAiTagItemClickListener = new AiTagsFlowLayoutAdapter.OnAiTagItemClickListener() {
            @Override
            public void onItemClick(View view, AITagBean aiTagBean) {
                // Tapping a selected tag removes it; tapping an unselected one adds it only while
                // fewer than five are chosen, otherwise a toast is shown and the selection is left
                // as it was.
                if (selectList.contains(aiTagBean)) {
                    selectList.remove(aiTagBean);
                } else {
                    if (selectList.size() < AI_MSG_TAG_LIMIT) {
                        selectList.add(aiTagBean);
                    } else {
                        CameraToastUtil.shortToast(IPCCameraMessageCenterActivity.this, R.string.ipc_message_center_ai_tag_select_limit);
                        return;
                    }
                }
                flowLayoutAdapter.setSelectedList(selectList);
                flowLayoutAdapter.notifyDataSetChanged();

                // In the collapsed row a tap filters at once; in the expanded panel the choice
                // waits for the confirm button.
                if (!flowLayoutAdapter.getExpend()) {
                    queryAiSelectedMessage(selectList);
                    moreMotionAdapter.setSelectTagList(selectList);
                }
            }

            @Override
            public void onAllItemClick() {
                // Opening the full panel disables the menu and snapshots the current selection for
                // a later cancel.
                allTagLl.setVisibility(View.VISIBLE);
                flowLayoutAdapter.setExpand(true);
                if (null != mMenuItem) {
                    mMenuItem.setEnabled(false);
                }
                tempSelectList.clear();
                tempSelectList.addAll(selectList);
                flowLayoutAdapter.notifyDataSetChanged();
            }
        };
        flowLayoutAdapter.setOnItemClickListener(onAiTagItemClickListener);
        tagsRv.setAdapter(flowLayoutAdapter);
        allTagsRv.setAdapter(flowLayoutAdapter);

        // Cancel closes the panel and restores selectList from the snapshot, so taps made in the
        // panel are discarded without a new query.
        tagSelectCancelTxt.setOnClickListener(view -> {
            allTagLl.setVisibility(View.GONE);
            flowLayoutAdapter.setExpand(false);
            if (null != mMenuItem) {
                mMenuItem.setEnabled(true);
            }
            tagsRv.setVisibility(View.VISIBLE);
            selectList.clear();
            selectList.addAll(tempSelectList);
            flowLayoutAdapter.setSelectedList(selectList);
            flowLayoutAdapter.notifyDataSetChanged();
        });

        // Confirm closes the panel, makes the current selection the new snapshot, then runs the
        // filtered query and passes the tags to the message adapter.
        tagSelectConfirmTxt.setOnClickListener(view -> {
            allTagLl.setVisibility(View.GONE);
            flowLayoutAdapter.setExpand(false);
            if (null != mMenuItem) {
                mMenuItem.setEnabled(true);
            }
            tagsRv.setVisibility(View.VISIBLE);
            tempSelectList.clear();
            tempSelectList.addAll(selectList);
            flowLayoutAdapter.notifyDataSetChanged();
            queryAiSelectedMessage(selectList);
            moreMotionAdapter.setSelectTagList(selectList);
        });
    }

    /**
     * Converts the selected tags to their codes; two tags give a two-element code array, while a
     * null or empty selection clears the tag filter with null. Both paths then requery the
     * selected date.
     */
    private void queryAiSelectedMessage(List<AITagBean> selectList) {
        if (null != selectList && selectList.size() > 0) {
            String[] selectTags = new String[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                selectTags[i] = selectList.get(i).getCode();
            }
            mPresenter.setSelectAiTags(selectTags);
        } else {
            mPresenter.setSelectAiTags(null);
        }

        mPresenter.queryMessageListBySelectedDate(true);
    }

    /**
     * Disabled filters are drawn at half opacity; detaching the tag listener makes tag taps do
     * nothing while in edit mode.
     */
    private void changeSelectEnable(boolean enable) {
        dateSelectorTxt.setEnabled(enable);
        dateSelectorTxt.setAlpha(enable ? 1.0f : 0.5f);
        classSelectorTxt.setEnabled(enable);
        classSelectorTxt.setAlpha(enable ? 1.0f : 0.5f);
        classifySwipeRefreshLayout.setEnabled(enable);
        flowLayoutAdapter.setOnItemClickListener(enable ? onAiTagItemClickListener : null);
    }

    private void setMenuTitle(int id) {
        // mMenuItem can be null before initToolbar runs, so every menu update goes through a null
        // check.
        if (null != mMenuItem) {
            mMenuItem.setTitle(id);
        }
    }

    /**
     * 查询日历数据
     */
    private void queryCalendarData() {
        mPresenter.queryCalendarData(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    @Override
    public void updateCalendarData(Map<String, List<String>> data) {
        // A null map is ignored; otherwise the days are added to the calendar's usable days.
        if (null != data) {
            calendarView.addUsableDays(data);
        }
    }

    @Override
    public void updateClassifyData(List<CameraMessageClassifyBean> data) {
        // Refilled in place because messageTypeAdapter holds this same list.
        classifyList.clear();
        classifyList.addAll(data);
        messageTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAITags(List<AITagBean> tagList, boolean isNeedToShow) {
        // Every tag result resets the selection and collapses the panel. A non-empty list replaces
        // the full tag set and is shown only when isNeedToShow is true. An empty or null list
        // hides the row and leaves the previous tag set untouched.
        selectList.clear();
        flowLayoutAdapter.setSelectedList(null);
        flowLayoutAdapter.setExpand(false);
        if (null != tagList && tagList.size() > 0) {
            aiTagBeanList.clear();
            aiTagBeanList.addAll(tagList);
            moreMotionAdapter.setAiTagAllList(aiTagBeanList);
            if (isNeedToShow) {
                tagsRv.setVisibility(View.VISIBLE);
                flowLayoutAdapter.notifyDataSetChanged();
            }
        } else {
            tagsRv.setVisibility(View.GONE);
        }
    }

    /**
     * 退出编辑并重新查询消息列表
     */
    private void deleteAllView() {
        // Used when a delete leaves no messages: the cancel click exits edit mode, then the list
        // is reloaded from the presenter.
        titleCancelTxt.performClick();
        mPresenter.queryMessageDataList();
    }

    /**
     * @param show 是否显示删除
     */
    private void changeMotionRecycleView(boolean show) {
        // The delete button's click callback is bound only while it is visible and is cleared with
        // null when it is hidden.
        moreMotionAdapter.setSelectToDelete(show);
        moreMotionAdapter.notifyDataSetChanged();
        if (show) {
            mTbnDeleteConfirm.setVisibility(View.VISIBLE);
            RXClickUtils.clickView(mTbnDeleteConfirm, this);
        } else {
            mTbnDeleteConfirm.setVisibility(View.GONE);
            RXClickUtils.clickView(mTbnDeleteConfirm, null);
        }
    }

    @Override
    public void updateMessageList(List<CameraMessageBean> data) {
        // A null or empty list shows the empty text and disables the menu, so edit mode cannot be
        // entered with nothing to select.
        if (null != data && data.size() > 0) {
            emptyTxt.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            moreMotionAdapter.updateData(data);
            if (null != mMenuItem) {
                mMenuItem.setEnabled(true);
            }
        } else {
            emptyTxt.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            if (null != mMenuItem) {
                mMenuItem.setEnabled(false);
            }
        }

        // Ends the spinner started by pull-to-refresh, whichever query produced this result.
        if (classifySwipeRefreshLayout.isRefreshing()) {
            classifySwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void deleteCallback(boolean isSuccess) {
        // The loading indicator from rxOnClick is hidden on both outcomes. On success, remaining
        // messages are redrawn, or edit mode is left and the list reloaded when none remain. On
        // failure nothing else changes.
        hideLoading();
        if (isSuccess) {
            List<CameraMessageBean> mData = mPresenter.getCameraMessageList();
            if (null != mData && mData.size() > 0) {
                updateMessageList(mData);
            } else {
                deleteAllView();
            }
            updateDeleteTextInfo();
        }
    }

    @Override
    public void rxOnClick(View view) {
        //选择删除触发
        if (R.id.camera_message_delete_confirm == view.getId() && mPresenter.getWaitingDeleteMessageCount() > 0) {
            showLoading();
            mPresenter.deleteChooseMessages();
        }
    }

    /**
     * 信息toast
     *
     * @param id
     * @param type 0:SUCCESS 1FAIL  2WARN
     */
    private void showToast(int id, int type) {
        CameraToastUtil.showTipToast(this, id, type == 0 ? R.drawable.camera_success_tip : type == 1 ? R.drawable.camera_error_tip : R.drawable.camera_alert_tip);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.ipc_motion_data_title);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back leaves edit mode through the cancel button instead of closing
        // the screen.
        if (mPresenter.getSelectMode().getState() > 0) {
            titleCancelTxt.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result that still carries data is read as a message removed on the media
        // screen, and the row with the returned "id" is dropped from the adapter.
        if (resultCode == RESULT_CANCELED && data != null) {
            //返回删除
            String id = data.getStringExtra("id");
            moreMotionAdapter.deleteItemById(id);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the base teardown; the null check covers a presenter
        // that was never created.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }
}
