/*
 * Inflates a layout rooted in a LinearLayout, or wraps one already inflated, and returns an object
 * with typed final references to eighteen required items inside it. One of the eighteen is a
 * nested binding for an included title layout. Both inflate overloads end in bind, which looks up
 * every id in a fixed order. It throws at the first missing id and otherwise passes every result
 * to the private constructor. The binding holds references only and adds no behavior beyond the
 * lookup.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.SwitchButton;

public final class ActivityScenesSettingBinding implements ViewBinding {
    /**
     * The object passed to bind after a LinearLayout cast; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSave;

    /**
     * Holds the binding of the included title layout, built from the view found under
     * common_title.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivScenesIcon;

    @NonNull
    public final LinearLayout llCustomTime;

    @NonNull
    public final LinearLayout llScenesBaby;

    @NonNull
    public final LinearLayout llScenesStation;

    @NonNull
    public final LinearLayout llScenesVideo;

    /**
     * rbAlways and rbCustom are each searched from the root by their own id, not through
     * rgTimeSelect, so each is found wherever it sits in the tree.
     */
    @NonNull
    public final RadioButton rbAlways;

    @NonNull
    public final RadioButton rbCustom;

    @NonNull
    public final RadioGroup rgTimeSelect;

    /**
     * The three switches use the SwitchButton widget type; a view under these ids of another class
     * makes the typed assignment in bind throw ClassCastException.
     */
    @NonNull
    public final SwitchButton sbScenesSwitchBaby;

    @NonNull
    public final SwitchButton sbScenesSwitchStation;

    @NonNull
    public final SwitchButton sbScenesSwitchVideo;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSelectChild;

    /**
     * Both wheels are required like every other field; none of the eighteen references is null
     * once bind returns.
     */
    @NonNull
    public final WheelView wvStartHour;

    @NonNull
    public final WheelView wvStartMin;

    /**
     * Private, so instances come only from bind, which passes only views it has found.
     */
    private ActivityScenesSettingBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSave, @NonNull LayoutCommonTitleBinding commonTitle,
            @NonNull EditText etName, @NonNull ImageView ivScenesIcon,
            @NonNull LinearLayout llCustomTime, @NonNull LinearLayout llScenesBaby,
            @NonNull LinearLayout llScenesStation, @NonNull LinearLayout llScenesVideo,
            @NonNull RadioButton rbAlways, @NonNull RadioButton rbCustom,
            @NonNull RadioGroup rgTimeSelect, @NonNull SwitchButton sbScenesSwitchBaby,
            @NonNull SwitchButton sbScenesSwitchStation, @NonNull SwitchButton sbScenesSwitchVideo,
            @NonNull TextView tvDelete, @NonNull TextView tvSelectChild,
            @NonNull WheelView wvStartHour, @NonNull WheelView wvStartMin) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.commonTitle = commonTitle;
        this.etName = etName;
        this.ivScenesIcon = ivScenesIcon;
        this.llCustomTime = llCustomTime;
        this.llScenesBaby = llScenesBaby;
        this.llScenesStation = llScenesStation;
        this.llScenesVideo = llScenesVideo;
        this.rbAlways = rbAlways;
        this.rbCustom = rbCustom;
        this.rgTimeSelect = rgTimeSelect;
        this.sbScenesSwitchBaby = sbScenesSwitchBaby;
        this.sbScenesSwitchStation = sbScenesSwitchStation;
        this.sbScenesSwitchVideo = sbScenesSwitchVideo;
        this.tvDelete = tvDelete;
        this.tvSelectChild = tvSelectChild;
        this.wvStartHour = wvStartHour;
        this.wvStartMin = wvStartMin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScenesSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScenesSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call; the parent supplies layout params only, and
        // addView below attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_scenes_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScenesSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The block stops at the first null result. For example, if rb_custom is missing, btn_save
        // through rb_always are found, id becomes R.id.rb_custom, and the exception names
        // rb_custom; rg_time_select and the later ids are never searched.
        missingId: {
            id = R.id.btn_save;
            // findChildViewById is generic, so each assignment casts the found view to the
            // declared type; a view of the wrong class throws ClassCastException rather than
            // taking the missing-id path.
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is confirmed, before the remaining
            // lookups run.
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_scenes_icon;
            ImageView ivScenesIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivScenesIcon == null) {
                break missingId;
            }

            id = R.id.ll_custom_time;
            LinearLayout llCustomTime = ViewBindings.findChildViewById(rootView, id);
            if (llCustomTime == null) {
                break missingId;
            }

            id = R.id.ll_scenes_baby;
            LinearLayout llScenesBaby = ViewBindings.findChildViewById(rootView, id);
            if (llScenesBaby == null) {
                break missingId;
            }

            id = R.id.ll_scenes_station;
            LinearLayout llScenesStation = ViewBindings.findChildViewById(rootView, id);
            if (llScenesStation == null) {
                break missingId;
            }

            id = R.id.ll_scenes_video;
            LinearLayout llScenesVideo = ViewBindings.findChildViewById(rootView, id);
            if (llScenesVideo == null) {
                break missingId;
            }

            id = R.id.rb_always;
            RadioButton rbAlways = ViewBindings.findChildViewById(rootView, id);
            if (rbAlways == null) {
                break missingId;
            }

            id = R.id.rb_custom;
            RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
            if (rbCustom == null) {
                break missingId;
            }

            id = R.id.rg_time_select;
            RadioGroup rgTimeSelect = ViewBindings.findChildViewById(rootView, id);
            if (rgTimeSelect == null) {
                break missingId;
            }

            id = R.id.sb_scenes_switch_baby;
            SwitchButton sbScenesSwitchBaby = ViewBindings.findChildViewById(rootView, id);
            if (sbScenesSwitchBaby == null) {
                break missingId;
            }

            id = R.id.sb_scenes_switch_station;
            SwitchButton sbScenesSwitchStation = ViewBindings.findChildViewById(rootView, id);
            if (sbScenesSwitchStation == null) {
                break missingId;
            }

            id = R.id.sb_scenes_switch_video;
            SwitchButton sbScenesSwitchVideo = ViewBindings.findChildViewById(rootView, id);
            if (sbScenesSwitchVideo == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_select_child;
            TextView tvSelectChild = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectChild == null) {
                break missingId;
            }

            id = R.id.wv_start_hour;
            WheelView wvStartHour = ViewBindings.findChildViewById(rootView, id);
            if (wvStartHour == null) {
                break missingId;
            }

            id = R.id.wv_start_min;
            WheelView wvStartMin = ViewBindings.findChildViewById(rootView, id);
            if (wvStartMin == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityScenesSettingBinding((LinearLayout) rootView, btnSave,
                    binding_commonTitle, etName, ivScenesIcon, llCustomTime, llScenesBaby,
                    llScenesStation, llScenesVideo, rbAlways, rbCustom, rgTimeSelect,
                    sbScenesSwitchBaby, sbScenesSwitchStation, sbScenesSwitchVideo, tvDelete,
                    tvSelectChild, wvStartHour, wvStartMin);
        }
        // Converts the recorded id to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
