/*
 * Binds the 45 child views of the fragment_sock_history_son_month layout, under a ConstraintLayout
 * root, to public final fields: three DravafenChart views, six Space views, thirty TextViews and
 * six plain Views. inflate creates the tree from the layout, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up each ID in field order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. Only when all 45 are found
 * does it call the private constructor. The instance keeps no other state, so callers read the
 * fields directly after bind returns.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.DravafenChart;

/**
 * Layout presentation class for R.layout.fragment_sock_history_son_month.
 */
public final class FragmentSockHistorySonMonthBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the view getRoot returns; all 45 bound views are looked up
     * beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.chart_activity. Like the other two charts, bind assigns it straight to a
     * DravafenChart local, so the layout must declare that class or a subclass at this ID.
     */
    @NonNull
    public final DravafenChart chartActivity;

    /**
     * Bound to R.id.chart_blood_oxygen. It is the second lookup, so it is only searched once
     * chart_activity has been found.
     */
    @NonNull
    public final DravafenChart chartBloodOxygen;

    /**
     * Bound to R.id.chart_heart_rate, the last chart looked up before the six Space views.
     */
    @NonNull
    public final DravafenChart chartHeartRate;

    /**
     * The six Space fields, 01 and 02 for each of activity, blood oxygen and heart rate, are typed
     * Space, so a different view class at these IDs fails with ClassCastException in bind.
     */
    @NonNull
    public final Space spaceActivity01;

    @NonNull
    public final Space spaceActivity02;

    @NonNull
    public final Space spaceBloodOxygen01;

    @NonNull
    public final Space spaceBloodOxygen02;

    @NonNull
    public final Space spaceHeartRate01;

    @NonNull
    public final Space spaceHeartRate02;

    /**
     * Each no-data TextView is required like every other field. bind has no optional views, so
     * removing one from the layout makes every bind of it throw.
     */
    @NonNull
    public final TextView tvActivityNoData;

    /**
     * Bound to R.id.tv_activity_time. The activity group has no min, max or average views, unlike
     * the blood-oxygen and heart-rate groups.
     */
    @NonNull
    public final TextView tvActivityTime;

    @NonNull
    public final TextView tvActivityTotal;

    @NonNull
    public final TextView tvActivityValue;

    /**
     * Bound to R.id.tv_blood_oxygen_average. The matching title field is
     * tvTitleBloodOxygenAverage, which bind looks up separately, later on.
     */
    @NonNull
    public final TextView tvBloodOxygenAverage;

    @NonNull
    public final TextView tvBloodOxygenMax;

    @NonNull
    public final TextView tvBloodOxygenMin;

    @NonNull
    public final TextView tvBloodOxygenNoData;

    @NonNull
    public final TextView tvBloodOxygenTime;

    @NonNull
    public final TextView tvBloodOxygenValue;

    @NonNull
    public final TextView tvHeartRateAverage;

    @NonNull
    public final TextView tvHeartRateMax;

    @NonNull
    public final TextView tvHeartRateMin;

    @NonNull
    public final TextView tvHeartRateNoData;

    @NonNull
    public final TextView tvHeartRateTime;

    @NonNull
    public final TextView tvHeartRateValue;

    /**
     * Bound to R.id.tv_peaceful_total, looked up after the heart-rate group and before the four
     * title views.
     */
    @NonNull
    public final TextView tvPeacefulTotal;

    /**
     * The four title TextViews are looked up between tv_peaceful_total and the unit views; like
     * every field they are required.
     */
    @NonNull
    public final TextView tvTitleBloodOxygenAverage;

    @NonNull
    public final TextView tvTitleHeartRateAverage;

    @NonNull
    public final TextView tvTitlePeacefulTotal;

    @NonNull
    public final TextView tvTitleWigglingTotal;

    /**
     * The eight unit TextViews, four for blood oxygen and four for heart rate, are checked in
     * numeric suffix order within each group, blood oxygen first.
     */
    @NonNull
    public final TextView tvUnitBloodOxygen01;

    @NonNull
    public final TextView tvUnitBloodOxygen02;

    @NonNull
    public final TextView tvUnitBloodOxygen03;

    @NonNull
    public final TextView tvUnitBloodOxygen04;

    @NonNull
    public final TextView tvUnitHeartRate01;

    @NonNull
    public final TextView tvUnitHeartRate02;

    @NonNull
    public final TextView tvUnitHeartRate03;

    @NonNull
    public final TextView tvUnitHeartRate04;

    /**
     * Bound to R.id.tv_wiggling_total, the last TextView looked up, after all eight unit views.
     */
    @NonNull
    public final TextView tvWigglingTotal;

    /**
     * The six split fields are typed as plain View, so bind only checks that a view with the ID
     * exists; any class satisfies the assignment.
     */
    @NonNull
    public final View viewSplitActivity01;

    @NonNull
    public final View viewSplitActivity02;

    @NonNull
    public final View viewSplitBloodOxygen01;

    @NonNull
    public final View viewSplitBloodOxygen02;

    @NonNull
    public final View viewSplitHeartRate01;

    @NonNull
    public final View viewSplitHeartRate02;

    /**
     * Private, so the only path to an instance is bind. The parameter order matches both the field
     * order and the bind lookup order, so any change to the field list has to be made in all three
     * places.
     */
    private FragmentSockHistorySonMonthBinding(@NonNull ConstraintLayout rootView,
            @NonNull DravafenChart chartActivity, @NonNull DravafenChart chartBloodOxygen,
            @NonNull DravafenChart chartHeartRate, @NonNull Space spaceActivity01,
            @NonNull Space spaceActivity02, @NonNull Space spaceBloodOxygen01,
            @NonNull Space spaceBloodOxygen02, @NonNull Space spaceHeartRate01,
            @NonNull Space spaceHeartRate02, @NonNull TextView tvActivityNoData,
            @NonNull TextView tvActivityTime, @NonNull TextView tvActivityTotal,
            @NonNull TextView tvActivityValue, @NonNull TextView tvBloodOxygenAverage,
            @NonNull TextView tvBloodOxygenMax, @NonNull TextView tvBloodOxygenMin,
            @NonNull TextView tvBloodOxygenNoData, @NonNull TextView tvBloodOxygenTime,
            @NonNull TextView tvBloodOxygenValue, @NonNull TextView tvHeartRateAverage,
            @NonNull TextView tvHeartRateMax, @NonNull TextView tvHeartRateMin,
            @NonNull TextView tvHeartRateNoData, @NonNull TextView tvHeartRateTime,
            @NonNull TextView tvHeartRateValue, @NonNull TextView tvPeacefulTotal,
            @NonNull TextView tvTitleBloodOxygenAverage, @NonNull TextView tvTitleHeartRateAverage,
            @NonNull TextView tvTitlePeacefulTotal, @NonNull TextView tvTitleWigglingTotal,
            @NonNull TextView tvUnitBloodOxygen01, @NonNull TextView tvUnitBloodOxygen02,
            @NonNull TextView tvUnitBloodOxygen03, @NonNull TextView tvUnitBloodOxygen04,
            @NonNull TextView tvUnitHeartRate01, @NonNull TextView tvUnitHeartRate02,
            @NonNull TextView tvUnitHeartRate03, @NonNull TextView tvUnitHeartRate04,
            @NonNull TextView tvWigglingTotal, @NonNull View viewSplitActivity01,
            @NonNull View viewSplitActivity02, @NonNull View viewSplitBloodOxygen01,
            @NonNull View viewSplitBloodOxygen02, @NonNull View viewSplitHeartRate01,
            @NonNull View viewSplitHeartRate02) {
        // Plain assignments with no checks; the non-null guarantee comes entirely from the null
        // checks bind makes before this constructor runs.
        this.rootView = rootView;
        this.chartActivity = chartActivity;
        this.chartBloodOxygen = chartBloodOxygen;
        this.chartHeartRate = chartHeartRate;
        this.spaceActivity01 = spaceActivity01;
        this.spaceActivity02 = spaceActivity02;
        this.spaceBloodOxygen01 = spaceBloodOxygen01;
        this.spaceBloodOxygen02 = spaceBloodOxygen02;
        this.spaceHeartRate01 = spaceHeartRate01;
        this.spaceHeartRate02 = spaceHeartRate02;
        this.tvActivityNoData = tvActivityNoData;
        this.tvActivityTime = tvActivityTime;
        this.tvActivityTotal = tvActivityTotal;
        this.tvActivityValue = tvActivityValue;
        this.tvBloodOxygenAverage = tvBloodOxygenAverage;
        this.tvBloodOxygenMax = tvBloodOxygenMax;
        this.tvBloodOxygenMin = tvBloodOxygenMin;
        this.tvBloodOxygenNoData = tvBloodOxygenNoData;
        this.tvBloodOxygenTime = tvBloodOxygenTime;
        this.tvBloodOxygenValue = tvBloodOxygenValue;
        this.tvHeartRateAverage = tvHeartRateAverage;
        this.tvHeartRateMax = tvHeartRateMax;
        this.tvHeartRateMin = tvHeartRateMin;
        this.tvHeartRateNoData = tvHeartRateNoData;
        this.tvHeartRateTime = tvHeartRateTime;
        this.tvHeartRateValue = tvHeartRateValue;
        this.tvPeacefulTotal = tvPeacefulTotal;
        this.tvTitleBloodOxygenAverage = tvTitleBloodOxygenAverage;
        this.tvTitleHeartRateAverage = tvTitleHeartRateAverage;
        this.tvTitlePeacefulTotal = tvTitlePeacefulTotal;
        this.tvTitleWigglingTotal = tvTitleWigglingTotal;
        this.tvUnitBloodOxygen01 = tvUnitBloodOxygen01;
        this.tvUnitBloodOxygen02 = tvUnitBloodOxygen02;
        this.tvUnitBloodOxygen03 = tvUnitBloodOxygen03;
        this.tvUnitBloodOxygen04 = tvUnitBloodOxygen04;
        this.tvUnitHeartRate01 = tvUnitHeartRate01;
        this.tvUnitHeartRate02 = tvUnitHeartRate02;
        this.tvUnitHeartRate03 = tvUnitHeartRate03;
        this.tvUnitHeartRate04 = tvUnitHeartRate04;
        this.tvWigglingTotal = tvWigglingTotal;
        this.viewSplitActivity01 = viewSplitActivity01;
        this.viewSplitActivity02 = viewSplitActivity02;
        this.viewSplitBloodOxygen01 = viewSplitBloodOxygen01;
        this.viewSplitBloodOxygen02 = viewSplitBloodOxygen02;
        this.viewSplitHeartRate01 = viewSplitHeartRate01;
        this.viewSplitHeartRate02 = viewSplitHeartRate02;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to bind, the same object on each call; the bound
        // fields are all found beneath it.
        return rootView;
    }

    @NonNull
    public static FragmentSockHistorySonMonthBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes from the XML are not applied until it is added to a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSockHistorySonMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. parent is
        // used only to build layout params, and the view is added exactly once, by the addView
        // call below.
        View root = inflater.inflate(R.layout.fragment_sock_history_son_month, parent, false);
        // A true attachToParent requires a non-null parent. With null, parent.addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if it throws, the root has already been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSockHistorySonMonthBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the code after the block can read the ID that was
        // being searched when a lookup failed.
        int id;
        // break missingId leaves this block at the first absent view. Reaching the return inside
        // it means all 45 lookups succeeded, so the code after the block runs only on failure.
        missingId: {
            id = R.id.chart_activity;
            // findChildViewById is generic, so the type check happens at this assignment. A view
            // with this ID but of a class other than DravafenChart fails with ClassCastException,
            // not with the missing-ID message.
            DravafenChart chartActivity = ViewBindings.findChildViewById(rootView, id);
            if (chartActivity == null) {
                break missingId;
            }

            id = R.id.chart_blood_oxygen;
            DravafenChart chartBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (chartBloodOxygen == null) {
                break missingId;
            }

            id = R.id.chart_heart_rate;
            DravafenChart chartHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (chartHeartRate == null) {
                break missingId;
            }

            // From here the lookups repeat one pattern: set id, search beneath rootView, break on
            // null. Views found earlier are simply dropped if a later one is missing.
            id = R.id.space_activity_01;
            Space spaceActivity01 = ViewBindings.findChildViewById(rootView, id);
            if (spaceActivity01 == null) {
                break missingId;
            }

            id = R.id.space_activity_02;
            Space spaceActivity02 = ViewBindings.findChildViewById(rootView, id);
            if (spaceActivity02 == null) {
                break missingId;
            }

            id = R.id.space_blood_oxygen_01;
            Space spaceBloodOxygen01 = ViewBindings.findChildViewById(rootView, id);
            if (spaceBloodOxygen01 == null) {
                break missingId;
            }

            id = R.id.space_blood_oxygen_02;
            Space spaceBloodOxygen02 = ViewBindings.findChildViewById(rootView, id);
            if (spaceBloodOxygen02 == null) {
                break missingId;
            }

            id = R.id.space_heart_rate_01;
            Space spaceHeartRate01 = ViewBindings.findChildViewById(rootView, id);
            if (spaceHeartRate01 == null) {
                break missingId;
            }

            id = R.id.space_heart_rate_02;
            Space spaceHeartRate02 = ViewBindings.findChildViewById(rootView, id);
            if (spaceHeartRate02 == null) {
                break missingId;
            }

            // The text-view lookups start here. The TextView type also accepts TextView
            // subclasses, so a Button or EditText at one of these IDs would pass.
            id = R.id.tv_activity_no_data;
            TextView tvActivityNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityNoData == null) {
                break missingId;
            }

            id = R.id.tv_activity_time;
            TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTime == null) {
                break missingId;
            }

            id = R.id.tv_activity_total;
            TextView tvActivityTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTotal == null) {
                break missingId;
            }

            id = R.id.tv_activity_value;
            TextView tvActivityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityValue == null) {
                break missingId;
            }

            // Blood-oxygen views are searched in field order: average, max, min, no data, time,
            // value. The heart-rate group below repeats the same order.
            id = R.id.tv_blood_oxygen_average;
            TextView tvBloodOxygenAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenAverage == null) {
                break missingId;
            }

            id = R.id.tv_blood_oxygen_max;
            TextView tvBloodOxygenMax = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenMax == null) {
                break missingId;
            }

            id = R.id.tv_blood_oxygen_min;
            TextView tvBloodOxygenMin = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenMin == null) {
                break missingId;
            }

            id = R.id.tv_blood_oxygen_no_data;
            TextView tvBloodOxygenNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenNoData == null) {
                break missingId;
            }

            id = R.id.tv_blood_oxygen_time;
            TextView tvBloodOxygenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenTime == null) {
                break missingId;
            }

            id = R.id.tv_blood_oxygen_value;
            TextView tvBloodOxygenValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenValue == null) {
                break missingId;
            }

            // Heart-rate lookups start here, after all six blood-oxygen views are found. A missing
            // blood-oxygen view stops bind before any heart-rate ID is searched.
            id = R.id.tv_heart_rate_average;
            TextView tvHeartRateAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateAverage == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_max;
            TextView tvHeartRateMax = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateMax == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_min;
            TextView tvHeartRateMin = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateMin == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_no_data;
            TextView tvHeartRateNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateNoData == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_time;
            TextView tvHeartRateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateTime == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_value;
            TextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateValue == null) {
                break missingId;
            }

            id = R.id.tv_peaceful_total;
            TextView tvPeacefulTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvPeacefulTotal == null) {
                break missingId;
            }

            id = R.id.tv_title_blood_oxygen_average;
            TextView tvTitleBloodOxygenAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBloodOxygenAverage == null) {
                break missingId;
            }

            id = R.id.tv_title_heart_rate_average;
            TextView tvTitleHeartRateAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHeartRateAverage == null) {
                break missingId;
            }

            id = R.id.tv_title_peaceful_total;
            TextView tvTitlePeacefulTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePeacefulTotal == null) {
                break missingId;
            }

            id = R.id.tv_title_wiggling_total;
            TextView tvTitleWigglingTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleWigglingTotal == null) {
                break missingId;
            }

            id = R.id.tv_unit_blood_oxygen_01;
            TextView tvUnitBloodOxygen01 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitBloodOxygen01 == null) {
                break missingId;
            }

            id = R.id.tv_unit_blood_oxygen_02;
            TextView tvUnitBloodOxygen02 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitBloodOxygen02 == null) {
                break missingId;
            }

            // Worked case: if tv_unit_blood_oxygen_03 is absent, the 32 lookups before it succeed
            // and id is R.id.tv_unit_blood_oxygen_03 at the break. The exception message then ends
            // with its resource name.
            id = R.id.tv_unit_blood_oxygen_03;
            TextView tvUnitBloodOxygen03 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitBloodOxygen03 == null) {
                break missingId;
            }

            id = R.id.tv_unit_blood_oxygen_04;
            TextView tvUnitBloodOxygen04 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitBloodOxygen04 == null) {
                break missingId;
            }

            id = R.id.tv_unit_heart_rate_01;
            TextView tvUnitHeartRate01 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitHeartRate01 == null) {
                break missingId;
            }

            id = R.id.tv_unit_heart_rate_02;
            TextView tvUnitHeartRate02 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitHeartRate02 == null) {
                break missingId;
            }

            id = R.id.tv_unit_heart_rate_03;
            TextView tvUnitHeartRate03 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitHeartRate03 == null) {
                break missingId;
            }

            id = R.id.tv_unit_heart_rate_04;
            TextView tvUnitHeartRate04 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitHeartRate04 == null) {
                break missingId;
            }

            // tv_wiggling_total comes after the unit views even though tv_peaceful_total came
            // earlier, because the lookups run in alphabetical order of field name, not grouped by
            // meaning.
            id = R.id.tv_wiggling_total;
            TextView tvWigglingTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvWigglingTotal == null) {
                break missingId;
            }

            // The six split-view lookups run last. Since their locals are typed View, only a null
            // result can end bind here.
            id = R.id.view_split_activity_01;
            View viewSplitActivity01 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitActivity01 == null) {
                break missingId;
            }

            id = R.id.view_split_activity_02;
            View viewSplitActivity02 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitActivity02 == null) {
                break missingId;
            }

            id = R.id.view_split_blood_oxygen_01;
            View viewSplitBloodOxygen01 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitBloodOxygen01 == null) {
                break missingId;
            }

            id = R.id.view_split_blood_oxygen_02;
            View viewSplitBloodOxygen02 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitBloodOxygen02 == null) {
                break missingId;
            }

            id = R.id.view_split_heart_rate_01;
            View viewSplitHeartRate01 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitHeartRate01 == null) {
                break missingId;
            }

            id = R.id.view_split_heart_rate_02;
            View viewSplitHeartRate02 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitHeartRate02 == null) {
                break missingId;
            }

            // Arguments are passed by position, so two swapped locals of the same type, such as
            // two TextViews, would compile and bind the wrong views to the fields. The root cast
            // is also only checked here, after all 45 lookups have passed.
            return new FragmentSockHistorySonMonthBinding((ConstraintLayout) rootView, chartActivity,
                    chartBloodOxygen, chartHeartRate, spaceActivity01, spaceActivity02,
                    spaceBloodOxygen01, spaceBloodOxygen02, spaceHeartRate01, spaceHeartRate02,
                    tvActivityNoData, tvActivityTime, tvActivityTotal, tvActivityValue,
                    tvBloodOxygenAverage, tvBloodOxygenMax, tvBloodOxygenMin, tvBloodOxygenNoData,
                    tvBloodOxygenTime, tvBloodOxygenValue, tvHeartRateAverage, tvHeartRateMax,
                    tvHeartRateMin, tvHeartRateNoData, tvHeartRateTime, tvHeartRateValue,
                    tvPeacefulTotal, tvTitleBloodOxygenAverage, tvTitleHeartRateAverage,
                    tvTitlePeacefulTotal, tvTitleWigglingTotal, tvUnitBloodOxygen01,
                    tvUnitBloodOxygen02, tvUnitBloodOxygen03, tvUnitBloodOxygen04,
                    tvUnitHeartRate01, tvUnitHeartRate02, tvUnitHeartRate03, tvUnitHeartRate04,
                    tvWigglingTotal, viewSplitActivity01, viewSplitActivity02,
                    viewSplitBloodOxygen01, viewSplitBloodOxygen02, viewSplitHeartRate01,
                    viewSplitHeartRate02);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, for example
        // <package>:id/tv_heart_rate_min when that TextView is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported. In a layout missing several views, the next one
        // shows only after the first is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
