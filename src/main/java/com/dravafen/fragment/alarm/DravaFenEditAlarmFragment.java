/*
 * Creates or edits a single alarm, with its name, its time from a TimePicker, and a repeat mask
 * held in the shared AlarmInstance. The screen is in create mode when AlarmInstance has no current
 * item, and it then builds a new AlarmItem for the current account with the next tag. Saving or
 * deleting writes to the local store through DataManager, sends the account's full alarm list to
 * the paired BLE device, refreshes the alarm list fragment if it is present, and goes back. The
 * repeat row opens the repeat fragment, which edits the shared mask and calls refreshAlarmDesc
 * here when it pauses. The soft-input mode is set to pan while this screen is attached and set to
 * resize when it is detached.
 */
package com.dravafen.fragment.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.AlarmItem;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.lang.reflect.Field;
import java.util.List;

public class DravaFenEditAlarmFragment extends CommonTitleFragment {

    private BleProxy mBleSendProxy = BleProxy.getInstance();
    private EditText editText;
    private TextView tv_repeate_desc;
    private TimePicker mTimePicker;
    private TextView tv_save;
    private Button bt_delete;
    private AlarmInstance mAlarmInstance = AlarmInstance.getAlarmInstance();
    /**
     * The alarm being edited, or a fresh one in create mode; its time, repeat and active fields
     * are written only when the user saves.
     */
    private AlarmItem mCurAlarmItem;

    /**
     * Returning true on ACTION_DOWN hides the keyboard when the blank background is touched and
     * claims the rest of that gesture for this view; other actions return false and are not
     * handled here.
     */
    private View.OnTouchListener scollTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Pan mode slides the window above the keyboard instead of resizing it; onDetach sets
        // resize mode again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_alarm_edit, null);
        view.setOnTouchListener(scollTouchListener);

