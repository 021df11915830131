/*
 * Shows incoming baby alerts in a full-screen dialog, sounds an alarm for the newest one, and
 * acknowledges alerts to the paired device. Alert packages live in a shared DravaFenAlertModule
 * store. The adapter reads its list from that store, and the EventBus handlers add to it. An
 * incoming alarm is stored, the list is reloaded, an app-side ack is sent and the sound is
 * switched to the new mode. The OK button sends a user ack, dismisses the dialog, which stops the
 * sound and clears the store, and then tells the host activity through BabyAlertDialogCallBack.
 */
package com.dravafen.fragment.baby;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.alert.DravaFenAlertModule;
import com.dravafen.baby.alert.SoundMessage;
import com.dravafen.baby.communication.baby.BabyAlertPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.util.ScreenConfig;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenBabyAlertFragment extends DialogFragment {
    /**
     * Icon for each alert mode, indexed by mode minus one. It is kept parallel with ColorIds and
     * the baby_alerts_type and baby_alerts_info string arrays, so a new mode needs an entry in all
     * four.
     */
    public static int[] ImgIds = new int[]{R.drawable.ic_alert_wakeup, R.drawable.ic_alert_onback,
            R.drawable.ic_alert_temp_high, R.drawable.ic_alert_temp_low, R.drawable.ic_alert_humidity_high, R.drawable.icon_breath_type, R.drawable.icon_breath_type};
    public static int[] ColorIds = new int[]{R.color.baby_alert_wakeup, R.color.baby_alert_onback,
            R.color.baby_alert_temp_high, R.color.baby_alert_temp_low, R.color.baby_alert_humidity_high,R.color.baby_alert_humidity_high,R.color.baby_alert_humidity_high};
    private RVA1dapter mNoticeAdapter;
    private SoundMessage mSoundMessage;

    /**
     * One-shot flag read only in the adapter constructor. False suppresses the opening ack and
     * sound once, after which the constructor sets it back to true.
     */
    private boolean isPlaySound=true;
    @Override
    public void dismiss() {
        if (mSoundMessage != null) {
            mSoundMessage.stopSound();
        }
        if(mNoticeAdapter!=null)
        {
            mNoticeAdapter.clear();
        }
        super.dismiss();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_baby_notification, container, false);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        // The sound player is fetched before the adapter is built because the adapter constructor
        // may start playback through it.
        mSoundMessage = DravaFenApplication.INSTANCE.getSoundMessage();
        mNoticeAdapter = new RVA1dapter();
        rv.setAdapter(mNoticeAdapter);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module's current alert value is acknowledged to the device as a user ack.
                // Zero means nothing to acknowledge, and then nothing is sent.
                int ack_data = DravaFenAlertModule.getInsatnce().getAlertData();
                VolleyLog.e("ack_data=" + ack_data);
                if (ack_data != 0) {
                    BleProxy.getInstance().sendBabyAlertAck(BleProxy.BabyAckType.user, ack_data);
                }

                // dismiss runs before the callback, so the host sees an already-cleared alert
                // store.
                dismiss();
                if (mAlertDialogCallBack != null) {
                    mAlertDialogCallBack.dissmiss();
                }
            }
        });
        return contentView;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
        // The host activity must implement BabyAlertDialogCallBack, otherwise this cast throws
        // ClassCastException on attach.
        mAlertDialogCallBack = (BabyAlertDialogCallBack) activity;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to the screen size held in ScreenConfig and centres it. This
        // is done in onResume because the dialog and its window exist by then.
        Window window = getDialog().getWindow();
        window.setLayout(ScreenConfig.ScreenW, ScreenConfig.ScreenH);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register in onAttach. The sound is also stopped here so it cannot outlive
        // a detach that happens without dismiss.
        EventBus.getDefault().unregister(this);
        if (mSoundMessage != null) {
            mSoundMessage.stopSound();
        }

    }

    private BabyAlertDialogCallBack mAlertDialogCallBack;

    public interface BabyAlertDialogCallBack {

        void dissmiss();
    }


    /**
     * Must be called before the view is created, since only the adapter constructor reads the
     * flag.
     */
    public void setPlaySound(boolean isPlaySound) {
        this.isPlaySound = isPlaySound;
    }

    @Subscriber(tag = "NotifyAlarmToDialog")
    private void alarmListener(BabyAlertPackage babyAlertPackage) {
        DravaFenAlertModule.getInsatnce().addBabyAlertPackage(babyAlertPackage);
        mNoticeAdapter.refresh();
        int ack_data = DravaFenAlertModule.getInsatnce().getAlertData();
        if (ack_data != 0) {
            BleProxy.getInstance().sendBabyAlertAck(BleProxy.BabyAckType.app, ack_data);
        }
        if (mSoundMessage != null) {
            mSoundMessage.stopSound();
            mSoundMessage.startSound(babyAlertPackage.getMode(), babyAlertPackage.isPlaySound());
        }
    }

    @Subscriber(tag = "ENDALARM")
    private void babyEndAlarmListener(BabyAlertPackage babyAlertPackage) {
        if (mSoundMessage != null) {
            mSoundMessage.closeMode(babyAlertPackage.getMode());
        }
    }


    /**
     * Lists the module's alert packages newest first; the list object comes from the module and is
     * fetched again on refresh.
     */
    public class RVA1dapter extends RecyclerView.Adapter<NoticeViewHolder> {
        private List<BabyAlertPackage> mNotices = new ArrayList<>();

        public RVA1dapter() {
            mNotices = DravaFenAlertModule.getInsatnce().getmBabyAlertPackages();

            // The ack and the sound happen only when the app is in the foreground and sound is
            // enabled. The sound started is for the last package's mode; with three packages, for
            // example, that is index 2.
            if (!DravaFenApplication.isBackground() && isPlaySound) {
                int ack_data = DravaFenAlertModule.getInsatnce().getAlertData();
                if (ack_data != 0) {
                    BleProxy.getInstance().sendBabyAlertAck(BleProxy.BabyAckType.app, ack_data);
                }
                //开始播放闹铃
                if (mSoundMessage != null) {
                    if (mNotices.size() > 0) {
                        BabyAlertPackage babyAlertPackage = mNotices.get(mNotices.size() - 1);
                        mSoundMessage.startSound(babyAlertPackage.getMode(), babyAlertPackage.isPlaySound());
                    }
                }
            } else {
                isPlaySound = true;
            }
        }

        public void refresh() {
            // Reassigns the reference before notifying, so whatever list the module now returns is
            // the one shown.
            mNotices = DravaFenAlertModule.getInsatnce().getmBabyAlertPackages();
            notifyDataSetChanged();
        }

        public void clear() {
            // Clears the held list, then asks the module to clear its own messages.
            mNotices.clear();
            DravaFenAlertModule.getInsatnce().clearBabyAlertMessages();
        }

        @Override
        public int getItemCount() {
            return mNotices == null ? 0 : mNotices.size();
        }

        @Override
        public void onBindViewHolder(NoticeViewHolder holder, int position) {
            // Reverses the order: with 3 items, position 0 binds index 2 and position 2 binds
            // index 0. Modes are 1-based, so mode 3 becomes index 2 into the icon, colour, title
            // and info arrays.
            BabyAlertPackage babyAlertPackage = mNotices.get(mNotices.size() - position - 1);
            Resources resources = getResources();
            int mode = babyAlertPackage.getMode() - 1;
            holder.imgv_type.setImageResource(ImgIds[mode]);
            holder.tv_title.setText(resources.getStringArray(R.array.baby_alerts_type)[mode]);
            holder.tv_title.setTextColor(resources.getColor(ColorIds[mode]));
            holder.tv_subtitle.setText(resources.getStringArray(R.array.baby_alerts_info)[mode]);
        }

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_notify, parent, false);
            NoticeViewHolder viewHolder = new NoticeViewHolder(view);
            return viewHolder;
        }
    }

    /**
     * Holds the title, subtitle and type icon, looked up once per inflated row.
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_subtitle;
        ImageView imgv_type;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            imgv_type = (ImageView) itemView.findViewById(R.id.imv_notify_type);
        }
    }

}
