/*
 * Binds the views of the item_alert_record2 layout to typed fields so callers reach each one
 * without repeated lookups. The inflate methods build the view tree from the layout and hand its
 * root to bind. bind finds every required child by id, wraps each included sub-layout in its own
 * binding class, and passes the results to the private constructor. The root ConstraintLayout is
 * also stored as llAlertDetail, so getRoot and that field return the same object. If a required
 * view is absent, binding stops with a NullPointerException naming that id.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.LayoutIncludeFeverTempHighSmallBinding;
import com.dravafen.baby.layout.databinding.LayoutSockBloodOxygenAlertSmallBinding;
import com.dravafen.baby.layout.databinding.LayoutSockHeartRateAlertSmallBinding;
import com.dravafen.baby.layout.databinding.ViewAlarmBreathingFastProgressBinding;
import com.dravafen.baby.layout.databinding.ViewAlarmBreathingSlowProgressBinding;
import com.dravafen.baby.widget.AlarmProgressView;
import com.dravafen.baby.widget.LeftSlideView;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.calverex.drawee.view.DecryptImageView;

/**
 * Holds references only: it creates no views and keeps no state beyond the final fields, which the
 * constructor sets once.
 */
public final class ItemAlertRecord2Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind passes the same instance in as llAlertDetail.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field holds a nested binding for an included layout, not a plain view; the included
     * layout's children are reached through that binding's own fields.
     */
    @NonNull
    public final ViewAlarmBreathingFastProgressBinding apvBreathFast;

    @NonNull
    public final ViewAlarmBreathingSlowProgressBinding apvBreathSlow;

    @NonNull
    public final LayoutIncludeFeverTempHighSmallBinding apvFever;

    /**
     * Unlike the apv fields above it, this is the custom view itself rather than a nested binding.
     */
    @NonNull
    public final AlarmProgressView apvTempViewBabyStation;

    /**
     * A ConstraintLayout helper that places constrained views against the outermost edge of a
     * referenced set; it is bound like any other child.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View bgContent;

    @NonNull
    public final RoundLinearLayout clContent;

    @NonNull
    public final ImageView ivAlertType;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivPosture;

    @NonNull
    public final DecryptImageView ivVideoAlarmRecord;

    @NonNull
    public final LeftSlideView leftDelete;

    @NonNull
    public final LinearLayout llActivity;

    /**
     * Not a separate child: bind assigns the root layout here, so changes made through this field
     * affect the whole item.
     */
    @NonNull
    public final ConstraintLayout llAlertDetail;

    @NonNull
    public final LinearLayout llStomach;

    @NonNull
    public final LinearLayoutCompat llTitle;

    @NonNull
    public final TextView tvChildName;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNoEvent;

    @NonNull
    public final TextView tvPosture;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitleDay;

    /**
     * Like the two breathing fields and apvFever, this and the next field are nested bindings for
     * included layouts.
     */
    @NonNull
    public final LayoutSockBloodOxygenAlertSmallBinding viewSockBloodOxygen;

    @NonNull
    public final LayoutSockHeartRateAlertSmallBinding viewSockHeartRate;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
     * parameter order must match the argument order of the call at the end of bind, because many
     * arguments share a type and a swap would still compile.
     */
    private ItemAlertRecord2Binding(@NonNull ConstraintLayout rootView,
                                    @NonNull ViewAlarmBreathingFastProgressBinding apvBreathFast,
                                    @NonNull ViewAlarmBreathingSlowProgressBinding apvBreathSlow,
                                    @NonNull LayoutIncludeFeverTempHighSmallBinding apvFever,
                                    @NonNull AlarmProgressView apvTempViewBabyStation,
                                    @NonNull Barrier barrier, @NonNull View bgContent,
                                    @NonNull RoundLinearLayout clContent, @NonNull ImageView ivAlertType,
                                    @NonNull ImageView ivCheck, @NonNull ImageView ivPosture,
                                    @NonNull DecryptImageView ivVideoAlarmRecord,
                                    @NonNull LeftSlideView leftDelete, @NonNull LinearLayout llActivity,
                                    @NonNull ConstraintLayout llAlertDetail,
                                    @NonNull LinearLayout llStomach,
                                    @NonNull LinearLayoutCompat llTitle,
                                    @NonNull TextView tvChildName, @NonNull TextView tvDelete,
                                    @NonNull TextView tvDesc, @NonNull TextView tvNoEvent,
                                    @NonNull TextView tvPosture, @NonNull TextView tvTime,
                                    @NonNull TextView tvTitleDay,
                                    @NonNull LayoutSockBloodOxygenAlertSmallBinding viewSockBloodOxygen,
                                    @NonNull LayoutSockHeartRateAlertSmallBinding viewSockHeartRate) {
        this.rootView = rootView;
        this.apvBreathFast = apvBreathFast;
        this.apvBreathSlow = apvBreathSlow;
        this.apvFever = apvFever;
        this.apvTempViewBabyStation = apvTempViewBabyStation;
        this.barrier = barrier;
        this.bgContent = bgContent;
        this.clContent = clContent;
        this.ivAlertType = ivAlertType;
        this.ivCheck = ivCheck;
        this.ivPosture = ivPosture;
        this.ivVideoAlarmRecord = ivVideoAlarmRecord;
        this.leftDelete = leftDelete;
        this.llActivity = llActivity;
        this.llAlertDetail = llAlertDetail;
        this.llStomach = llStomach;
        this.llTitle = llTitle;
        this.tvChildName = tvChildName;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
        this.tvNoEvent = tvNoEvent;
        this.tvPosture = tvPosture;
        this.tvTime = tvTime;
        this.tvTitleDay = tvTitleDay;
        this.viewSockBloodOxygen = viewSockBloodOxygen;
        this.viewSockHeartRate = viewSockHeartRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until
     * something adds it to one.
     */
    @NonNull
    public static ItemAlertRecord2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because it is dereferenced for
     * addView.
     */
    @NonNull
    public static ItemAlertRecord2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the parent only supplies matching layout params.
        // The explicit addView below does the attaching, and binding happens after that.
        View root = inflater.inflate(R.layout.item_alert_record2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout, such as a recycled list item. Before
     * each lookup the id is stored, so when a lookup returns null and control breaks out of the
     * labelled block, id still holds the one that failed. Lookups run in field order, so only the
     * first missing view is reported.
     */
    @NonNull
    public static ItemAlertRecord2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every break in this block jumps to the error path below it; the only normal exit is the
        // return at the end.
        missingId: {
            id = R.id.apv_breath_fast;
            // findChildViewById searches the descendants of rootView, not rootView itself, which
            // is why the root is taken directly for llAlertDetail instead of looked up.
            View apvBreathFast = ViewBindings.findChildViewById(rootView, id);
            if (apvBreathFast == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and can throw for one of
            // them before this method reaches the next id.
            ViewAlarmBreathingFastProgressBinding binding_apvBreathFast = ViewAlarmBreathingFastProgressBinding.bind(apvBreathFast);

            id = R.id.apv_breath_slow;
            View apvBreathSlow = ViewBindings.findChildViewById(rootView, id);
            if (apvBreathSlow == null) {
                break missingId;
            }
            ViewAlarmBreathingSlowProgressBinding binding_apvBreathSlow = ViewAlarmBreathingSlowProgressBinding.bind(apvBreathSlow);

            id = R.id.apv_fever;
            View apvFever = ViewBindings.findChildViewById(rootView, id);
            if (apvFever == null) {
                break missingId;
            }
            LayoutIncludeFeverTempHighSmallBinding binding_apvFever = LayoutIncludeFeverTempHighSmallBinding.bind(apvFever);

            id = R.id.apv_temp_view_baby_station;
            // The generic lookup is assigned to the declared type. A view of another class under
            // this id fails with a ClassCastException, not through the null branch.
            AlarmProgressView apvTempViewBabyStation = ViewBindings.findChildViewById(rootView, id);
            if (apvTempViewBabyStation == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bg_content;
            View bgContent = ViewBindings.findChildViewById(rootView, id);
            if (bgContent == null) {
                break missingId;
            }

            id = R.id.cl_content;
            RoundLinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_alert_type;
            ImageView ivAlertType = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertType == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_posture;
            ImageView ivPosture = ViewBindings.findChildViewById(rootView, id);
            if (ivPosture == null) {
                break missingId;
            }

            id = R.id.iv_video_alarm_record;
            DecryptImageView ivVideoAlarmRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoAlarmRecord == null) {
                break missingId;
            }

            id = R.id.left_delete;
            LeftSlideView leftDelete = ViewBindings.findChildViewById(rootView, id);
            if (leftDelete == null) {
                break missingId;
            }

            id = R.id.ll_activity;
            LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
            if (llActivity == null) {
                break missingId;
            }

            // The alert detail container is the root layout itself.
            ConstraintLayout llAlertDetail = (ConstraintLayout) rootView;

            // Lookups resume after the root assignment, in the same declared order as the fields.
            id = R.id.ll_stomach;
            LinearLayout llStomach = ViewBindings.findChildViewById(rootView, id);
            if (llStomach == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_child_name;
            TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
            if (tvChildName == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_no_event;
            TextView tvNoEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoEvent == null) {
                break missingId;
            }

            id = R.id.tv_posture;
            TextView tvPosture = ViewBindings.findChildViewById(rootView, id);
            if (tvPosture == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title_day;
            TextView tvTitleDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDay == null) {
                break missingId;
            }

            id = R.id.view_sock_blood_oxygen;
            View viewSockBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (viewSockBloodOxygen == null) {
                break missingId;
            }
            // Both sock layouts are bound only after all plain views are found, so a missing plain
            // view is reported before any problem inside these includes.
            LayoutSockBloodOxygenAlertSmallBinding binding_viewSockBloodOxygen = LayoutSockBloodOxygenAlertSmallBinding.bind(viewSockBloodOxygen);

            id = R.id.view_sock_heart_rate;
            View viewSockHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (viewSockHeartRate == null) {
                break missingId;
            }
            LayoutSockHeartRateAlertSmallBinding binding_viewSockHeartRate = LayoutSockHeartRateAlertSmallBinding.bind(viewSockHeartRate);

            // The root reaches the constructor twice, once as rootView and once as llAlertDetail;
            // both refer to one object.
            return new ItemAlertRecord2Binding((ConstraintLayout) rootView, binding_apvBreathFast,
                    binding_apvBreathSlow, binding_apvFever, apvTempViewBabyStation, barrier,
                    bgContent, clContent, ivAlertType, ivCheck, ivPosture, ivVideoAlarmRecord,
                    leftDelete, llActivity, llAlertDetail, llStomach, llTitle, tvChildName,
                    tvDelete, tvDesc, tvNoEvent, tvPosture, tvTime, tvTitleDay,
                    binding_viewSockBloodOxygen, binding_viewSockHeartRate);
        }
        // getResourceName gives the full package:type/entry form, so the message shows the
        // resource name of the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned partially bound; callers get either a complete binding or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
