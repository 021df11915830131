/*
 * Wraps the activity_sound_setting_detail layout, rooted in a LinearLayoutCompat, in a holder with
 * five public fields: an included title binding, two RoundLinearLayout views, an AwesomeSwitch and
 * a SettingLoadingView. inflate creates the tree and passes its root to bind. bind finds each
 * child by ID, wraps the title, and builds the instance through the private constructor. The first
 * missing ID ends bind with an exception that names it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SettingLoadingView;

public final class ActivitySoundSettingDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A nested binding; the included layout's own views are reached through it rather than looked
     * up here.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    @NonNull
    public final RoundLinearLayout llSoundDetection;

    @NonNull
    public final RoundLinearLayout llSoundSensitivity;

    @NonNull
    public final AwesomeSwitch sbSoundDetection;

    @NonNull
    public final SettingLoadingView slvSoundSensitivity;

    /**
     * Private, so every instance comes from bind with all five references already checked as
     * present.
     */
    private ActivitySoundSettingDetailBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LayoutCommonTitleBinding commonTitle,
            @NonNull RoundLinearLayout llSoundDetection,
            @NonNull RoundLinearLayout llSoundSensitivity, @NonNull AwesomeSwitch sbSoundDetection,
            @NonNull SettingLoadingView slvSoundSensitivity) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.llSoundDetection = llSoundDetection;
        this.llSoundSensitivity = llSoundSensitivity;
        this.sbSoundDetection = sbSoundDetection;
        this.slvSoundSensitivity = slvSoundSensitivity;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySoundSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySoundSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it, and the addView below does the attaching. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sound_setting_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySoundSettingDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block past the constructor call, leaving id set to
        // the ID that was not found.
        missingId: {
            // common_title is checked first, so a layout missing both it and another child reports
            // common_title.
            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.ll_sound_detection;
            RoundLinearLayout llSoundDetection = ViewBindings.findChildViewById(rootView, id);
            if (llSoundDetection == null) {
                break missingId;
            }

            id = R.id.ll_sound_sensitivity;
            RoundLinearLayout llSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (llSoundSensitivity == null) {
                break missingId;
            }

            id = R.id.sb_sound_detection;
            // The view with ID sb_sound_detection must be an AwesomeSwitch or a subclass, or this
            // typed assignment throws ClassCastException.
            AwesomeSwitch sbSoundDetection = ViewBindings.findChildViewById(rootView, id);
            if (sbSoundDetection == null) {
                break missingId;
            }

            id = R.id.slv_sound_sensitivity;
            SettingLoadingView slvSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (slvSoundSensitivity == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayoutCompat; any other root type
            // fails here.
            return new ActivitySoundSettingDetailBinding((LinearLayoutCompat) rootView,
                    binding_commonTitle, llSoundDetection, llSoundSensitivity, sbSoundDetection,
                    slvSoundSensitivity);
        }
        // For example, if only slv_sound_sensitivity is absent, the four earlier lookups succeed,
        // id ends on that ID, and the message ends in id/slv_sound_sensitivity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
