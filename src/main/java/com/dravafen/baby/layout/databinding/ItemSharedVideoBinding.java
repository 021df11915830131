/*
 * Binds the item_shared_video layout, a LinearLayout root with a divider image, a selection image,
 * a date and a delete text, to typed fields. Callers inflate through either overload or pass a
 * root to bind. bind finds the four children by id in order and either builds the holder or throws
 * naming the first missing one. Only rootView, reached through getRoot, refers to the root.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemSharedVideoBinding implements ViewBinding
{

    /**
     * 根view for this layout
     */
    private final LinearLayout rootView;
    /**
     * 分割线
     */
    public final ImageView imgvDivider;
    /**
     * 复选框
     */
    public final ImageView imgvSelected;
    /**
     * 日期
     */
    public final TextView tvDate;
    /**
     * 删除
     */
    public final TextView tvDelete;

    /**
     * Private; only bind constructs instances, once all four lookups are non-null.
     */
    private ItemSharedVideoBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView imgvDivider,
                                   @NonNull ImageView imgvSelected,
                                   @NonNull TextView tvDate,
                                   @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.imgvDivider = imgvDivider;
        this.imgvSelected = imgvSelected;
        this.tvDate = tvDate;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSharedVideoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; attaching is done separately so bind
     * receives the LinearLayout root, and a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static ItemSharedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_shared_video, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemSharedVideoBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in the order divider, selected, date, delete; id is set before each, and any
        // null breaks straight to the throw below.
        missingId:
        {
            id = R.id.imgv_divider;
            ImageView imgvDivider = ViewBindings.findChildViewById(rootView, id);
            if (imgvDivider == null) {
                break missingId;
            }

            id = R.id.imgv_selected;
            ImageView imgvSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgvSelected == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a LinearLayout throws
            // ClassCastException only after every child is found.
            return new ItemSharedVideoBinding((LinearLayout) rootView, imgvDivider, imgvSelected, tvDate, tvDelete);
        }
        // If imgv_divider is missing, id is R.id.imgv_divider and the message names it; the later
        // three ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
