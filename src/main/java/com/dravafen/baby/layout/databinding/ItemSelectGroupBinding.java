/*
 * Binds the item_select_group layout, a ConstraintLayout root, to fields for an avatar
 * CircleImageView, a background image, a selected marker, a plain TextView name, a second name
 * text and a view_useless view. Inflation and binding share one path ending in bind. bind checks
 * each child in a fixed order and throws naming the first missing one; the private constructor
 * then only stores references.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;

public final class ItemSelectGroupBinding implements ViewBinding
{

    /**
     * 根view for this layout
     */
    private final ConstraintLayout rootView;
    /**
     * 画圆边头像
     * CircleImageView
     */
    public final CircleImageView ivAvatar;
    /**
     * 画圆边头像灰色
     * ImageView
     */
    public final ImageView ivBg;
    /**
     * 选中
     * ImageView
     */
    public final ImageView ivSelected;
    /**
     * 名字
     * TextView
     */
    public final TextView tvName;
    /**
     * 没有头像的名字
     * TextView
     */
    public final TextView tvNameAvatar;
    /**
     * Typed as a plain View, so only View methods are available without a cast; bind still
     * requires it to exist.
     */
    public final View viewUseless;

    /**
     * Called only from bind, after all six child lookups succeed.
     */
    private ItemSelectGroupBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull CircleImageView ivAvatar,
                                   @NonNull ImageView ivBg,
                                   @NonNull ImageView ivSelected,
                                   @NonNull TextView tvName,
                                   @NonNull TextView tvNameAvatar,
                                   @NonNull View viewUseless) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
        this.tvNameAvatar = tvNameAvatar;
        this.viewUseless = viewUseless;
    }

    /**
     * Returns the root; the layout root must be a ConstraintLayout or bind's final cast fails.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Returns bind's result for the inflated root. With attachToParent true, the root is added as
     * the last child of parent, which must then be non-null.
     */
    @NonNull
    public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_select_group, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemSelectGroupBinding bind(@NonNull View rootView) {

        int id;
        // The label lets a failed lookup leave the block with one break, skipping the constructor
        // call; id is assigned before each lookup so it identifies the failure.
        missingId:
        {
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_avatar;
            TextView tvNameAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvNameAvatar == null) {
                break missingId;
            }

            id = R.id.view_useless;
            View viewUseless = ViewBindings.findChildViewById(rootView, id);
            if (viewUseless == null) {
                break missingId;
            }

            // Cast here rather than earlier, so a root that is not a ConstraintLayout still
            // reports a missing child first if one is absent.
            return new ItemSelectGroupBinding((ConstraintLayout) rootView, ivAvatar, ivBg,
                    ivSelected, tvName, tvNameAvatar, viewUseless);
        }
        // Example: with iv_avatar absent, the first step breaks immediately, id is R.id.iv_avatar,
        // and none of the other ids are checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
