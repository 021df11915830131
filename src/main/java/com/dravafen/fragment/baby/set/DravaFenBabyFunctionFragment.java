/*
 * Shows a settings list of five alert rows, each with an on/off switch, and saves every change to
 * the account's baby profile. Rows may also have a seek bar or temperature pickers. Each edit
 * records a change kind in `type`, shows a progress dialog and calls
 * `AccountReq.updatebabyProfile`. The result comes back through the EventBus subscriber on the
 * "information" tag. That subscriber closes the dialog, sends the matching BLE command when a
 * device is paired, and rebuilds the rows. Five picker views are inflated once in
 * `getFragmentlistView` and shown as dialogs, and they share `isShowFragment` and `tv_temp` with
 * the row click handler.
 */
package com.dravafen.fragment.baby.set;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.wheel.AbStringWheelAdapter;
import com.ab.view.wheel.AbWheelView;
import com.android.volley.VolleyLog;
import com.ios.widget.dialog.SwitchButton;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.FtoCUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.fragment.baby.DravaFenMyBabyFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Supplies the title bar and the body through the `getMainTitle` and `getFragmentlistView`
 * overrides. The picker fields stay null until `getFragmentlistView` has run, and `back()`, the
 * touch listener and `getView` all read them.
 */
public class DravaFenBabyFunctionFragment extends CommonTitleFragment {
    private AbPullToRefreshView mAbPullToRefreshListView=null;
    private ImageView arrow_left=null;
    private ListView mListView=null;
    private LayoutInflater mLayoutInflater;
    private MyAdapter mMyAdapter;
    /**
     * Taken once from the `RequestManager` singleton. Every handler calls `getAccount()` through
     * it at the moment of the event, so each save is built from the profile stored at that time,
     * not from values captured when the view was made.
     */
    private AccountReq mAccountReq=RequestManager.getInstance().getmAccountReq();
    /**
     * Value wheels of the four threshold pickers: Celsius high, Celsius low, Fahrenheit high and
     * Fahrenheit low. `getView` repositions them to the stored thresholds each time the
     * temperature row binds, so a picker opens at the current value.
     */
    private  AbWheelView abWheelView;
    private  AbWheelView abWheelViewLow;
    private  AbWheelView abWheelViewF;
    private  AbWheelView abWheelView_low_f;
    /**
     * Picker views inflated once and shown as dialogs through `AbDialogUtil`; `choose_unit` holds
     * the two-entry unit wheel.
     */
    private  View choose_twp;
    private  View choose_low_temp;
    private  View choose_temp_f;
    private  View choose_temp_low_f;
    private  View choose_unit;
    /**
     * True while a picker dialog is open. The `initChoose` methods set it. An OK button, a touch
     * on the list or a row click clears it, and that row click then only closes the dialog instead
     * of opening another.
     */
    private  boolean isShowFragment;
    private int type=0;// kind of the last saved change (0..5), selects the BLE command after saving
    /**
     * The row text view that opened the current picker. `onClickListener` stores it so the OK
     * handler can write into it before the server answers; it stays null until a temperature field
     * has been clicked.
     */
    private TextView tv_temp;
    /**
     * Formats wheel entries with one decimal, e.g. 36.5f becomes "36.5" and 30.0f becomes "30.0".
     * It must exist before `initHightFData` and `initFData` run.
     */
    private DecimalFormat fnum;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        back();
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        mLayoutInflater=inflater;
        fnum = new DecimalFormat("##0.0");
        View view=inflater.inflate(R.layout.dravafen_setting_function_fragment_layout, null);
        // The same touch listener sits on the root and on the list, so a tap outside an open
        // picker can close it.
        view.setOnTouchListener(scollTouchListener);
        mAbPullToRefreshListView= (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView= (ListView) view.findViewById(R.id.mListView);
        mListView.setOnTouchListener(scollTouchListener);
        // Pull-to-refresh and load-more are both turned off; the container only hosts the list.
        mAbPullToRefreshListView.setPullRefreshEnable(false);
        mAbPullToRefreshListView.setLoadMoreEnable(false);
        mMyAdapter=new MyAdapter();
        mListView.setAdapter(mMyAdapter);
        mListView.setDivider(null);
        // Read without null checks, so an account with a baby profile must already be loaded when
        // this view is built.
        float t_height = mAccountReq.getAccount().getmProfileForBaby().getT_height();
        float t_low = mAccountReq.getAccount().getmProfileForBaby().getT_low();
        choose_twp=inflater.inflate(R.layout.choose_two,null);
        abWheelView = (AbWheelView) choose_twp.findViewById(R.id.wheelView1);
        abWheelView.setLabelTextSize(35);
        abWheelView.setValueTextSize(35);
        abWheelView.setLabelTextColor(Integer.MIN_VALUE);
        abWheelView.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        AbStringWheelAdapter adapter =new AbStringWheelAdapter(initHightFData());
        abWheelView.setAdapter(adapter);
        // Index into the 30.1..42.0 list: a high of 36.5 gives (int)365.0 - 301 = 64, and entry 64
        // is 30.1 + 6.4 = 36.5.
        abWheelView.setCurrentItem((int) (t_height * 10)-301);
        AbWheelView mWheelView2 = (AbWheelView) choose_twp.findViewById(R.id.wheelView2);
        List<String> items=new ArrayList<String>();
        // The second wheel only shows the unit sign beside the value wheel.
        items.add("\u2103");
        AbStringWheelAdapter abStringWheelAdapter = new AbStringWheelAdapter(items);
        mWheelView2.setAdapter(abStringWheelAdapter);
        mWheelView2.setCyclic(false);
        mWheelView2.setCurrentItem(1);
        mWheelView2.setValueTextSize(35);
        mWheelView2.setLabelTextSize(35);
        mWheelView2.setLabelTextColor(Integer.MIN_VALUE);
        mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        // OK on the Celsius high picker. It closes the dialog, records change kind 2 and shows the
        // chosen value in `tv_temp` at once. It then saves the new high together with the
        // unchanged stored low.
        choose_twp.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileForBaby profileForBaby = mAccountReq.getAccount().getmProfileForBaby();

                // The dialog is removed only if the picker view is showing, and `isShowFragment`
                // is cleared together with it.
                if (choose_twp.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(choose_twp.getContext());
                    isShowFragment=false;
                }
                type=2;
                // The wheel entry is the formatted text, so it is parsed back to a float for the
                // request. The row shows that same string followed by the Celsius sign.
                String currentItemValue = (String) abWheelView.getAdapter().getItem(abWheelView.getCurrentItem());
                tv_temp.setText(currentItemValue+"\u2103");
                showRoundProcessDialog();
                // `getTempLowMap` takes the high first and the low second; here the chosen value
                // fills the high slot.
                mAccountReq.updatebabyProfile(profileForBaby.getTempLowMap(Float.parseFloat(currentItemValue), profileForBaby.getT_low()));
            }
        });

        // Celsius low picker; its value wheel offers the whole numbers built by `initData`.
        choose_low_temp = inflater.inflate(R.layout.choose_two, null);
        abWheelViewLow = (AbWheelView) choose_low_temp.findViewById(R.id.wheelView1);
        abWheelViewLow.setLabelTextSize(35);
        abWheelViewLow.setValueTextSize(35);
        abWheelViewLow.setLabelTextColor(Integer.MIN_VALUE);
        abWheelViewLow.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        AbStringWheelAdapter abStringWheelAdapter1 = new AbStringWheelAdapter(initData());
        abWheelViewLow.setAdapter(abStringWheelAdapter1);
        abWheelViewLow.setCurrentItem((int) ((t_low-10) * 10));
        AbWheelView mWheelView_low = (AbWheelView) choose_low_temp.findViewById(R.id.wheelView2);
        List<String> items_low=new ArrayList<String>();
        items_low.add("\u2103");
        AbStringWheelAdapter abStringWheelAdapter2 = new AbStringWheelAdapter(items);
        mWheelView_low.setAdapter(abStringWheelAdapter2);
        mWheelView_low.setCyclic(false);
        mWheelView_low.setCurrentItem(1);
        mWheelView_low.setValueTextSize(35);
        mWheelView_low.setLabelTextSize(35);
        mWheelView_low.setLabelTextColor(Integer.MIN_VALUE);
        mWheelView_low.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        // OK on the Celsius low picker. It follows the same flow as the high picker, but keeps the
        // stored high and replaces the low with the chosen whole number.
        choose_low_temp.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileForBaby profileForBaby = mAccountReq.getAccount().getmProfileForBaby();
                if (choose_low_temp.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(choose_low_temp.getContext());
                    isShowFragment=false;
                }
                type=2;
                String currentItemValue = (String) abWheelViewLow.getAdapter().getItem(abWheelViewLow.getCurrentItem());
                tv_temp.setText(currentItemValue+"\u2103");
                showRoundProcessDialog();
                // The stored high goes in the first slot and the chosen low in the second.
                mAccountReq.updatebabyProfile(profileForBaby.getTempLowMap(profileForBaby.getT_height(), Float.parseFloat(currentItemValue)));
            }
        });

        // Fahrenheit high picker, built from the same layout as the Celsius ones, with the
        // Fahrenheit sign on its label wheel.
        choose_temp_f = inflater.inflate(R.layout.choose_two, null);
        abWheelViewF = (AbWheelView) choose_temp_f.findViewById(R.id.wheelView1);
        abWheelViewF.setLabelTextSize(35);
        abWheelViewF.setValueTextSize(35);
        abWheelViewF.setLabelTextColor(Integer.MIN_VALUE);
        abWheelViewF.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        AbWheelView mWheelView_low_F = (AbWheelView) choose_temp_f.findViewById(R.id.wheelView2);
        List<String> items_choose_f=new ArrayList<String>();
        items_choose_f.add("\u2109");
        AbStringWheelAdapter abStringWheelAdapterF = new AbStringWheelAdapter(items_choose_f);
        mWheelView_low_F.setAdapter(abStringWheelAdapterF);
        mWheelView_low_F.setCyclic(false);
        mWheelView_low_F.setCurrentItem(1);
        mWheelView_low_F.setValueTextSize(35);
        mWheelView_low_F.setLabelTextSize(35);
        mWheelView_low_F.setLabelTextColor(Integer.MIN_VALUE);
        mWheelView_low_F.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

        // 181 entries from 90.1 to 108.1. The index is high*10 - 901, so 100.0 gives 1000 - 901 =
        // 99, and entry 99 is 90.1 + 9.9 = 100.0.
        AbStringWheelAdapter abStringWheelAdapter11 = new AbStringWheelAdapter(initFData());
        abWheelViewF.setAdapter(abStringWheelAdapter11);
        abWheelViewF.setCurrentItem((int) (t_height * 10-901));
        // OK on the Fahrenheit high picker: it saves the chosen value as the new high and keeps
        // the stored low. After a successful save, `refresh1` rebinds the row and rewrites its
        // threshold text.
        choose_temp_f.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileForBaby profileForBaby = mAccountReq.getAccount().getmProfileForBaby();
                if (choose_temp_f.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(choose_temp_f.getContext());
                    isShowFragment=false;
                }
                type=2;
                String currentItemValue = (String) abWheelViewF.getAdapter().getItem(abWheelViewF.getCurrentItem());
                tv_temp.setText("\u2109");
                showRoundProcessDialog();
                mAccountReq.updatebabyProfile(profileForBaby.getTempLowMap(Float.parseFloat(currentItemValue), profileForBaby.getT_low()));
            }
        });

        choose_temp_low_f = inflater.inflate(R.layout.choose_two, null);
        abWheelView_low_f = (AbWheelView) choose_temp_low_f.findViewById(R.id.wheelView1);
        abWheelView_low_f.setLabelTextSize(35);
        abWheelView_low_f.setValueTextSize(35);
        abWheelView_low_f.setLabelTextColor(Integer.MIN_VALUE);
        abWheelView_low_f.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        // Whole degrees from 50 to 90. The index is low - 50, so a stored low of 65 selects entry
        // 15, which is "65".
        AbStringWheelAdapter abStringWheelAdapterlowF = new AbStringWheelAdapter(initlowFData());
        abWheelView_low_f.setAdapter(abStringWheelAdapterlowF);
        abWheelView_low_f.setCurrentItem((int) (t_low-50));

        // OK on the Fahrenheit low picker: it keeps the stored high and replaces the low with the
        // chosen whole number, as change kind 2.
        choose_temp_low_f.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileForBaby profileForBaby = mAccountReq.getAccount().getmProfileForBaby();
                if (choose_temp_f.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(choose_temp_low_f.getContext());
                    isShowFragment=false;
                }
                type=2;
                String currentItemValue = (String) abWheelView_low_f.getAdapter().getItem(abWheelView_low_f.getCurrentItem());
                tv_temp.setText("\u2109");
                showRoundProcessDialog();
                mAccountReq.updatebabyProfile(profileForBaby.getTempLowMap(profileForBaby.getT_height(), Float.parseFloat(currentItemValue)));
            }
        });
        AbWheelView mWheelView_temp_low_F = (AbWheelView) choose_temp_low_f.findViewById(R.id.wheelView2);
        List<String> items_choose_temp_f=new ArrayList<String>();
        items_choose_temp_f.add("\u2109");
        AbStringWheelAdapter abStringWheelAdapte_temp_low_F = new AbStringWheelAdapter(items_choose_temp_f);
        mWheelView_temp_low_F.setAdapter(abStringWheelAdapte_temp_low_F);
        mWheelView_temp_low_F.setCyclic(false);
        mWheelView_temp_low_F.setCurrentItem(1);
        mWheelView_temp_low_F.setValueTextSize(35);
        mWheelView_temp_low_F.setLabelTextSize(35);
        mWheelView_temp_low_F.setLabelTextColor(Integer.MIN_VALUE);
        mWheelView_temp_low_F.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

        // Unit picker. Entry 0 is the Celsius sign and entry 1 the Fahrenheit sign, matching the
        // stored `t_unit` codes 0 and 1. That is why `t_unit` is used directly as the wheel index
        // at the end of this method.
        choose_unit = inflater.inflate(R.layout.choose_one, null);
        final AbWheelView  mWheelView3 = (AbWheelView) choose_unit.findViewById(R.id.wheelView1);
        List<String> items1=new ArrayList<String>();
        items1.add("\u2103");
        items1.add("\u2109");
        AbStringWheelAdapter abStringWheelAdapter3 = new AbStringWheelAdapter(items1);
        mWheelView3.setAdapter(abStringWheelAdapter3);
        mWheelView3.setCyclic(false);
        mWheelView3.setCurrentItem(1);
        mWheelView3.setValueTextSize(35);
        mWheelView3.setLabelTextSize(35);
        mWheelView3.setLabelTextColor(Integer.MIN_VALUE);
        mWheelView3.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        // OK on the unit picker records kind 5 and saves only when the chosen unit differs from
        // the stored one. Picking the current unit just closes the dialog, with no request and no
        // progress dialog.
        choose_unit.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileForBaby profileForBaby = mAccountReq.getAccount().getmProfileForBaby();
                if (choose_unit.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(choose_unit.getContext());
                    isShowFragment=false;
                }
                type=5;
                String item = mWheelView3.getAdapter().getItem(mWheelView3.getCurrentItem());//返回字符串
                tv_temp.setText(item);
                // The unit code comes from the label text: the Fahrenheit sign gives 1, anything
                // else gives 0.
                int unit= item.equals("\u2109") ?1:0;
                // Both thresholds are converted into the new unit, and `FtoCUtils` returns text
                // that is parsed back with `Float.parseFloat`. Quilt sensitivity is doubled or
                // halved to fit the seek bar ranges, 1..9 in Celsius and 2..18 in Fahrenheit. For
                // example, 3 becomes 6 going to Fahrenheit, and 6 becomes 3 coming back. Integer
                // halving truncates an odd value, so 7 becomes 3.
                if(unit!=profileForBaby.getT_unit()){
                    if(unit==1&&profileForBaby.getT_unit()==0){
                        mAccountReq.updatebabyProfile(profileForBaby.getUnitMap(unit, Float.parseFloat(FtoCUtils.CtoF(profileForBaby.getT_low())),
                                Float.parseFloat(FtoCUtils.CtoF(profileForBaby.getT_height())), ((profileForBaby.getQuilt_sensitivity()*2))));
                    }else{
                        mAccountReq.updatebabyProfile(profileForBaby.getUnitMap(unit, Float.parseFloat(FtoCUtils.FtoC(profileForBaby.getT_low())),
                                Float.parseFloat(FtoCUtils.FtoC(profileForBaby.getT_height())), ((profileForBaby.getQuilt_sensitivity()/2))));
                    }
                    // The progress dialog opens only when a request was actually sent, so
                    // `informationListener`'s cancel has one to close.
                    showRoundProcessDialog();
                }
            }
        });
        mWheelView3.setCurrentItem(mAccountReq.getAccount().getmProfileForBaby().getT_unit());
        return view;
    }
    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle=inflater.inflate(R.layout.fragment_setting_function_title_layout,null);
        arrow_left= (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DravaFenCommonTabActivity myGroupActivity = (DravaFenCommonTabActivity) getActivity();
                myGroupActivity.onBackPressed();
            }
        });
        return maintitle;
    }
    /**
     * Backing list of `initData`, kept as a field: each call clears and refills this same instance
     * and returns it.
     */
    List<String> mList=new ArrayList<String>();
    /**
     * Celsius low values as whole-number strings "10" to "30", 21 entries; entry i is i + 10.
     */
    public List<String> initData(){

        mList.clear();
        for(int i=0;i<21;i++){
            int dd=i+10;
            mList.add(""+dd);
        }
        return mList;
    }
    /**
     * Fahrenheit high values in 0.1 steps. The float start is added to a double step and then
     * formatted by `fnum`, whose one-decimal rounding removes the binary error, so entry 0 reads
     * "90.1".
     */
    public List<String> initFData(){
        List<String> mList=new ArrayList();
        int size=181;
        for(int i=0;i<size;i++){
            String dd = fnum.format(90.1f+i*0.1);  ;
            mList.add(dd);
        }
        return mList;
    }
    /**
     * Fahrenheit low values as whole-number strings "50" to "90", 41 entries; entry i is i + 50.
     */
    public List<String> initlowFData(){
        List mList=new ArrayList();
        int size=41;
        for(int i=0;i<size;i++){
            int dd=i+50;
            mList.add(""+dd);
        }
        return mList;
    }
    /**
     * Celsius high values in 0.1 steps, 120 entries from 30.1 (i = 0) to 42.0 (i = 119). `fnum`
     * rounds away the float error of 30.1f + i*0.1f.
     */
    public List<String> initHightFData(){
        List mList=new ArrayList();
        int size=120;
        for(int i=0;i<size;i++){
            String dd = fnum.format(30.1f+i*0.1f);
            mList.add(dd);
        }
        return mList;
    }

    /**
     * Receives the outcome of each `updatebabyProfile` call posted on the "information" tag. On
     * success it shows a toast and, if a device is paired, sends the command chosen by `type`. It
     * then rebuilds the rows from the stored profile. On failure it asks the user to check the
     * network; any other outcome is only logged.
     */
    @Subscriber(tag = "information")
    private void informationListener(AccountTag.AccountCheck accountCheck) {
        // The progress dialog is closed for every outcome, including those that are only logged.
        cancelRoundProcessDialog();
        Account account = mAccountReq.getAccount();
        ProfileForBaby profileForBaby = account.getmProfileForBaby();
        if(accountCheck== AccountTag.AccountCheck.success){
            BleProxy bleSendProxy = BleProxy.getInstance();
            ToastUtil.showBottom(R.string.sava_success);
            // Device commands are skipped when nothing is paired, but the list refresh after this
            // block still runs.
            if(bleSendProxy.isPaired()) {
                // Kind 0 covers the plain on/off switches for rows 0, 1, 2 and 4. It sends
                // `startLeaningdata` whichever of those switches changed.
                if (type == 0) {
                    bleSendProxy.startLeaningdata();
                } else if (type == 1) {
                    // Kind 1 sends the breathing flag together with the sensitivity held in the
                    // profile.
                    bleSendProxy.startBreathdata(profileForBaby.getIs_on_null_breath(), profileForBaby.getBreath_sensitivity());
                } else if (type == 2) {
                    // With Fahrenheit stored, both thresholds pass through `FtoCUtils.FtoC1`
                    // before sending; Celsius thresholds are sent as stored.
                    if (profileForBaby.getT_unit() == 1) {
                        bleSendProxy.startSetHighAndTowTem(profileForBaby.getIs_on_t_alert(), FtoCUtils.FtoC1(profileForBaby.getT_height()), FtoCUtils.FtoC1(profileForBaby.getT_low()));
                    } else {
                        bleSendProxy.startSetHighAndTowTem(profileForBaby.getIs_on_t_alert(), profileForBaby.getT_height(), profileForBaby.getT_low());
                    }
                } else if (type == 3) {
                    // Kind 3 sends the quilt alert flag, the quilt sensitivity and the current
                    // unit code.
                    bleSendProxy.startSetKicking(profileForBaby.getIs_on_null_quilt_alert(), profileForBaby.getQuilt_sensitivity(), profileForBaby.getT_unit());
                } else if (type == 4) {
                    bleSendProxy.startH_sensendata(profileForBaby.getIs_on_h_alert(), profileForBaby.getH_sensitivity());
                } else if (type == 5) {
                    // Kind 5, a unit change. The sleep view reached through the fragment tagged
                    // "TabMy" is reset, then the quilt command is resent with the new `t_unit` as
                    // its last argument.
                    DravaFenMyBabyFragment tabMy = (DravaFenMyBabyFragment) getActivity().getSupportFragmentManager().findFragmentByTag("TabMy");
                    tabMy.getSleepFragment().resetInitView();
                    bleSendProxy.startSetKicking(profileForBaby.getIs_on_null_quilt_alert(), profileForBaby.getQuilt_sensitivity(), profileForBaby.getT_unit());
                }
            }
            // Rebuilding from the profile overwrites any text a picker's OK button set before the
            // answer arrived.
            mMyAdapter.refresh1();
        }else if(accountCheck== AccountTag.AccountCheck.fail){
            ToastUtil.showCenter(R.string.check_network);
        }else{
            VolleyLog.e("informationListener other");
        }
    }
    private View.OnTouchListener scollTouchListener=new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On touch-down the keyboard is hidden. The event is consumed only when it closes an
            // open picker, so ordinary scrolling still reaches the list.
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                hideKeyboard();
                if (isShowFragment && choose_twp.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(choose_twp.getContext());
                    isShowFragment=false;
                    return true;
                }
            }
            return false;
        }
    };
    /**
     * Data for one row. Rows 3 and 4 share `temp_drop_value`: row 3 stores the quilt sensitivity
     * there and row 4 the humidity sensitivity. When a profile exists, `t_unit` is filled only on
     * rows 2 and 3.
     */
    class AdapterItem{
        public int title_id;
        public  boolean isOpen;
        public  int subtitle_id;
        public int breath_sensitivity;
        public int left_subtitle_id;
        public int right_subtitle_id;
        public float low_temp;
        public float  high_temp;
        public  int t_unit;
        public int temp_drop_value;
    }

    /**
     * Serves five rows in a fixed order: 0 breathing, 1 on-back, 2 temperature range, 3
     * temperature drop, 4 humidity. `getView`, the switch listener and the tag values all use the
     * position as the row's identity. Adding or reordering items means changing those branches
     * too.
     */
    class MyAdapter extends BaseAdapter {
        private List<AdapterItem> mAdapterItems;

        /**
         * Builds the rows from the stored profile. When the account or its profile is missing it
         * still builds all five rows, with switches off and zero values, so `getView` always finds
         * positions 0 to 4.
         */
        public MyAdapter() {
            boolean isReady=false;
            Account account = mAccountReq.getAccount();
            if(account!=null) {
                ProfileForBaby profileForBaby = account.getmProfileForBaby();
                if(profileForBaby!=null) {
                    mAdapterItems=new ArrayList<>();
                    AdapterItem breathing=new AdapterItem();
                    breathing.title_id=R.string.function_baby_beath_alart;
                    breathing.subtitle_id=R.string.function_baby_breathing_subtitle;
                    // Profile flags are ints, and only 1 counts as on.
                    breathing.isOpen=profileForBaby.getIs_on_null_breath()==1?true:false;
                    breathing.breath_sensitivity=profileForBaby.getBreath_sensitivity();
                    mAdapterItems.add(breathing);

                    AdapterItem onback=new AdapterItem();
                    onback.title_id=R.string.function_baby_onback_title;
                    onback.subtitle_id=R.string.function_baby_onback_subtitle;
                    onback.isOpen=profileForBaby.getIs_on_face_down_alert()==1?true:false;
                    mAdapterItems.add(onback);

                    AdapterItem temperature=new AdapterItem();
                    temperature.title_id=R.string.function_baby_temperature_title;
                    temperature.subtitle_id=R.string.function_baby_temperature_subtitle;
                    temperature.isOpen=profileForBaby.getIs_on_t_alert()==1?true:false;
                    temperature.low_temp=profileForBaby.getT_low();
                    temperature.high_temp=profileForBaby.getT_height();
                    temperature.t_unit=profileForBaby.getT_unit();
                    mAdapterItems.add(temperature);

                    AdapterItem hempdrop_alert=new AdapterItem();
                    hempdrop_alert.title_id=R.string.function_baby_temperature_drop_alert;
                    hempdrop_alert.subtitle_id=R.string.function_baby_temperature_subtitle1;
                    hempdrop_alert.isOpen=profileForBaby.getIs_on_null_quilt_alert()==1?true:false;
                    hempdrop_alert.left_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_left;
                    hempdrop_alert.right_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_right;
                    hempdrop_alert.temp_drop_value=profileForBaby.getQuilt_sensitivity();
                    hempdrop_alert.t_unit=profileForBaby.getT_unit();
                    mAdapterItems.add(hempdrop_alert);

                    AdapterItem hemp_alert=new AdapterItem();
                    hemp_alert.title_id=R.string.function_baby_humidity_title;
                    hemp_alert.subtitle_id=R.string.function_baby_humidity_subtitle;
                    hemp_alert.isOpen=profileForBaby.getIs_on_h_alert()==1?true:false;
                    hemp_alert.right_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_right;
                    hemp_alert.left_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_left;
                    hemp_alert.temp_drop_value=profileForBaby.getH_sensitivity();
                    mAdapterItems.add(hemp_alert);
                    isReady=true;
                }
            }
            if(!isReady){
                mAdapterItems=new ArrayList<>();
                AdapterItem breathing=new AdapterItem();
                breathing.title_id=R.string.function_baby_beath_alart;
                breathing.subtitle_id=R.string.function_baby_breathing_subtitle;
                breathing.isOpen= false;
                mAdapterItems.add(breathing);

                AdapterItem onback=new AdapterItem();
                onback.title_id=R.string.function_baby_onback_title;
                onback.subtitle_id=R.string.function_baby_onback_subtitle;
                onback.isOpen=false;
                mAdapterItems.add(onback);

                AdapterItem temperature=new AdapterItem();
                temperature.title_id=R.string.function_baby_temperature_title;
                temperature.subtitle_id=R.string.function_baby_temperature_subtitle;
                temperature.isOpen=false;
                mAdapterItems.add(temperature);

                AdapterItem hempdrop_alert=new AdapterItem();
                hempdrop_alert.title_id=R.string.function_baby_temperature_drop_alert;
                hempdrop_alert.subtitle_id=R.string.function_baby_temperature_subtitle1;
                hempdrop_alert.isOpen=false;
                hempdrop_alert.left_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_left;
                hempdrop_alert.right_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_right;
                mAdapterItems.add(hempdrop_alert);
                AdapterItem hemp_alert=new AdapterItem();
                hemp_alert.title_id=R.string.function_baby_humidity_title;
                hemp_alert.subtitle_id=R.string.function_baby_humidity_subtitle;
                hemp_alert.isOpen=false;
                hemp_alert.right_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_right;
                hemp_alert.left_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_left;
                mAdapterItems.add(hemp_alert);
            }
        }

        /**
         * Reacts to any row switch, identified by the tag `getView` sets to the row position. Tags
         * 0, 1, 2 and 4 save their alert flag as change kind 0. Tag 3 saves the quilt flag as kind
         * 3, so the success handler resends the quilt command. Nothing happens without an account
         * and a profile.
         */
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Account account = mAccountReq.getAccount();
                if(account!=null){
                    ProfileForBaby profileForBaby = account.getmProfileForBaby();
                    if(profileForBaby!=null) {
                        // The tag is the boxed row position set in `getView`, so the cast needs
                        // that bind to have run for this switch.
                        int tag=(int) buttonView.getTag();
                        if(tag==0){
                            type=0;
                            showRoundProcessDialog();
                            // `isChecked` is sent as 1 for on and 0 for off.
                            mAccountReq.updatebabyProfile(profileForBaby.getWakeAlertMap(isChecked==true?1:0));
                        }else if(tag==1){
                            type=0;
                            showRoundProcessDialog();
                            mAccountReq.updatebabyProfile(profileForBaby.getOnBackAlertMap(isChecked==true?1:0));
                        }else if(tag==2){
                            type=0;
                            showRoundProcessDialog();
                            mAccountReq.updatebabyProfile(profileForBaby.getTAlertMap(isChecked==true?1:0));
                        }else if(tag==4){
                            type=0;
                            showRoundProcessDialog();
                            mAccountReq.updatebabyProfile(profileForBaby.getHAlertMap(isChecked==true?1:0));
                        }else if(tag==3){
                            showRoundProcessDialog();
                            type=3;
                            mAccountReq.updatebabyProfile(profileForBaby.getKickingMap(isChecked==true?1:0));
                        }
                    }
                }
            }
        };
        /**
         * Each `initChoose` method hides the keyboard, shows one picker as a dialog and sets
         * `isShowFragment`, so the next list touch or row click closes it.
         */
        public  void initChooseTemp(){
            hideKeyboard();
            AbDialogUtil.showFragment(choose_twp);
            isShowFragment=true;
        }
        public  void initChooseF_low_Temp(){
            hideKeyboard();
            AbDialogUtil.showFragment(choose_temp_low_f);
            isShowFragment=true;
        }
        public  void initFChooseTemp(){
            hideKeyboard();
            AbDialogUtil.showFragment(choose_temp_f);
            isShowFragment=true;
        }
        public  void initChooseLowTemp(){
            hideKeyboard();
            AbDialogUtil.showFragment(choose_low_temp);
            isShowFragment=true;
        }
        public  void initChooseUtilTemp(){
            hideKeyboard();
            AbDialogUtil.showFragment(choose_unit);
            isShowFragment=true;
        }
        /**
         * Click handler for the three temperature fields in row 2, told apart by the tags "high",
         * "low" and "unit" that `getView` sets. If a picker is already open, the click only closes
         * it. Otherwise it stores the clicked view in `tv_temp` and opens the picker for that
         * field, Celsius when `t_unit` is 0 and Fahrenheit otherwise.
         */
        public View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileForBaby profileForBaby = mAccountReq.getAccount().getmProfileForBaby();
                String tag= v.getTag().toString();
                if (isShowFragment) {
                    AbDialogUtil.removeDialog(choose_unit.getContext());
                    isShowFragment=false;
                }else if(tag.equals("high")){
                    tv_temp= (TextView) v;
                    hideKeyboard();
                    if(profileForBaby.getT_unit()==0) {
                        initChooseTemp();
                    }else{
                        initFChooseTemp();
                    }
                }else if(tag.equals("low")){
                    tv_temp= (TextView) v;
                    hideKeyboard();
                    if(profileForBaby.getT_unit()==0){
                        initChooseLowTemp();
                    }else{
                        initChooseF_low_Temp();
                    }
                }else if(tag.equals("unit")){
                    tv_temp= (TextView) v;
                    initChooseUtilTemp();
                    hideKeyboard();
                }
            }
        };
        /**
         * Rebuilds the rows inside the existing list and notifies the list view. It runs after
         * each successful save, so switches, thresholds and the unit-dependent seek bars show the
         * stored values.
         */
        public void refresh1(){
            boolean isReady=false;
            Account account = mAccountReq.getAccount();
            if(account!=null) {
                ProfileForBaby profileForBaby = account.getmProfileForBaby();
                if(profileForBaby!=null) {
                    // Clearing, rather than making a new list, keeps the adapter's one list
                    // instance. With a profile present, the five rows are rebuilt as in the
                    // constructor.
                    mAdapterItems.clear();
                    AdapterItem breathing=new AdapterItem();
                    breathing.title_id=R.string.function_baby_beath_alart;
                    breathing.subtitle_id=R.string.function_baby_breathing_subtitle;
                    breathing.isOpen=profileForBaby.getIs_on_null_breath()==1?true:false;
                    breathing.breath_sensitivity=profileForBaby.getBreath_sensitivity();
                    mAdapterItems.add(breathing);

                    AdapterItem onback=new AdapterItem();
                    onback.title_id=R.string.function_baby_onback_title;
                    onback.subtitle_id=R.string.function_baby_onback_subtitle;
                    onback.isOpen=profileForBaby.getIs_on_face_down_alert()==1?true:false;
                    mAdapterItems.add(onback);

                    AdapterItem temperature=new AdapterItem();
                    temperature.title_id=R.string.function_baby_temperature_title;
                    temperature.subtitle_id=R.string.function_baby_temperature_subtitle;
                    temperature.isOpen=profileForBaby.getIs_on_t_alert()==1?true:false;
                    temperature.low_temp=profileForBaby.getT_low();
                    temperature.high_temp=profileForBaby.getT_height();
                    temperature.t_unit=profileForBaby.getT_unit();
                    mAdapterItems.add(temperature);

                    AdapterItem hempdrop_alert=new AdapterItem();
                    hempdrop_alert.title_id=R.string.function_baby_temperature_drop_alert;
                    hempdrop_alert.subtitle_id=R.string.function_baby_temperature_subtitle1;
                    hempdrop_alert.isOpen=profileForBaby.getIs_on_null_quilt_alert()==1?true:false;
                    hempdrop_alert.left_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_left;
                    hempdrop_alert.right_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_right;
                    hempdrop_alert.t_unit=profileForBaby.getT_unit();
                    hempdrop_alert.temp_drop_value=profileForBaby.getQuilt_sensitivity();
                    mAdapterItems.add(hempdrop_alert);

                    AdapterItem hemp_alert=new AdapterItem();
                    hemp_alert.title_id=R.string.function_baby_humidity_title;
                    hemp_alert.subtitle_id=R.string.function_baby_humidity_subtitle;
                    hemp_alert.isOpen=profileForBaby.getIs_on_h_alert()==1?true:false;
                    hemp_alert.right_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_right;
                    hemp_alert.left_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_left;
                    hemp_alert.temp_drop_value=profileForBaby.getH_sensitivity();
                    mAdapterItems.add(hemp_alert);
                    isReady=true;
                    notifyDataSetChanged();
                }
            }
            // Without a profile, every row falls back to a switched-off entry with no values.
            if(!isReady){
                mAdapterItems.clear();
                AdapterItem breathing=new AdapterItem();
                breathing.title_id=R.string.function_baby_wakeup_title;
                breathing.subtitle_id=R.string.function_baby_wakeup_subtitle;
                breathing.isOpen= false;
                mAdapterItems.add(breathing);

                AdapterItem onback=new AdapterItem();
                onback.title_id=R.string.function_baby_onback_title;
                onback.subtitle_id=R.string.function_baby_onback_subtitle;
                onback.isOpen=false;
                mAdapterItems.add(onback);

                AdapterItem temperature=new AdapterItem();
                temperature.title_id=R.string.function_baby_temperature_title;
                temperature.subtitle_id=R.string.function_baby_temperature_subtitle;
                temperature.isOpen=false;
                mAdapterItems.add(temperature);

                AdapterItem hempdrop_alert=new AdapterItem();
                hempdrop_alert.title_id=R.string.function_baby_temperature_drop_alert;
                hempdrop_alert.subtitle_id=R.string.function_baby_temperature_subtitle1;
                hempdrop_alert.isOpen=false;
                hempdrop_alert.left_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_left;
                hempdrop_alert.right_subtitle_id=R.string.function_baby_temperature_subtitle_prompt_right;
                mAdapterItems.add(hempdrop_alert);
                AdapterItem hemp_alert=new AdapterItem();
                hemp_alert.title_id=R.string.function_baby_humidity_title;
                hemp_alert.subtitle_id=R.string.function_baby_humidity_subtitle;
                hemp_alert.isOpen=false;
                hemp_alert.right_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_right;
                hemp_alert.left_subtitle_id=R.string.function_baby_hemp_subtitle_prompt_left;
                mAdapterItems.add(hemp_alert);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Zero while the list is unset; after construction it always holds five rows.
            return mAdapterItems==null?0:mAdapterItems.size();
        }
        @Override
        public Object getItem(int position) {
            return mAdapterItems.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AdapterItem adapterItem = mAdapterItems.get(position);
            final ItemHolder itemHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_baby_function, parent, false);
                itemHolder = new ItemHolder();
                itemHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                itemHolder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
                itemHolder.seekBar = (SeekBar) convertView.findViewById(R.id.breathSeekbar);
                // The layout's own seek bar maximum is saved once, because rows 3 and 4 overwrite
                // it and row 0 restores it from here.
                itemHolder.breathMax = itemHolder.seekBar.getMax();
                itemHolder.switchButton = (SwitchButton) convertView.findViewById(R.id.sb_ios);
                View ll_view = convertView.findViewById(R.id.ll);
                itemHolder.ll_seek = (LinearLayout) convertView.findViewById(R.id.ll_seek);
                itemHolder.tv_current_value = (TextView) convertView.findViewById(R.id.tv_current_value);
                itemHolder.ll_set_temp = (LinearLayout) convertView.findViewById(R.id.ll_set_temp);
                itemHolder.tv_num25 = (TextView) convertView.findViewById(R.id.tv_num_25);
                itemHolder.tv_num15 = (TextView) convertView.findViewById(R.id.tv_num_15);
                itemHolder.tv_num20 = (TextView) convertView.findViewById(R.id.tv_num_20);
                itemHolder.tv_num30 = (TextView) convertView.findViewById(R.id.tv_num_30);
                itemHolder.tv_num35 = (TextView) convertView.findViewById(R.id.tv_num_35);
                itemHolder.ll_scale = (LinearLayout) convertView.findViewById(R.id.ll_scale);
                itemHolder.tv_choose_height_temp = (TextView) convertView.findViewById(R.id.tv_choose_height);
                itemHolder.tv_low_temp = (TextView) convertView.findViewById(R.id.tv_choose_low);
                itemHolder.tv_alarm_time = (TextView) convertView.findViewById(R.id.tv_alarm_time);
                itemHolder.tv_left_subtitle = (TextView) convertView.findViewById(R.id.tv_breath_left);
                itemHolder.tv_right_subtitle = (TextView) convertView.findViewById(R.id.tv_breath_right);
                itemHolder.tv_choose_unit = (TextView) convertView.findViewById(R.id.tv_choose_unit);
                itemHolder.ll_view = ll_view;
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            // Row 0, breathing sensitivity. The bar's progress is sensitivity - 15, so a stored 20
            // sets progress 5 and the label reads 20.
            if (position == 0) {
                Account account = mAccountReq.getAccount();
                ProfileForBaby mProfileForBaby = account.getmProfileForBaby();
                // A throwaway label "25" is measured for the width of a two-digit number, and half
                // that width pads the first four scale children.
                TextView tv_num_25=new TextView(getActivity());
                tv_num_25.setText("25");
                tv_num_25.measure(0,0);
                itemHolder.ll_scale.getChildAt(0).setPadding(tv_num_25.getMeasuredWidth()/2,0, 0, 0);
                itemHolder.ll_scale.getChildAt(1).setPadding(tv_num_25.getMeasuredWidth()/2,0, 0, 0);
                itemHolder.ll_scale.getChildAt(2).setPadding(tv_num_25.getMeasuredWidth()/2,0, 0, 0);
                itemHolder.ll_scale.getChildAt(3).setPadding(tv_num_25.getMeasuredWidth()/2,0, 0, 0);
                itemHolder.seekBar.setMax(itemHolder.breathMax);
                itemHolder.seekBar.setProgress(mProfileForBaby.getBreath_sensitivity() - 15);
                    itemHolder.tv_current_value.setText(" "+adapterItem.breath_sensitivity+" ");
                // Dragging updates the label live as progress + 15. Releasing records change kind
                // 1, sends the new sensitivity and writes it into the local profile.
                itemHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        itemHolder.tv_current_value.setText(" "+String.valueOf(progress + 15)+" ");
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        type=1;
                        Account account = mAccountReq.getAccount();
                        ProfileForBaby mProfileForBaby = account.getmProfileForBaby();
                        showRoundProcessDialog();
                        mAccountReq.updatebabyProfile(mProfileForBaby.getBreathValueMap(mProfileForBaby.getIs_on_null_breath(), seekBar.getProgress() + 15));
                        // The local profile is updated without waiting for the server's answer.
                        mProfileForBaby.setBreath_sensitivity(seekBar.getProgress() + 15);
                    }
                });
            }
            // Row 2 shows the temperature block, writing the values with the unit sign and the low
            // truncated to a whole number. It also moves the matching pair of pickers to the
            // stored thresholds. In Celsius, a high of 36.5 selects index 64 of the 30.1..42.0
            // wheel, and a low of 18 selects index 8 of the 10..30 wheel.
            if(position==2){
                if(adapterItem.t_unit==0){
                    itemHolder.tv_choose_unit.setText("\u2103");
                    itemHolder.tv_low_temp.setText((int) adapterItem.low_temp + "\u2103");
                    itemHolder.tv_choose_height_temp.setText(adapterItem.high_temp + "\u2103");
                    abWheelView.setCurrentItem((int) (adapterItem.high_temp * 10)-301);
                    abWheelViewLow.setCurrentItem((int) adapterItem.low_temp-10);
                }else{
                    itemHolder.tv_choose_unit.setText("\u2109");
                    itemHolder.tv_low_temp.setText((int) adapterItem.low_temp + "\u2109");
                    itemHolder.tv_choose_height_temp.setText(adapterItem.high_temp + "\u2109");
                    abWheelViewF.setCurrentItem((int) (adapterItem.high_temp * 10-901));
                    abWheelView_low_f.setCurrentItem((int) adapterItem.low_temp-50);
                }
                itemHolder.ll_set_temp.setVisibility(View.VISIBLE);
                // The three fields share `onClickListener`, and the tags set near the end of
                // `getView` tell it which picker to open.
                itemHolder.tv_choose_height_temp.setOnClickListener(onClickListener);
                itemHolder.tv_low_temp.setOnClickListener(onClickListener);
                itemHolder.tv_choose_unit.setOnClickListener(onClickListener);
            } else {
                itemHolder.ll_set_temp.setVisibility(View.GONE);
            }
            // Row 3, temperature drop. In Celsius the bar runs 0..8 for values 1..9, and in
            // Fahrenheit 0..16 for values 2..18. The five scale labels are rewritten to match. For
            // example, Fahrenheit value 6 sets progress 4.
            if(position==3){
                itemHolder.tv_alarm_time.setVisibility(View.GONE);
                itemHolder.tv_left_subtitle.setText(adapterItem.left_subtitle_id);
                itemHolder.tv_right_subtitle.setText(adapterItem.right_subtitle_id);
                Log.e("hu", adapterItem.temp_drop_value + "-----------");
                itemHolder.tv_current_value.setText(" "+String.valueOf(adapterItem.temp_drop_value)+" ");
                if(adapterItem.t_unit==0) {
                    itemHolder.seekBar.setMax(8);
                    itemHolder.seekBar.setProgress(adapterItem.temp_drop_value-1);
                    itemHolder.tv_num15.setText("1");
                    itemHolder.tv_num20.setText("3");
                    itemHolder.tv_num25.setText("5");
                    itemHolder.tv_num30.setText("7");
                    itemHolder.tv_num35.setText("9");
                    itemHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        // `isMoveStart` is true only between touch start and release, so progress
                        // changes made by `setProgress` while binding leave the label alone. That
                        // includes calls reaching an earlier listener still attached to a recycled
                        // bar.
                        boolean isMoveStart =false;
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if(isMoveStart) {
                                itemHolder.tv_current_value.setText("" + (seekBar.getProgress() + 1));
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            isMoveStart=true;
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            isMoveStart =false;
                            Account account =mAccountReq.getAccount();
                            ProfileForBaby mProfileForBaby = account.getmProfileForBaby();
                            // A save of kind 3 is sent only when the released value differs from
                            // the stored quilt sensitivity; an unchanged value sends nothing and
                            // shows no dialog.
                            if (seekBar.getProgress() + 1 != mProfileForBaby.quilt_sensitivity) {
                                type = 3;
                                showRoundProcessDialog();
                                mAccountReq.updatebabyProfile(mProfileForBaby.getKickingMap(mProfileForBaby.getIs_on_null_quilt_alert(), seekBar.getProgress() + 1));
                            }
                        }
                    });
                }else{
                    itemHolder.seekBar.setMax(16);
                    itemHolder.seekBar.setProgress(adapterItem.temp_drop_value -2);
                    itemHolder.tv_num15.setText("2");
                    itemHolder.tv_num20.setText("6");
                    itemHolder.tv_num25.setText("10");
                    itemHolder.tv_num30.setText("14");
                    itemHolder.tv_num35.setText("18");
                    itemHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        boolean isMoveStart =false;
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            if(isMoveStart) {
                                itemHolder.tv_current_value.setText(String.valueOf(seekBar.getProgress() + 2));
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            isMoveStart=true;
                        }

                        // Same as the Celsius bar but offset by 2: releasing at progress 4 saves
                        // the value 6 if it differs from the stored one.
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            isMoveStart = false;
                            Account account = mAccountReq.getAccount();
                            ProfileForBaby mProfileForBaby = account.getmProfileForBaby();
                            if (seekBar.getProgress() + 2 != mProfileForBaby.quilt_sensitivity) {
                                type = 3;
                                showRoundProcessDialog();
                                mAccountReq.updatebabyProfile(mProfileForBaby.getKickingMap(mProfileForBaby.getIs_on_null_quilt_alert(), seekBar.getProgress() + 2));
                            }
                        }
                    });
                }
            }
            // Row 4, humidity. The bar runs 0..40 for values 60..100 with progress = value - 60,
            // so a stored 75 sets progress 15. On release, a save of kind 4 is sent only when the
            // value changed.
            if(position==4){
                itemHolder.seekBar.setMax(40);
                itemHolder.seekBar.setProgress(adapterItem.temp_drop_value-60);
                itemHolder.tv_left_subtitle.setText(adapterItem.left_subtitle_id);
                itemHolder.tv_right_subtitle.setText(adapterItem.right_subtitle_id);
                itemHolder.tv_current_value.setText(String.valueOf(adapterItem.temp_drop_value));
                itemHolder.tv_num15.setText("60");
                itemHolder.tv_num20.setText("70");
                itemHolder.tv_num25.setText("80");
                itemHolder.tv_num30.setText("90");
                itemHolder.tv_num35.setText("100");
                itemHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        itemHolder.tv_current_value.setText(" "+String.valueOf(progress+60)+" ");

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Account account = mAccountReq.getAccount();
                        ProfileForBaby mProfileForBaby = account.getmProfileForBaby();
                        if (seekBar.getProgress() + 60 != mProfileForBaby.getH_sensitivity()) {
                            type = 4;
                            showRoundProcessDialog();
                            mAccountReq.updatebabyProfile(mProfileForBaby.getHMap(mProfileForBaby.getIs_on_h_alert(), seekBar.getProgress() + 60));
                        }
                    }
                });
            }
            // The alarm-time text shows on rows 0, 1 and 2, and the seek area shows on rows 0, 3
            // and 4.
            if (position == 3 || position == 4) {
                itemHolder.tv_alarm_time.setVisibility(View.GONE);
            } else {
                itemHolder.tv_alarm_time.setVisibility(View.VISIBLE);
            }
            if (position == 0||position==3||position==4) {
                itemHolder.ll_seek.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ll_seek.setVisibility(View.GONE);
            }
            itemHolder.tv_title.setText(adapterItem.title_id);
            itemHolder.tv_subtitle.setText(adapterItem.subtitle_id);
            // The switch listener is removed before `setChecked` so that binding a row does not
            // fire it and send a save. It is reattached after the tag has been set to this row's
            // position.
            itemHolder.switchButton.setOnCheckedChangeListener(null);
            itemHolder.switchButton.setChecked(adapterItem.isOpen);
            itemHolder.switchButton.setTag(position);
            itemHolder.tv_choose_unit.setTag("unit");
            itemHolder.switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
            itemHolder.tv_choose_height_temp.setTag("high");
            itemHolder.tv_low_temp.setTag("low");

            // The row's detail area is visible only while its alert is on.
            if (adapterItem.isOpen) {
                itemHolder.ll_view.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ll_view.setVisibility(View.GONE);
            }
            return convertView;
        }
    }


    /**
     * Views of one row, found once when the row is inflated and kept in the row's tag; `breathMax`
     * is the seek bar maximum taken from the layout.
     */
    class ItemHolder {
        TextView tv_title;
        TextView tv_subtitle;
        SeekBar seekBar;
        SwitchButton switchButton;
        View ll_view;
        LinearLayout ll_seek;
        TextView tv_current_value;
        LinearLayout ll_set_temp;
        TextView tv_num25;
        TextView tv_num15;
        TextView tv_num20;
        TextView tv_num30;
        TextView tv_num35;
        LinearLayout ll_scale;
        TextView tv_choose_height_temp;
        TextView tv_low_temp;
        TextView tv_alarm_time;
        TextView tv_left_subtitle;
        TextView tv_right_subtitle;
        TextView tv_choose_unit;
        int breathMax;
    }
    /**
     * Called from `onPause`. It checks and closes only the Celsius high picker after hiding the
     * keyboard.
     */
    public void back(){
        hideKeyboard();
        if (choose_twp.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(choose_twp.getContext());
        }
        return ;
    }
    /**
     * Hides the soft keyboard using the window token of the focused view; with no focused view it
     * does nothing. It goes through `getActivity()`, so the fragment must be attached.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
