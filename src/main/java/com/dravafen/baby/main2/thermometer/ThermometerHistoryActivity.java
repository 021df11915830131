/*
 * Shows one child's forehead thermometer records in a fragment and adds an edit mode for selecting
 * and deleting several records at once. The child is passed in through the intent extra written by
 * start. onCreate reads the child, sets the title, then loads the records and the thermometer info
 * together. Once both arrive it builds the fragment, attaches callbacks and adds it. Deleting
 * records does not remove rows: it sets each record's deleted flag, writes it back through the DAO
 * and posts a ThermometerRecordRefreshEvent for other listeners.
 */
package com.dravafen.baby.main2.thermometer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;
import com.dravafen.baby.event.ThermometerRecordRefreshEvent;
import com.dravafen.baby.layout.databinding.ActivityThermometerHistoryBinding;
import com.dravafen.baby.main2.thermometer.bean.RecordStatusWrapper;
import com.dravafen.baby.main2.thermometer.callback.RecordOperatorCallback;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class ThermometerHistoryActivity extends BaseActivity {
    ActivityThermometerHistoryBinding binding;
    /**
     * Null until the zipper in initAsyncData builds it, so inEditMode returns early when it is
     * null; if loading fails it stays null.
     */
    ThermometerRecordFragment fragment;
    /**
     * Read from the intent in initSyncData and dereferenced by initView and initAsyncData, so the
     * activity needs this extra to be present.
     */
    private ChildBean childBean;

    private static final String EXTRA_CHILD = "EXTRA_CHILD";

    /**
     * Puts the child in the intent as a Parcelable under EXTRA_CHILD, which is the only way
     * initSyncData obtains it.
     */
    public static void start(Context context, ChildBean childBean) {
        Intent intent = new Intent(context, ThermometerHistoryActivity.class);
        intent.putExtra(EXTRA_CHILD, childBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThermometerHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters here: initSyncData must fill childBean before initView and initAsyncData
        // read it. initEvent can run last because its listeners only touch the fragment when
        // clicked.
        initSyncData();
        initView();
        initAsyncData();
        initEvent();
    }

    /**
     * Switches the title bar between two states. Normal mode shows back and the edit icon. Edit
     * mode shows the select-all text, the cancel button and the delete bar, with the count reset
     * to (0). It then tells the fragment to enter or leave multi-select.
     */
    final void inEditMode(boolean isEdit) {
        if (fragment == null) {
            return;
        }
        if (isEdit) {
            binding.commonTitle.imgvAdd.setVisibility(View.GONE);
            binding.commonTitle.tvRight.setVisibility(View.VISIBLE);
            binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
            binding.tvLeft.setVisibility(View.VISIBLE);
            binding.tvNumSelect.setText(getString(R.string.all_) + "(0)");
            binding.rlDelete.setVisibility(View.VISIBLE);
            binding.commonTitle.imgvBack.setVisibility(View.GONE);
            fragment.enterMultiSelectMode();
        } else {
            binding.commonTitle.imgvAdd.setVisibility(View.VISIBLE);
            binding.commonTitle.tvRight.setVisibility(View.GONE);
            // Resetting the label on exit makes the next entry into edit mode start at select-all,
            // even if everything was selected before.
            binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
            binding.tvLeft.setVisibility(View.GONE);
            binding.rlDelete.setVisibility(View.GONE);
            binding.commonTitle.imgvBack.setVisibility(View.VISIBLE);
            fragment.quitMultiSelectMode();
        }
    }

    private void initEvent() {
        // The edit icon enters multi-select and tvLeft leaves it; in edit mode the edit icon is
        // hidden, so only tvLeft can end it.
        binding.commonTitle.imgvAdd.setOnClickListener(v -> inEditMode(true));

        binding.tvLeft.setOnClickListener(v -> inEditMode(false));

        binding.tvDeleteNotice.setOnClickListener(v -> {
            // Works through the fragment's in-memory wrappers synchronously on the click thread.
            // Each checked record is flagged deleted as it is collected, but nothing reaches the
            // database unless the dialog's confirm callback runs.
            List<ForeheadRecordEntity> list = Observable.fromIterable(fragment.getRecords())
                    .filter(RecordStatusWrapper::isChecked)
                    .map(RecordStatusWrapper::getRecord)
                    .doOnNext(item -> item.setDeleted(true))
                    .toList()
                    .blockingGet();

            // With nothing checked, no confirmation dialog is shown.
            if (list.isEmpty()) {
                Log.i(TAG, "onActivityResult: 选择的记录数为0");
                return;
            }


            new iOSStyleRemindDialog(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // All selected entities are written back with their deleted flag in one
                    // update, then the fragment clears them and other screens are told to refresh.
                    DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(list);
                    fragment.clearDataAfterOperator();
                    EventBus.getDefault().post(new ThermometerRecordRefreshEvent());
                    ToastUtil.showSuccess(getString(R.string.deleted_successfully));

                    // When the deletion empties the list, the screen drops back out of edit mode.
                    if (fragment.getRecords() != null && fragment.getRecords().isEmpty()) {
                        inEditMode(false);
                    }

                    return null;
                }
            })
                    .setOkText(getString(R.string.confirm))
                    .setCancelText(getString(R.string.cancel))
                    .setContent(getString(R.string.delete_scale_record_remind))
                    .showPopupWindow();
        });

        ViewUtilKt.onClick(binding.commonTitle.tvRight, new Function1<View, Unit>() {

            @Override
            public Unit invoke(View view) {
                // The label always names what the next tap does. If all are selected, the tap
                // unselects them and the label goes back to select-all, and the reverse.
                if (fragment.isSelectAll()) {
                    binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
                    fragment.unSelectAll();
                } else {
                    binding.commonTitle.tvRight.setText(getString(R.string.scale_history_unselect_all));
                    fragment.selectAll();
                }
                return null;
            }
        });
    }

    private void initSyncData() {
        // From API 33 the typed getParcelableExtra overload is used; older versions fall back to
        // the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            childBean = getIntent().getParcelableExtra(EXTRA_CHILD, ChildBean.class);
        } else {
            childBean = getIntent().getParcelableExtra(EXTRA_CHILD);
        }
    }

    private void initView() {
        // The title combines the child's nickname with the history string through the shared
        // formatter.
        setTitle(ResourceUtil.Companion.getInstance().formatObjectBelong(childBean.getNickname(), getString(R.string.scale_history)));
        binding.commonTitle.imgvBack.setVisibility(View.VISIBLE);
        binding.commonTitle.imgvAdd.setVisibility(View.VISIBLE);
        binding.commonTitle.imgvAdd.setImageResource(R.mipmap.ic_edit_gray);
    }

    private void initAsyncData() {
        // zipWith emits only after both the child's records and the thermometer info have arrived.
        // The fragment is created inside the zipper, so it already exists when onSuccess runs. The
        // cast requires the records list to be an ArrayList.
        ThermometerModel.getInstance().getThermometerRecords(childBean.getId())
                .zipWith(ThermometerModel.getInstance().getThermometerInfo(null), (foreheadRecordEntities, foreheadThermometerEntity) -> {
                    fragment = ThermometerRecordFragment.newInstance(foreheadThermometerEntity, (ArrayList<ForeheadRecordEntity>) foreheadRecordEntities);
                    return foreheadRecordEntities;
                })
                .subscribe(new UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(List<ForeheadRecordEntity> foreheadRecordEntities) {
                        // onSelect refreshes the count and the select-all label, onDelete
                        // soft-deletes a single record and posts the refresh event, and onEmpty
                        // closes the screen.
                        fragment.setSelectCallback(new RecordOperatorCallback() {
                            @Override
                            public void onSelect(int num) {
                                binding.tvNumSelect.setText(getString(R.string.all_) + "(" + num + ")");

                                if (fragment.isSelectAll()) {
                                    binding.commonTitle.tvRight.setText(getString(R.string.scale_history_unselect_all));
                                } else {
                                    binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
                                }
                            }

                            @Override
                            public void onDelete(ForeheadRecordEntity recordEntity) {
                                recordEntity.setDeleted(true);
                                DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(recordEntity);
                                EventBus.getDefault().post(new ThermometerRecordRefreshEvent());
                            }

                            @Override
                            public void onEmpty() {
                                finish();
                            }
                        });
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // result arrives after the activity state was saved; the fragment's state
                        // may then be lost.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fg_container, fragment, "record_history")
                                .commitAllowingStateLoss();
                    }

                    @Override
                    public void onFail(ApiException exception) {
                        // Failure is only logged: no fragment is attached, so the list area stays
                        // empty and edit mode cannot be entered.
                        Log.e(ThermometerHistoryActivity.this.TAG, "onFail: 查询数据报错", exception);
                    }
                });
    }
}
