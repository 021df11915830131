/*
 * Binds the views of the fragment_sock_history_son_week layout to typed final fields so callers
 * can use them without doing their own lookups. A binding comes either from inflate, which
 * inflates the layout and hands its root to bind, or from bind called directly on a view that is
 * already inflated. bind looks up three DravafenChart views, six Space views, thirty TextViews and
 * six plain Views in one fixed order. It then either passes all of them to the private constructor
 * or throws for the first one that is absent. Every field is final, so nothing in a binding is
 * reassigned after construction.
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
 * A view binding class for the layout file {@code res/layout/fragment_sock_history_son_week.xml}.
 */
public final class FragmentSockHistorySonWeekBinding implements ViewBinding {

    /**
     * The view given to bind, under which every other field was found; getRoot returns it, so it
     * is what a caller attaches to the screen.
     */
    private final ConstraintLayout rootView;

    /**
     * Holds the DravafenChart found under R.id.chart_activity; like every public view field here,
     * bind guarantees it is non-null before the constructor runs.
     */
    public final DravafenChart chartActivity;

    public final DravafenChart chartBloodOxygen;

    public final DravafenChart chartHeartRate;

    /**
     * First of six Space fields, paired by the activity, blood oxygen and heart rate names, each
     * looked up under the matching space_*_01 or space_*_02 ID.
     */
    public final Space spaceActivity01;

    public final Space spaceActivity02;

    public final Space spaceBloodOxygen01;

    public final Space spaceBloodOxygen02;

    public final Space spaceHeartRate01;

    public final Space spaceHeartRate02;

    /**
     * The thirty TextView fields from here down to tvWigglingTotal each hold the view under the ID
     * spelled in snake case, for example tv_activity_no_data for tvActivityNoData.
     */
    public final TextView tvActivityNoData;

    public final TextView tvActivityTime;

    public final TextView tvActivityTotal;

    public final TextView tvActivityValue;

    public final TextView tvBloodOxygenAverage;

    public final TextView tvBloodOxygenMax;

    public final TextView tvBloodOxygenMin;

    public final TextView tvBloodOxygenNoData;

    public final TextView tvBloodOxygenTime;

    public final TextView tvBloodOxygenValue;

    public final TextView tvHeartRateAverage;

    public final TextView tvHeartRateMax;

    public final TextView tvHeartRateMin;

    public final TextView tvHeartRateNoData;

    public final TextView tvHeartRateTime;

    public final TextView tvHeartRateValue;

    public final TextView tvPeacefulTotal;

    public final TextView tvTitleBloodOxygenAverage;

    public final TextView tvTitleHeartRateAverage;

    public final TextView tvTitlePeacefulTotal;

    public final TextView tvTitleWigglingTotal;

    /**
     * The four tvUnitBloodOxygen and four tvUnitHeartRate fields are distinct views with IDs
     * ending in 01 to 04; no single view is shared between them.
     */
    public final TextView tvUnitBloodOxygen01;

    public final TextView tvUnitBloodOxygen02;

    public final TextView tvUnitBloodOxygen03;

    public final TextView tvUnitBloodOxygen04;

    public final TextView tvUnitHeartRate01;

    public final TextView tvUnitHeartRate02;

    public final TextView tvUnitHeartRate03;

    public final TextView tvUnitHeartRate04;

    public final TextView tvWigglingTotal;

    /**
     * Six fields typed only as View, so only View methods are available on them without a cast;
     * each comes from the view_split_* ID of the same name.
     */
    public final View viewSplitActivity01;

    public final View viewSplitActivity02;

    public final View viewSplitBloodOxygen01;

    public final View viewSplitBloodOxygen02;

    public final View viewSplitHeartRate01;

    public final View viewSplitHeartRate02;

