/*
 * Binds the item_scenes_info_at_home layout, a ConstraintLayout root holding a scene icon, an
 * on/off SwitchButton, a name and a time, to typed fields. Both inflate overloads end in bind,
 * which looks up each child by id. It builds the holder only when all are present and otherwise
 * throws with the first missing id's name. The root is stored both as rootView and as the public
 * clRoot.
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

public final class ItemScenesInfoAtHomeBinding implements ViewBinding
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
     * 情景图标
     * ImageView
     */
    public final ImageView ivScenesIcon;
    /**
     * 情景开关
     * SwitchButton
     */
    public final SwitchButton sbScenesSwitch;
    /**
     * 情景名字
     * TextView
     */
    public final TextView tvScenesName;
    /**
     * 情景时间
     * TextView
     */
    public final TextView tvScenesTime;

    /**
     * Private; only bind calls it, after all four child lookups have returned non-null views.
     */
    private ItemScenesInfoAtHomeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout clRoot,
                                        @NonNull ImageView ivScenesIcon,
                                        @NonNull SwitchButton sbScenesSwitch,
                                        @NonNull TextView tvScenesName,
                                        @NonNull TextView tvScenesTime) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivScenesIcon = ivScenesIcon;
        this.sbScenesSwitch = sbScenesSwitch;
        this.tvScenesName = tvScenesName;
        this.tvScenesTime = tvScenesTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScenesInfoAtHomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned root is the item itself, then adds it by hand
     * when asked. A true attachToParent with a null parent fails in addView.
     */
    @NonNull
    public static ItemScenesInfoAtHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_scenes_info_at_home, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemScenesInfoAtHomeBinding bind(@NonNull View rootView) {

        // Cast before the labeled block, so a root of another type throws ClassCastException
        // before any child is searched; clRoot needs no lookup because it is the root.
        final ConstraintLayout clRoot = (ConstraintLayout) rootView;

        int id;
        // Lookups run in the order icon, switch, name, time. Each sets id first, so a break leaves
        // id on the missing view and skips the return.
        missingId:
        {
            id = R.id.iv_scenes_icon;
            ImageView ivScenesIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivScenesIcon == null) {
                break missingId;
            }

            id = R.id.sb_scenes_switch;
            SwitchButton sbScenesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sbScenesSwitch == null) {
                break missingId;
            }

            id = R.id.tv_scenes_name;
            TextView tvScenesName = ViewBindings.findChildViewById(rootView, id);
            if (tvScenesName == null) {
                break missingId;
            }

            id = R.id.tv_scenes_time;
            TextView tvScenesTime = ViewBindings.findChildViewById(rootView, id);
            if (tvScenesTime == null) {
                break missingId;
            }

            return new ItemScenesInfoAtHomeBinding((ConstraintLayout) rootView, clRoot, ivScenesIcon,
                    sbScenesSwitch, tvScenesName, tvScenesTime);
        }
        // For example, with the icon present but sb_scenes_switch absent, id is
        // R.id.sb_scenes_switch here, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