        View ll_selector = view.findViewById(R.id.ll_selector);
        ll_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRepeat();
            }
        });

        tv_repeate_desc = (TextView) view.findViewById(R.id.tv_repeat_desc);

        editText = (EditText) view.findViewById(R.id.edit_bookmark);
        mTimePicker = (TimePicker) view.findViewById(R.id.timepicker);
        // Restyles the pickers inside the TimePicker by searching its first child, which is cast
        // to a LinearLayout, for NumberPickers both directly and one LinearLayout level down.
        View childView;
        NumberPicker numberPicker;
        LinearLayout linearLayout = (LinearLayout) mTimePicker.getChildAt(0);
        int childCount = linearLayout.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            childView = linearLayout.getChildAt(i2);
            if (childView instanceof NumberPicker) {
                numberPicker = (NumberPicker) childView;
                setNumberPickerTextColor(numberPicker, getResources());
            } else if (childView instanceof LinearLayout) {
                linearLayout = (LinearLayout) childView;
                int linearLayoutChildCount = linearLayout.getChildCount();
                for (int i3 = 0; i3 < linearLayoutChildCount; i3++) {
                    childView = linearLayout.getChildAt(i3);
                    if (childView instanceof NumberPicker) {
                        numberPicker = (NumberPicker) childView;
                        setNumberPickerTextColor(numberPicker, getResources());
                    }
                }
            }
        }
        bt_delete = (Button) view.findViewById(R.id.bt_delete_alarm);
        // A null current item from AlarmInstance means a new alarm; the title in getMainTitle uses
        // the same test.
        mCurAlarmItem = mAlarmInstance.getmAlarmItem();
        if (mCurAlarmItem == null) {
            bt_delete.setVisibility(View.GONE);
            mCurAlarmItem = new AlarmItem();
            // The new alarm belongs to the logged-in account's uid, and its tag comes from
            // AlarmInstance's next free tag.
            Account account = RequestManager.getInstance().getmAccountReq().getAccount();
            mCurAlarmItem.setUid(account.getUid());
            mCurAlarmItem.setTag(mAlarmInstance.getmNextTag());
            // The item starts with repeat 0 and the text alarm_repeat_desc1, but the value
            // actually saved is the mask read from AlarmInstance at save time.
            mCurAlarmItem.setRepeat(0);
            tv_repeate_desc.setText(R.string.alarm_repeat_desc1);
        } else {
            bt_delete.setVisibility(View.VISIBLE);
            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDelete();
                }
            });

            int repeat = mCurAlarmItem.getRepeat();
            // The repeat text is built by AlarmUtil.getRepeat from the stored mask, with
            // alarm_repeat_desc1 passed as the second argument.
            tv_repeate_desc.setText(AlarmUtil.getRepeat(repeat, R.string.alarm_repeat_desc1));
            mTimePicker.setCurrentHour(mCurAlarmItem.getHour());
            mTimePicker.setCurrentMinute(mCurAlarmItem.getMinute());
            editText.setText(mCurAlarmItem.getName());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The 12/24-hour mode is set on every resume, so a change to the system time format made
        // while this screen was hidden is picked up.
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));

    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.fragment_alarm_edit_title, null);

        TextView tv_title = (TextView) maintitle.findViewById(R.id.tv_title);
        if (mAlarmInstance.getmAlarmItem() == null) {
            tv_title.setText(R.string.alarm_title2);
        } else {
            tv_title.setText(R.string.alarm_title1);
        }

        ImageView arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            }
        });

        tv_save = (TextView) maintitle.findViewById(R.id.tv_save);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSave();
            }
        });

        // Saving is possible only when the BLE device is paired; this is checked only when the
        // title bar is built.
        if (!mBleSendProxy.isPaired()) {
            tv_save.setEnabled(false);
        } else {
            tv_save.setEnabled(true);
        }
        return maintitle;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        ToastUtil.hideToast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * DravaFenAlarmRepeatFragment calls this from its onPause after the user edits the mask.
     */
    public void refreshAlarmDesc() {
        // The text is rebuilt from the shared mask, so this must run after the view exists,
        // because tv_repeate_desc is assigned in getFragmentlistView.
        tv_repeate_desc.setText(AlarmUtil.getRepeat(mAlarmInstance.getmRepeat(), R.string.alarm_repeat_desc1));
    }

    private void onClickSave() {
        // The button is disabled to stop repeated taps; it is enabled again only on the duplicate
        // paths, since every successful path leaves the screen.
        tv_save.setEnabled(false);
        String bookmark = editText.getText().toString();
        // A blank or whitespace-only name is replaced by the default bookmark text; any other name
        // is stored trimmed.
        if (bookmark == null || bookmark.trim().equalsIgnoreCase("")) {
            mCurAlarmItem.setName(getResources().getString(R.string.alarm_bookmark_default));
        } else {
            mCurAlarmItem.setName(bookmark.trim());
        }

        DataManager dataBaseManager = DataManager.getInstance();
        // Create and edit are told apart by AlarmInstance.isAdd() here, not by the null test used
        // when the view was built.
        if (mAlarmInstance.isAdd()) {
            mCurAlarmItem.setHour(mTimePicker.getCurrentHour());
            mCurAlarmItem.setMinute(mTimePicker.getCurrentMinute());
            mCurAlarmItem.setActivate(true);
            mCurAlarmItem.setRepeat(mAlarmInstance.getmRepeat());

            List<AlarmItem> newAlarmItems = dataBaseManager.getAlarmItems(mCurAlarmItem.getUid());
            if (null != newAlarmItems) {
                // A duplicate is any stored alarm for this uid that AlarmItem's equals matches
                // against the new item; when one is found a toast is shown and nothing is written.
                int index = newAlarmItems.indexOf(mCurAlarmItem);
                if (index >= 0) {
                    ToastUtil.showCenter(R.string.alarm_repeat_promot);
                    tv_save.setEnabled(true);
                    return;
                }
            }

            // If the insert returns false, no toast is shown and the save button stays disabled.
            boolean isSuccess = dataBaseManager.insertAlarmItem(mCurAlarmItem);
            if (isSuccess) {
                if (mBleSendProxy.isPaired()) {
                    // The list is read again after the insert, so the device receives every alarm
                    // for this uid, including the new one.
                    newAlarmItems = dataBaseManager.getAlarmItems(mCurAlarmItem.getUid());

                    mBleSendProxy.syncAlarm(newAlarmItems);
                }
                // The alarm list fragment is refreshed only if it can be found by its tag.
                Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("DravaFenAlarmFragment"));
                if (tempFragment != null) {
                    DravaFenAlarmFragment tempAlarmFragment = (DravaFenAlarmFragment) tempFragment;
                    tempAlarmFragment.refreshAdapter();
                }

                hideKeyboard();
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            }
        } else {
            // With the time unchanged no collision check is needed, so only the name, the repeat
            // mask and activation are updated.
            if (mCurAlarmItem.getHour() == mTimePicker.getCurrentHour() && mCurAlarmItem.getMinute() == mTimePicker.getCurrentMinute()) {
                mCurAlarmItem.setRepeat(mAlarmInstance.getmRepeat());
                mCurAlarmItem.setActivate(true);

                dataBaseManager.updateAlarmItem(mCurAlarmItem);
                if (mBleSendProxy.isPaired()) {
                    List<AlarmItem> newAlarmItems = dataBaseManager.getAlarmItems(mCurAlarmItem.getUid());
                    mBleSendProxy.syncAlarm(newAlarmItems);
                }
                Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("DravaFenAlarmFragment"));
                if (tempFragment != null) {
                    DravaFenAlarmFragment tempAlarmFragment = (DravaFenAlarmFragment) tempFragment;
                    tempAlarmFragment.refreshAdapter();
                }
                hideKeyboard();
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            } else {
                // With a new time, DataManager checks whether storing this item at that hour and
                // minute would clash with another alarm.
                boolean isrepeat = dataBaseManager.isRepeatAlarmItem(mCurAlarmItem, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                if (isrepeat) {
                    ToastUtil.showCenter(R.string.alarm_repeat_promot);
                    tv_save.setEnabled(true);
                } else {
                    // The item's time is overwritten only after the check passes, so a rejected
                    // save leaves mCurAlarmItem with its old time, and the next save compares
                    // against that old time again.
                    mCurAlarmItem.setHour(mTimePicker.getCurrentHour());
                    mCurAlarmItem.setMinute(mTimePicker.getCurrentMinute());
                    mCurAlarmItem.setRepeat(mAlarmInstance.getmRepeat());
                    mCurAlarmItem.setActivate(true);

                    dataBaseManager.updateAlarmItem(mCurAlarmItem);
                    if (mBleSendProxy.isPaired()) {
                        List<AlarmItem> newAlarmItems = dataBaseManager.getAlarmItems(mCurAlarmItem.getUid());

                        mBleSendProxy.syncAlarm(newAlarmItems);

                    }

                    Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("DravaFenAlarmFragment"));
                    if (tempFragment != null) {
                        DravaFenAlarmFragment tempAlarmFragment = (DravaFenAlarmFragment) tempFragment;
                        tempAlarmFragment.refreshAdapter();
                    }

                    hideKeyboard();
                    ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
                }
            }
        }

    }



    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();  //强制关闭键盘
        // getCurrentFocus gives null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (v != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sets the picker's left margin to 0 and, by reflection on the private field
     * mSelectionDivider, replaces the picker's selection divider with list_divider. Any failure is
     * only printed, and it always returns false, which neither caller uses.
     */
    private static boolean setNumberPickerTextColor(NumberPicker numberPicker, Resources resources) {
        // The cast requires the picker's parent to be a LinearLayout, which the search in
        // getFragmentlistView ensures.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) numberPicker.getLayoutParams();
        layoutParams.leftMargin = 0;
        numberPicker.setLayoutParams(layoutParams);

        try {
            // getDeclaredField looks only at the exact runtime class, so if the picker is a
            // subclass that does not declare this field it throws NoSuchFieldException, which is
            // caught below.
            Field selectionDivider = numberPicker.getClass().getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            selectionDivider.set(numberPicker, resources.getDrawable(R.drawable.list_divider));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void onClickDelete() {
        // Disabled so repeated taps cannot delete twice; the screen is left afterwards, so it is
        // never enabled again.
        bt_delete.setEnabled(false);
        DataManager dataBaseManager = DataManager.getInstance();
        dataBaseManager.deleteAlarmItem(mCurAlarmItem);
        if (mBleSendProxy.isPaired()) {
            // Read after the delete, so the device receives only the alarms that are left.
            List<AlarmItem> newAlarmItems = dataBaseManager.getAlarmItems(mCurAlarmItem.getUid());
            mBleSendProxy.syncAlarm(newAlarmItems);
        }

        Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("DravaFenAlarmFragment"));
        if (tempFragment != null) {
            DravaFenAlarmFragment tempAlarmFragment = (DravaFenAlarmFragment) tempFragment;
            tempAlarmFragment.refreshAdapter();
        }

        hideKeyboard();
        ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
    }

    private void onClickRepeat() {
        // Opens the repeat screen, which edits the same AlarmInstance mask and refreshes this
        // screen's repeat text when it pauses.
        DravaFenAlarmRepeatFragment editAlarmFragment = new DravaFenAlarmRepeatFragment();
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(editAlarmFragment, "DravaFenAlarmRepeatFragment", true);
    }
}
