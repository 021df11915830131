/*
 * Wraps one inflated layout whose root is a RelativeLayout and exposes its calendar, image,
 * layout, text and ViewPager2 children as final fields. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so every field comes from one lookup pass
 * over the view tree. bind checks ten child ids in a fixed order and throws on the first one
 * absent, so a returned instance never holds a null field.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.SlideCalendarView;

public final class FragmentHistoryDiagramDailyBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, typed as the concrete RelativeLayout so callers
     * need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SlideCalendarView cvCalendar;

    @NonNull
    public final ImageView ivCalendarClose;

    @NonNull
    public final ImageView ivNaviLeft;

    @NonNull
    public final ImageView ivNaviRight;

    @NonNull
    public final LinearLayout llCalendar;

    @NonNull
    public final ConstraintLayout llTime;

    @NonNull
    public final LinearLayoutCompat llWeek;

    /**
     * Declared as plain View, so only View members are reachable through this field without a
     * cast.
     */
    @NonNull
    public final View tvClose;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ViewPager2 vpDiagramList;

    /**
     * Private, so an instance can only come from bind after every lookup has found its view.
     */
    private FragmentHistoryDiagramDailyBinding(@NonNull RelativeLayout rootView,
            @NonNull SlideCalendarView cvCalendar, @NonNull ImageView ivCalendarClose,
            @NonNull ImageView ivNaviLeft, @NonNull ImageView ivNaviRight,
            @NonNull LinearLayout llCalendar, @NonNull ConstraintLayout llTime,
            @NonNull LinearLayoutCompat llWeek, @NonNull View tvClose, @NonNull TextView tvTime,
            @NonNull ViewPager2 vpDiagramList) {
        this.rootView = rootView;
        this.cvCalendar = cvCalendar;
        this.ivCalendarClose = ivCalendarClose;
        this.ivNaviLeft = ivNaviLeft;
        this.ivNaviRight = ivNaviRight;
        this.llCalendar = llCalendar;
        this.llTime = llTime;
        this.llWeek = llWeek;
        this.tvClose = tvClose;
        this.tvTime = tvTime;
        this.vpDiagramList = vpDiagramList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryDiagramDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root has no parent and no layout
        // params taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryDiagramDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply; attachToRoot is false so the
        // inflated root itself, not the parent, is returned and handed to bind, and attaching is
        // done below.
        View root = inflater.inflate(R.layout.fragment_history_diagram_daily, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryDiagramDailyBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so a break leaves id holding the first
        // missing view; with both cv_calendar and tv_time absent, for example, the message names
        // cv_calendar because it is checked first.
        missingId: {
            id = R.id.cv_calendar;
            SlideCalendarView cvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (cvCalendar == null) {
                break missingId;
            }

            id = R.id.iv_calendar_close;
            ImageView ivCalendarClose = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendarClose == null) {
                break missingId;
            }

            id = R.id.iv_navi_left;
            ImageView ivNaviLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivNaviLeft == null) {
                break missingId;
            }

            id = R.id.iv_navi_right;
            ImageView ivNaviRight = ViewBindings.findChildViewById(rootView, id);
            if (ivNaviRight == null) {
                break missingId;
            }

            id = R.id.ll_calendar;
            LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
            if (llCalendar == null) {
                break missingId;
            }

            id = R.id.ll_time;
            ConstraintLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.ll_week;
            LinearLayoutCompat llWeek = ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break missingId;
            }

            id = R.id.tv_close;
            View tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.vp_diagram_list;
            ViewPager2 vpDiagramList = ViewBindings.findChildViewById(rootView, id);
            if (vpDiagramList == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups pass, and throws ClassCastException if the
            // view given to bind is not a RelativeLayout.
            return new FragmentHistoryDiagramDailyBinding((RelativeLayout) rootView, cvCalendar,
                    ivCalendarClose, ivNaviLeft, ivNaviRight, llCalendar, llTime, llWeek, tvClose,
                    tvTime, vpDiagramList);
        }
        // Turns the stored integer id into its package:type/name resource string so the message
        // names the id readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
