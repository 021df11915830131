/*
 * Binds the item_select_child layout, whose root is a RoundConstraintLayout, to fields for an
 * avatar CircleImageView, a background image, a selected marker, a MediumBoldTextView name, a
 * second name text and a view_useless view. The inflate overloads and bind form one path: inflate
 * creates the root, and bind finds each child by id. bind then either builds the holder or throws
 * naming the missing id. The private constructor only stores what bind found.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class ItemSelectChildBinding implements ViewBinding
{

    /**
     * 根view for this layout
     */
    private final RoundConstraintLayout rootView;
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
     * MediumBoldTextView
     */
    public final MediumBoldTextView tvName;
    /**
     * 没有头像的名字
     * TextView
     */
    public final TextView tvNameAvatar;
    /**
     * Bound to view_useless. bind requires it like every other child, so a layout without that
     * view makes bind throw.
     */
    public final View viewUseless;

    /**
     * Private; bind is the only caller and passes a non-null view for each parameter.
     */
    private ItemSelectChildBinding(@NonNull RoundConstraintLayout rootView,
                                   @NonNull CircleImageView ivAvatar,
                                   @NonNull ImageView ivBg,
                                   @NonNull ImageView ivSelected,
                                   @NonNull MediumBoldTextView tvName,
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

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Passes parent for layout params but never attaches during inflation, so root is the
     * RoundConstraintLayout itself. Attaching, when asked, needs a non-null parent.
     */
    @NonNull
    public static ItemSelectChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_select_child, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemSelectChildBinding bind(@NonNull View rootView) {

        // Assigned before each lookup, so when a lookup fails it identifies which view was
        // missing.
        int id;
        // Lookups run in the order avatar, bg, selected, name, name_avatar, useless. Each failure
        // breaks out here to the throw.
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
            MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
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

            // The root cast happens only here, after all six lookups, so a root of another type
            // throws ClassCastException only when every child was found.
            return new ItemSelectChildBinding((RoundConstraintLayout) rootView, ivAvatar, ivBg,
                    ivSelected, tvName, tvNameAvatar, viewUseless);
        }
        // If only view_useless is missing, the five earlier lookups pass, id is R.id.view_useless,
        // and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