    /**
     * Private, so the only way to get an instance is through bind, which calls this only after
     * every lookup succeeded; no argument is ever null. The 46 parameters are matched by position
     * and many share a type, so reordering them here or at the call in bind still compiles but
     * stores views in the wrong fields.
     */
    private FragmentSockHistorySonWeekBinding(ConstraintLayout rootView, DravafenChart chartActivity,
            DravafenChart chartBloodOxygen, DravafenChart chartHeartRate, Space spaceActivity01,
            Space spaceActivity02, Space spaceBloodOxygen01, Space spaceBloodOxygen02,
            Space spaceHeartRate01, Space spaceHeartRate02, TextView tvActivityNoData,
            TextView tvActivityTime, TextView tvActivityTotal, TextView tvActivityValue,
            TextView tvBloodOxygenAverage, TextView tvBloodOxygenMax, TextView tvBloodOxygenMin,
            TextView tvBloodOxygenNoData, TextView tvBloodOxygenTime, TextView tvBloodOxygenValue,
            TextView tvHeartRateAverage, TextView tvHeartRateMax, TextView tvHeartRateMin,
            TextView tvHeartRateNoData, TextView tvHeartRateTime, TextView tvHeartRateValue,
            TextView tvPeacefulTotal, TextView tvTitleBloodOxygenAverage,
            TextView tvTitleHeartRateAverage, TextView tvTitlePeacefulTotal,
            TextView tvTitleWigglingTotal, TextView tvUnitBloodOxygen01, TextView tvUnitBloodOxygen02,
            TextView tvUnitBloodOxygen03, TextView tvUnitBloodOxygen04, TextView tvUnitHeartRate01,
            TextView tvUnitHeartRate02, TextView tvUnitHeartRate03, TextView tvUnitHeartRate04,
            TextView tvWigglingTotal, View viewSplitActivity01, View viewSplitActivity02,
            View viewSplitBloodOxygen01, View viewSplitBloodOxygen02, View viewSplitHeartRate01,
            View viewSplitHeartRate02) {
        // Plain field copies; no view is looked up, checked or changed here.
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

    /**
     * Returns the same ConstraintLayout given to bind, narrowing the View return type of
     * ViewBinding so callers get the layout type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root element gets no layout
     * parameters from a container, and the caller must attach the returned root itself.
     */
    @NonNull
    public static FragmentSockHistorySonWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; parent may be null only when attachToParent is false,
     * because the attach step calls parent.addView.
     */
    @NonNull
    public static FragmentSockHistorySonWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the layout's own root rather than the
        // parent, which is the view bind needs, while a non-null parent still supplies layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.fragment_sock_history_son_week, parent, false);
        // Attaching happens here, after inflation; with attachToParent true and a null parent,
        // this call throws NullPointerException before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any absent child view makes bind throw, so inflate either returns a fully populated
        // binding or throws; when attachToParent is true, the root has already been added to
        // parent by that point.
        return bind(root);
    }

    /**
     * Builds a binding from a view that already holds this layout's children. rootView must be a
     * ConstraintLayout, otherwise the cast at the constructor call throws ClassCastException, and
     * only after all 45 lookups have succeeded.
     */
    @NonNull
    public static FragmentSockHistorySonWeekBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // The labeled block gives failure a single exit: each break skips the return at its end
        // and lands on the throw, with id still holding the ID whose lookup just failed.
        missingId: {
            // id is set before each lookup, not after, so that after a break it names the view
            // that was not found.
            id = R.id.chart_activity;
            // findChildViewById returns null when no view with this ID is found under rootView,
            // and null is the only result tested. A view of another class with this ID throws
            // ClassCastException at the assignment instead of being reported as missing.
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

            // The six Space lookups follow the same pattern as the charts; an absent Space fails
            // the whole bind just as an absent chart does.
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

            id = R.id.tv_heart_rate_average;
            TextView tvHeartRateAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateAverage == null) {
                break missingId;
            }

            // Lookups run in field declaration order, so only the earliest absent view is
            // reported. If tv_heart_rate_max and tv_wiggling_total are both absent, the block
            // breaks here and tv_wiggling_total is never looked up.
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

            // Each of the eight unit lookups checks its own ID, so a layout that holds only some
            // of the 01 to 04 views fails at the first number it lacks.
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

            id = R.id.tv_wiggling_total;
            TextView tvWigglingTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvWigglingTotal == null) {
                break missingId;
            }

            // view_split_* IDs are looked up as plain View, so a view of any class with the ID
            // passes.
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

            // Reached only when all 45 lookups returned non-null. rootView has not been checked
            // against ConstraintLayout before this point, so a root of another class fails here.
            return new FragmentSockHistorySonWeekBinding((ConstraintLayout) rootView, chartActivity,
                    chartBloodOxygen, chartHeartRate, spaceActivity01, spaceActivity02,
                    spaceBloodOxygen01, spaceBloodOxygen02, spaceHeartRate01, spaceHeartRate02,
                    tvActivityNoData, tvActivityTime, tvActivityTotal, tvActivityValue,
                    tvBloodOxygenAverage, tvBloodOxygenMax, tvBloodOxygenMin, tvBloodOxygenNoData,
                    tvBloodOxygenTime, tvBloodOxygenValue, tvHeartRateAverage, tvHeartRateMax,
                    tvHeartRateMin, tvHeartRateNoData, tvHeartRateTime, tvHeartRateValue,
                    tvPeacefulTotal, tvTitleBloodOxygenAverage, tvTitleHeartRateAverage,
                    tvTitlePeacefulTotal, tvTitleWigglingTotal, tvUnitBloodOxygen01,
                    tvUnitBloodOxygen02, tvUnitBloodOxygen03, tvUnitBloodOxygen04, tvUnitHeartRate01,
                    tvUnitHeartRate02, tvUnitHeartRate03, tvUnitHeartRate04, tvWigglingTotal,
                    viewSplitActivity01, viewSplitActivity02, viewSplitBloodOxygen01,
                    viewSplitBloodOxygen02, viewSplitHeartRate01, viewSplitHeartRate02);
        }
        // getResourceName turns the numeric ID into its full name in the form package:id/entry,
        // for example ending in id/chart_activity when that chart is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException with the resource name appended, so the
        // message names the one missing view and not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
