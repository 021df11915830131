/*
 * A screen that lists thermometer records not yet assigned and lets the user assign checked ones
 * to a chosen child or delete them. On creation it loads the thermometer info and the unassigned
 * records together and builds the record fragment from both, so recordFragment stays null until
 * that load succeeds. The edit button puts the title bar into multi-select mode. Delete marks the
 * checked records deleted after confirmation, and assign opens a chooser whose result stamps the
 * chosen id onto the checked records. Every change is saved through the DAO and announced with a
 * ThermometerRecordRefreshEvent on EventBus.
 */
package com.dravafen.baby.main2.thermometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;
import com.dravafen.baby.event.ThermometerRecordRefreshEvent;
import com.dravafen.baby.layout.databinding.ActivityThermometerAssignRecordBinding;
import com.dravafen.baby.main2.thermometer.bean.RecordStatusWrapper;
import com.dravafen.baby.main2.thermometer.callback.RecordOperatorCallback;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class AssignRecordActivity extends BaseActivity {

  private ActivityThermometerAssignRecordBinding binding;
  /**
   * Set inside initAsyncData's zip function, so it is null before the load completes; inEditMode
   * returns early in that case.
   */
  ThermometerRecordFragment recordFragment;

  /**
   * Starts the screen with no extras, since everything it shows is loaded in onCreate.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, AssignRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityThermometerAssignRecordBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initSyncData();
    initView();
    // Only subscribes here; the fragment is attached later, when both loads have finished.
    initAsyncData();
    initEvent();
  }

  /**
   * Edit mode hides the add and back buttons, shows the select-all label, the left text and the
   * delete bar, and puts the fragment into multi-select. The else branch reverses each visibility,
   * resets the label to select-all and takes the fragment out of multi-select.
   */
  private void inEditMode(boolean isEdit) {
    if (recordFragment == null) {
      return;
    }
    if (isEdit) {
      binding.commonTitle.imgvAdd.setVisibility(View.GONE);
      binding.commonTitle.tvRight.setVisibility(View.VISIBLE);
      binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
      binding.commonTitle.tvLeft.setVisibility(View.VISIBLE);
      binding.rlDelete.setVisibility(View.VISIBLE);
      binding.commonTitle.imgvBack.setVisibility(View.GONE);
      recordFragment.enterMultiSelectMode();
    } else {
      binding.commonTitle.imgvAdd.setVisibility(View.VISIBLE);
      binding.commonTitle.tvRight.setVisibility(View.GONE);
      binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
      binding.commonTitle.tvLeft.setVisibility(View.GONE);
      binding.rlDelete.setVisibility(View.GONE);
      binding.commonTitle.imgvBack.setVisibility(View.VISIBLE);
      recordFragment.quitMultiSelectMode();
    }
  }

  private void initEvent() {
    binding.commonTitle.imgvAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        inEditMode(true);
      }
    });

    binding.commonTitle.tvLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        inEditMode(false);
      }
    });

    binding.tvDeleteNotice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Collects the checked records on the calling thread; blockingGet returns once the
        // in-memory list is walked. The deleted flag is set on each entity and written to the
        // database only when the user confirms.
        List<ForeheadRecordEntity> list =
          Observable.fromIterable(recordFragment.getRecords()).filter(new Predicate<RecordStatusWrapper>() {
            @Override
            public boolean test(RecordStatusWrapper recordStatusWrapper) throws Exception {
              return recordStatusWrapper.isChecked();
            }
          }).map(new Function<RecordStatusWrapper, ForeheadRecordEntity>() {
            @Override
            public ForeheadRecordEntity apply(RecordStatusWrapper recordStatusWrapper) throws Exception {
              return recordStatusWrapper.getRecord();
            }
          }).toList().blockingGet();
        // With nothing checked, it logs and returns without showing the confirmation dialog.
        if (list.isEmpty()) {
          Log.i(TAG, "onActivityResult: 选择的记录数为0");
          return;
        }
        // This callback runs only when the user confirms. It marks every collected entity deleted,
        // saves the whole list in one update call, posts the refresh event and has the fragment
        // drop the operated rows.
        new iOSStyleRemindDialog(AssignRecordActivity.this, new Function0<Unit>() {
          @Override
          public Unit invoke() {
            for (ForeheadRecordEntity foreheadRecordEntity : list) {
              foreheadRecordEntity.setDeleted(true);
            }
            DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(list);
            EventBus.getDefault().post(new ThermometerRecordRefreshEvent());
            recordFragment.clearDataAfterOperator();
            return null;
          }
        }).setOkText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel))
          .setContent(getString(R.string.delete_scale_record_remind)).showPopupWindow();
      }
    });

    // The label names the action the next tap will take. A tap with everything selected clears the
    // selection and shows select-all; any other tap selects all and shows unselect-all.
    ViewUtilKt.onClick(binding.commonTitle.tvRight, new Function1<View, Unit>() {
      @Override
      public Unit invoke(View view) {
        if (recordFragment.isSelectAll()) {
          binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
          recordFragment.unSelectAll();
        } else {
          binding.commonTitle.tvRight.setText(getString(R.string.scale_history_unselect_all));
          recordFragment.selectAll();
        }
        return null;
      }
    });

    binding.tvAssign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The chosen id comes back through onActivityResult, which acts only on request code 100
        // with a child_id extra.
        ChildOrRoomChooseActivity.Companion.startForResult(AssignRecordActivity.this, ChildOrRoomChooseActivity.Companion.getOPTION_TYPE_SELECT());
      }
    });
  }

  private void initAsyncData() {
    // zipWith pairs the thermometer info with the unassigned records, so the fragment is built
    // only once both are available. The records list is cast to ArrayList for newInstance.
    ThermometerModel.getInstance().getThermometerInfo(null)
      .zipWith(ThermometerModel.getInstance().getUnAssignedRecords(), new BiFunction<ForeheadThermometerEntity, List<ForeheadRecordEntity>,
        List<ForeheadRecordEntity>>() {
        @Override
        public List<ForeheadRecordEntity> apply(ForeheadThermometerEntity foreheadThermometerEntity, List<ForeheadRecordEntity> records) throws Exception {
          recordFragment = ThermometerRecordFragment.newInstance(foreheadThermometerEntity, (ArrayList<ForeheadRecordEntity>) records, true);
          return records;
        }
      }).subscribe(new UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner>(this) {
      @Override
      public void onSuccess(List<ForeheadRecordEntity> e) {
        // The callback is attached before the fragment is added, so selection changes, single
        // deletes and the empty case all report back here.
        recordFragment.setSelectCallback(new RecordOperatorCallback() {
          @Override
          public void onSelect(int selectCount) {
            // Keeps the title label in step when rows are checked one by one, using the same two
            // labels as the select-all toggle.
            if (recordFragment.isSelectAll()) {
              binding.commonTitle.tvRight.setText(getString(R.string.scale_history_unselect_all));
            } else {
              binding.commonTitle.tvRight.setText(getString(R.string.scale_history_select_all));
            }
          }

          @Override
          public void onDelete(ForeheadRecordEntity record) {
            // A single-row delete from the fragment is saved at once, with no confirmation dialog.
            record.setDeleted(true);
            DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(record);
            EventBus.getDefault().post(new ThermometerRecordRefreshEvent());
          }

          @Override
          public void onEmpty() {
            // Closes the screen once the fragment reports that no records remain.
            finish();
          }
        });
        // commitAllowingStateLoss lets the transaction go through even if the load finishes after
        // the activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_container, recordFragment, "record_assign").commitAllowingStateLoss();
      }

      @Override
      public void onFail(ApiException ex) {

      }
    });
  }

  private void initView() {
    setTitle(getString(R.string.infrared_unassigned_records));
    binding.commonTitle.imgvAdd.setVisibility(View.VISIBLE);
    binding.commonTitle.imgvAdd.setImageResource(R.mipmap.ic_edit_gray);
    binding.commonTitle.imgvBack.setVisibility(View.VISIBLE);
  }

  private void initSyncData() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on request code 100 with RESULT_OK and a non-null intent. The chosen id is read
    // from the child_id extra and skipped when empty.
    if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
      String roleId = data.getStringExtra("child_id");
      if (StringUtil.isNotEmpty(roleId)) {
        // Collects the checked records as the delete handler does, but doOnNext stamps roleId and
        // the assigned flag onto each entity as it passes. Those changes stay in memory until the
        // update below.
        List<ForeheadRecordEntity> list =
          Observable.fromIterable(recordFragment.getRecords()).filter(new Predicate<RecordStatusWrapper>() {
            @Override
            public boolean test(RecordStatusWrapper recordStatusWrapper) throws Exception {
              return recordStatusWrapper.isChecked();
            }
          }).map(new Function<RecordStatusWrapper, ForeheadRecordEntity>() {
            @Override
            public ForeheadRecordEntity apply(RecordStatusWrapper recordStatusWrapper) throws Exception {
              return recordStatusWrapper.getRecord();
            }
          }).doOnNext(new Consumer<ForeheadRecordEntity>() {
            @Override
            public void accept(ForeheadRecordEntity foreheadRecordEntity) throws Exception {
              foreheadRecordEntity.setAssignedRoleId(roleId);
              foreheadRecordEntity.setAssigned(true);
            }
          }).toList().blockingGet();
        if (list.isEmpty()) {
          Log.i(TAG, "onActivityResult: 选择的记录数为0");
          return;
        }
        // A single update call writes every stamped entity.
        DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(list);
        recordFragment.clearDataAfterOperator();
        // If the assignment emptied the list, edit mode is left so the title bar returns to its
        // normal buttons.
        if (recordFragment.getRecords() != null && recordFragment.getRecords().isEmpty()) {
          inEditMode(false);
        }
        ToastUtil.showSuccess("Assigned successfully");
        // Posted after the update, so subscribers see records that are already saved.
        EventBus.getDefault().post(new ThermometerRecordRefreshEvent());
      }

    }
  }
}
