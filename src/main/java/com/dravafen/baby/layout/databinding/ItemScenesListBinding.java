/*
 * Binds the item_scenes_list layout, a ConstraintLayout row with a scene icon, a settings icon, an
 * on/off SwitchButton, a description and a name, to typed fields. Callers inflate through an
 * overload or hand an existing root to bind. bind casts the root, looks up the five children in
 * order and returns a holder only if each is found. A missing child ends in a NullPointerException
 * naming it; rootView and clRoot refer to the same root.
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
import com.dravafen.baby.widget.SwitchButton;

public final class ItemScenesListBinding implements ViewBinding
{

    /**
     * 根view for this layout
     */
    private final ConstraintLayout rootView;
    /**
     * 本view根
     * ConstraintLayout
     */
    public final ConstraintLayout clRoot;
    /**
     * 情景icon
     * ImageView
     */
    public final ImageView ivScenesIcon;
    /**
     * 情景设置
     * ImageView
     */
    public final ImageView ivScenesSetting;
    /**
     * 情景开关
     * SwitchButton
     */
    public final SwitchButton sbScenesSwitch;
    /**
     * 情景描述
     * TextView
     */
    public final TextView tvScenesDes;
    /**
     * 情景名字
     * TextView
     */
    public final TextView tvScenesName;

    /**
     * Reachable only through bind, so every field it stores has passed a null check or is the root
     * itself.
     */
    private ItemScenesListBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout clRoot,
                                  @NonNull ImageView ivScenesIcon,
                                  @NonNull ImageView ivScenesSetting,
                                  @NonNull SwitchButton sbScenesSwitch,
                                  @NonNull TextView tvScenesDes,
                                  @NonNull TextView tvScenesName) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivScenesIcon = ivScenesIcon;
        this.ivScenesSetting = ivScenesSetting;
        this.sbScenesSwitch = sbScenesSwitch;
        this.tvScenesDes = tvScenesDes;
        this.tvScenesName = tvScenesName;
    }

    /**
     * Returns the same ConstraintLayout instance that is exposed as clRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScenesListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here, because an attaching inflate would return parent instead
     * of the row. parent still supplies layout params, and attachToParent then adds the row
     * explicitly; that path needs a non-null parent.
     */
    @NonNull
    public static ItemScenesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_scenes_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemScenesListBinding bind(@NonNull View rootView) {

        // Because this cast sits outside the labeled block, a wrong root type surfaces as
        // ClassCastException, not as the missing-view error.
        final ConstraintLayout clRoot = (ConstraintLayout) rootView;

        int id;
        // Order: icon, setting, switch, description, name. A break from any step jumps past the
        // return to the throw below, with id still set to that step's id.
        missingId:
        {
            id = R.id.iv_scenes_icon;
            ImageView ivScenesIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivScenesIcon == null) {
                break missingId;
            }

            id = R.id.iv_scenes_setting;
            ImageView ivScenesSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivScenesSetting == null) {
                break missingId;
            }

            id = R.id.sb_scenes_switch;
            SwitchButton sbScenesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sbScenesSwitch == null) {
                break missingId;
            }

            id = R.id.tv_scenes_des;
            TextView tvScenesDes = ViewBindings.findChildViewById(rootView, id);
            if (tvScenesDes == null) {
                break missingId;
            }

            id = R.id.tv_scenes_name;
            TextView tvScenesName = ViewBindings.findChildViewById(rootView, id);
            if (tvScenesName == null) {
                break missingId;
            }

            return new ItemScenesListBinding((ConstraintLayout) rootView, clRoot, ivScenesIcon,
                    ivScenesSetting, sbScenesSwitch, tvScenesDes, tvScenesName);
        }
        // Example: a layout with every child except tv_scenes_des reaches here with id equal to
        // R.id.tv_scenes_des, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
