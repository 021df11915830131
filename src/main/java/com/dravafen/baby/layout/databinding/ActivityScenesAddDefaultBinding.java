/*
 * Inflates a layout rooted in a ConstraintLayout, or wraps one already inflated, and returns an
 * object with typed references to that root and to nine required items inside it. These include a
 * constraint Group, a RecyclerView, a plain View and a nested binding for an included title
 * layout. Both inflate overloads lead to bind. That method casts the root first, then finds each
 * child by id in a fixed order and throws at the first one absent. All references are final once
 * built.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * 添加模式默认的布局
 */
public final class ActivityScenesAddDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child: bind fills it with the root view itself, so clRoot and getRoot return the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Holds the binding of the included title layout, built from the view found under
     * common_title.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    /**
     * Group is a ConstraintLayout helper view; it is required and found by id like any other
     * child.
     */
    @NonNull
    public final Group groupNoStationRemind;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvLearnMore;

    @NonNull
    public final TextView tvNoStationDes;

    /**
     * Typed as plain View, so callers need a cast to use anything beyond View methods.
     */
    @NonNull
    public final View viewNoStation;

    private ActivityScenesAddDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull LayoutCommonTitleBinding commonTitle,
            @NonNull Group groupNoStationRemind, @NonNull ImageView ivAdd,
            @NonNull ImageView ivHelp, @NonNull RelativeLayout rlTitle,
            @NonNull RecyclerView rvList, @NonNull TextView tvLearnMore,
            @NonNull TextView tvNoStationDes, @NonNull View viewNoStation) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.commonTitle = commonTitle;
        this.groupNoStationRemind = groupNoStationRemind;
        this.ivAdd = ivAdd;
        this.ivHelp = ivHelp;
        this.rlTitle = rlTitle;
        this.rvList = rvList;
        this.tvLearnMore = tvLearnMore;
        this.tvNoStationDes = tvNoStationDes;
        this.viewNoStation = viewNoStation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScenesAddDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScenesAddDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call; the parent only supplies layout params, and
        // addView below attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_scenes_add_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScenesAddDefaultBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Every id is stored before its search, so a break leaves id naming the first view not
        // found and no later ids are searched.
        missingId: {
            // Cast before any lookup, so a root of the wrong type throws ClassCastException before
            // any missing-view check; the root itself is never looked up by id and so is never
            // reported as missing.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // The nested title binding is built right after its view is confirmed and before the
            // remaining lookups run.
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.group_no_station_remind;
            Group groupNoStationRemind = ViewBindings.findChildViewById(rootView, id);
            if (groupNoStationRemind == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_learn_more;
            TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnMore == null) {
                break missingId;
            }

            id = R.id.tv_no_station_des;
            TextView tvNoStationDes = ViewBindings.findChildViewById(rootView, id);
            if (tvNoStationDes == null) {
                break missingId;
            }

            id = R.id.view_no_station;
            View viewNoStation = ViewBindings.findChildViewById(rootView, id);
            if (viewNoStation == null) {
                break missingId;
            }

            // rootView and clRoot both receive the same root object.
            return new ActivityScenesAddDefaultBinding((ConstraintLayout) rootView, clRoot,
                    binding_commonTitle, groupNoStationRemind, ivAdd, ivHelp, rlTitle, rvList,
                    tvLearnMore, tvNoStationDes, viewNoStation);
        }
        // Converts the recorded id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
