/*
 * Wraps one inflated layout rooted at a LinearLayout and exposes a title sub-layout binding, three
 * ImageViews, a RelativeLayout, a ConstraintLayout, two RecyclerViews, a SwipeRefreshLayout and a
 * TextView as final fields. Both inflate overloads end in bind, which is the only route to the
 * private constructor. bind casts the root first, then checks ten child ids in a fixed order,
 * stops at the first one missing and throws with its resource name, so a returned instance has
 * every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FragmentNoticesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView and getRoot, filled by casting the root in bind instead of by a
     * child lookup.
     */
    @NonNull
    public final LinearLayout clRoot;

    /**
     * A nested binding object; its root is the view found under common_title, and its views come
     * through its own fields.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivRemind;

    @NonNull
    public final ImageView ivToSet;

    @NonNull
    public final RelativeLayout llFilterApplied;

    @NonNull
    public final ConstraintLayout llNoNotificationPermission;

    /**
     * rvList and rvWeekList share a type but are found under different ids, rv_list and
     * rv_week_list, so neither can stand in for the other.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvWeekList;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    @NonNull
    public final TextView tvFilterApplied;

    /**
     * Private, so instances only come from bind once every lookup has succeeded.
     */
    private FragmentNoticesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRoot,
            @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivClear,
            @NonNull ImageView ivRemind, @NonNull ImageView ivToSet,
            @NonNull RelativeLayout llFilterApplied,
            @NonNull ConstraintLayout llNoNotificationPermission, @NonNull RecyclerView rvList,
            @NonNull RecyclerView rvWeekList, @NonNull SwipeRefreshLayout srlRefresh,
            @NonNull TextView tvFilterApplied) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.commonTitle = commonTitle;
        this.ivClear = ivClear;
        this.ivRemind = ivRemind;
        this.ivToSet = ivToSet;
        this.llFilterApplied = llFilterApplied;
        this.llNoNotificationPermission = llNoNotificationPermission;
        this.rvList = rvList;
        this.rvWeekList = rvWeekList;
        this.srlRefresh = srlRefresh;
        this.tvFilterApplied = tvFilterApplied;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false so that it, not the parent, is handed to
        // bind; the parent contributes only layout params.
        View root = inflater.inflate(R.layout.fragment_notices, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoticesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before a missing id is checked.
            LinearLayout clRoot = (LinearLayout) rootView;

            // Each step stores its id before searching, so a break leaves id on the first missing
            // view; with both iv_clear and srl_refresh absent, for example, the message names
            // iv_clear.
            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // The included title is bound through its own binding class as soon as its root is
            // found, before the later lookups run.
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_remind;
            ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
            if (ivRemind == null) {
                break missingId;
            }

            id = R.id.iv_to_set;
            ImageView ivToSet = ViewBindings.findChildViewById(rootView, id);
            if (ivToSet == null) {
                break missingId;
            }

            id = R.id.ll_filter_applied;
            RelativeLayout llFilterApplied = ViewBindings.findChildViewById(rootView, id);
            if (llFilterApplied == null) {
                break missingId;
            }

            id = R.id.ll_no_notification_permission;
            ConstraintLayout llNoNotificationPermission = ViewBindings.findChildViewById(rootView, id);
            if (llNoNotificationPermission == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.rv_week_list;
            RecyclerView rvWeekList = ViewBindings.findChildViewById(rootView, id);
            if (rvWeekList == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.tv_filter_applied;
            TextView tvFilterApplied = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterApplied == null) {
                break missingId;
            }

            // Reached only after all ten lookups have found their views, which is what lets every
            // field be marked NonNull.
            return new FragmentNoticesBinding((LinearLayout) rootView, clRoot, binding_commonTitle,
                    ivClear, ivRemind, ivToSet, llFilterApplied, llNoNotificationPermission, rvList,
                    rvWeekList, srlRefresh, tvFilterApplied);
        }
        // Maps the stored id to its package:type/name resource string so the thrown message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
