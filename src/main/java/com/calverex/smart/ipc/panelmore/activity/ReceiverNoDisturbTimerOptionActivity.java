/*
 * Lets the user choose which weekdays repeat, kept as a seven-character string of '1' and '0', one
 * character per day from Sunday to Saturday. The current string arrives in EXTRA_CHOOSE_DAY and is
 * turned into a boolean array for the multi-check adapter. Each toggle updates that array and
 * rebuilds the string. Pressing back returns the string under the same key with RESULT_OK.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbMultiCheckAdapter;

/**
 *选择日期重复
 */
public class ReceiverNoDisturbTimerOptionActivity extends BaseCameraActivity {
    private static final String TAG = "ReceiverNoDisturbTimerOptionActivity";
    /**
     * The same key carries the incoming choice and the returned result.
     */
    public static final String EXTRA_CHOOSE_DAY = "extra_choose_day";
    private Context context;
    /**
     * Index i here matches character i of the option string, so index 0 is Sunday and index 6 is
     * Saturday.
     */
    private static final int[] sWeekDay = {
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday
    };

    /**
     * Starts as all days selected, then initData replaces it with the value from the intent.
     */
    private String mItemOption = "1111111";
    /**
     * itemStringToBoolean fills and returns this same array, and initViews passes it to the
     * adapter.
     */
    boolean[] checkBoolean = new boolean[7];

    CameraReceiverNoDisturbMultiCheckAdapter adapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_receiver_nodisturb_timer_option);
        context = this;
        initToolbar();
        initData();
        initViews();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(null);
        setTitle(R.string.repeat);
    }

    private void initData() {
        mItemOption = getIntent().getStringExtra(EXTRA_CHOOSE_DAY);
        getWeekDays();
    }

    private String[] getWeekDays() {
        String[] items = new String[sWeekDay.length];
        for (int i = 0; i < sWeekDay.length; i++) {
            items[i] = getString(sWeekDay[i]);
        }
        return items;
    }

    /**
     * '1' gives true and any other character gives false. For example, "1000001" marks Sunday and
     * Saturday.
     */
    private boolean[] itemStringToBoolean(String d_item){
        for (int index = 0; index < d_item.length(); index++) {
            char day = d_item.charAt(index);
            if (day == '1') {
                checkBoolean[index] = true;
            } else {
                checkBoolean[index] = false;
            }
        }
        return  checkBoolean;
    }

    /**
     * Rebuilds the string from scratch in array order. For example, only index 1 true gives
     * "0100000".
     */
    private void booleanArrayToString(boolean[] arrays ){
        mItemOption = "";
        for (int index = 0; index< arrays.length; index++){
            boolean checked = arrays[index];
            if(checked){
                mItemOption+="1";
            }else {
                mItemOption+="0";
            }
        }
    }

    private void initViews() {
        RecyclerView lv_choose = (RecyclerView) findViewById(R.id.lv_choose_clock_day);
        // This runs after initData, so the adapter starts from the string taken from the intent.
        adapter = new CameraReceiverNoDisturbMultiCheckAdapter(getWeekDays(), itemStringToBoolean(mItemOption), context);
        lv_choose.setAdapter(adapter);
        lv_choose.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(onItemClickListener);
    }

    CameraReceiverNoDisturbMultiCheckAdapter.OnOnlyOneCheckListener oneCheckListener = new CameraReceiverNoDisturbMultiCheckAdapter.OnOnlyOneCheckListener(){

        @Override
        public void onOnlyOneClick(int position, boolean checked) {
            CameraToastUtil.shortToast(context,R.string.scene_no_repeat_selected);
        }
    };

    /**
     * i is the day index, so the rebuilt string always reflects the latest toggle.
     */
    CameraReceiverNoDisturbMultiCheckAdapter.OnItemClickListener onItemClickListener = (view,i, isChecked) ->{
        checkBoolean[i] = isChecked;
        booleanArrayToString(checkBoolean);
    };

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHOOSE_DAY, mItemOption);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
