/*
 * Wraps one inflated layout rooted at a LinearLayoutCompat and exposes a title sub-layout binding,
 * a FrameLayout, a NestedScrollView, a RelativeLayout, a RecyclerView and a PageLoadingView as
 * final fields. The inflate overloads lead into bind, which checks six child ids in order, throws
 * naming the first one missing, and otherwise calls the private constructor.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.loading.PageLoadingView;

public final class FragmentMultipleVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Holds the same object as rootView, since bind fills it by casting the root itself rather
     * than looking up a child.
     */
    @NonNull
    public final LinearLayoutCompat clRoot;

    /**
     * A nested binding, not a view; its root is the view found under common_title.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final PageLoadingView vLoading;

    private FragmentMultipleVideoBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat clRoot, @NonNull LayoutCommonTitleBinding commonTitle,
            @NonNull FrameLayout flContainer, @NonNull NestedScrollView nsv,
            @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvList,
            @NonNull PageLoadingView vLoading) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.commonTitle = commonTitle;
        this.flContainer = flContainer;
        this.nsv = nsv;
        this.rlTitle = rlTitle;
        this.rvList = rvList;
        this.vLoading = vLoading;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultipleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultipleVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned for bind; attaching is done
        // below only when asked.
        View root = inflater.inflate(R.layout.fragment_multiple_video, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultipleVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a LinearLayoutCompat fails
            // with ClassCastException before any missing id could be reported.
            LinearLayoutCompat clRoot = (LinearLayoutCompat) rootView;

            // id is set before each lookup so that after a break it still holds the first missing
            // view's id.
            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // The included title is bound through its own binding class right after its root is
            // found, ahead of the remaining lookups.
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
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

            id = R.id.v_loading;
            PageLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
            if (vLoading == null) {
                break missingId;
            }

            return new FragmentMultipleVideoBinding((LinearLayoutCompat) rootView, clRoot,
                    binding_commonTitle, flContainer, nsv, rlTitle, rvList, vLoading);
        }
        // Converts the last stored id into its package:type/name resource string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
