/*
 * Shows a full-screen guide dialog whose title and body depend on a GuideModel passed in through
 * the fragment arguments. newInstance stores the model in a Bundle and onCreate reads it back.
 * onCreateView sizes the window, inflates the shared frame and calls generateContent to build the
 * body for the model's type, and onViewCreated then fills the title and wires the OK button. The
 * body changes with device checks against BabyModel and StationModel and with the current
 * temperature unit, which can swap images, show extra views or rewrite the normal-range labels.
 */
package com.dravafen.baby.popup.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.LayoutGuideActivityBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideBlSignalStrengthBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideBreathSettingNewBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideHistoryDataFdaBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideIndoorTempratureHumidityLevelBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideSignalStrengthBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideSleepPostureBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideSleepPostureTypeRoomBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideTempratureFeelingBinding;
import com.dravafen.baby.layout.databinding.LayoutGuideTempratureSkinBinding;
import com.dravafen.baby.layout.databinding.LayoutPopupGuideBinding;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.popup.AbsPopup;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.FtoCUtils;

public class AbsGuidePopup extends AbsPopup {
    /**
     * Type codes matched in generateContent. A type with no case there gets no body view, so the
     * dialog shows only the title and the OK button.
     */
    public static final int TYPE_ACTIVITY = 60954;
    public static final int TYPE_BREATHING = 60929;
    public static final int TYPE_POSTURE = 60930;
    public static final int TYPE_SKIN_TEMPERATURE = 60931;
    public static final int TYPE_BL_SIGNAL_STRENGTH = 60932;
    public static final int TYPE_STATION_SIGNAL_STRENGTH = 60933;
    public static final int TYPE_STATION_TEMP_HUMIDITY = 60934;
    public static final int TYPE_FEELING_TEMPERATURE = 60935;
    public static final int TYPE_FEELING_BREATHING = 60936;
    public static final int TYPE_BABY_HISTORY_DATE = 60937;
    public static final int TYPE_POSTURE_TEMP_ROOM = 974881;
    /**
     * Normal-range bounds are kept in Fahrenheit and are converted with FtoCUtils.FtoC1 only when
     * the current unit is not Fahrenheit.
     */
    private static final float SKIN_TEMP_LOW_NORMAL = 95f;
    private static final float SKIN_TEMP_HIGH_NORMAL = 99.5f;
    private static final float FEELING_TEMP_HIGH_NORMAL = 98.6f;

    /**
     * Set in onCreateView before generateContent runs, and later read by onViewCreated.
     */
    protected LayoutPopupGuideBinding popupBinding;

    /**
     * Read from the arguments in onCreate and used by generateContent and onViewCreated, so the
     * popup has to be built through newInstance for these to have a model.
     */
    private GuideModel model;

    /**
     * The model goes through setArguments under the key "model" rather than a field, so the
     * fragment framework keeps it when the popup is recreated. onCreate reads it back under the
     * same key.
     */
    public static AbsGuidePopup newInstance(GuideModel model) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        AbsGuidePopup popup = new AbsGuidePopup();
        popup.setArguments(args);
        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, because getArguments is used without a null
        // check.
        model = getArguments().getParcelable("model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog title bar. The window's decor padding is then cleared and its width and
        // height are set to MATCH_PARENT so the guide covers the whole screen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The frame has to be inflated before generateContent, which uses flContent as the parent
        // for its own layouts.
        popupBinding = LayoutPopupGuideBinding.inflate(getLayoutInflater(), container, false);
        root = popupBinding.getRoot();
        View content = generateContent();
        // generateContent returns null for an unmatched type, and in that case the content frame
        // is left empty.
        if (null != content) {
            popupBinding.flContent.addView(content);
        }
        return root;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // getTitleRes is passed to setText(int), so it has to be a string resource id.
        popupBinding.tvTitle.setText(model.getTitleRes());
        popupBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOk();
            }
        });
    }

    /**
     * Each case inflates its layout against flContent with attach set to false, because
     * onCreateView adds the returned root itself. Device and unit checks then adjust images,
     * backgrounds or visibility inside that layout. The breathing and feeling-breathing types
     * share one layout.
     */
    @Override
    protected View generateContent() {
        View result = null;
        switch (model.getType()) {
            case TYPE_BREATHING:
            case TYPE_FEELING_BREATHING:
                LayoutGuideBreathSettingNewBinding binding0 = LayoutGuideBreathSettingNewBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding0.getRoot();
                // An isBaby4 device always gets the older wear-check text and image plus its own
                // indicator image, without consulting showWearCheck.
                if (BabyModel.getInstance().isBaby4(model.getDeviceId())) {
                    View checkTxtOld = result.findViewById(R.id.tv_wear_check_old);
                    checkTxtOld.setVisibility(View.VISIBLE);
                    ImageView checkImgOld = result.findViewById(R.id.iv_wear_check_old);
                    checkImgOld.setVisibility(View.VISIBLE);
                    ImageView ivIndicator = result.findViewById(R.id.iv_wear_indicator);
                    ivIndicator.setImageResource(R.mipmap.ic_breathing_wear_indicator_baby4);
                } else {
                    // For other devices, showWearCheck decides by device id. When it is true, the
                    // four yes/no wear views are made visible. When it is false, only the older
                    // check text and image are shown.
                    if (BabyVersionUtils.Companion.getInstance().showWearCheck(model.getDeviceId(), false)) {
                        View warnUpTxt = result.findViewById(R.id.tv_wear_yes);
                        warnUpTxt.setVisibility(View.VISIBLE);
                        View warnDownTxt = result.findViewById(R.id.tv_wear_no);
                        warnDownTxt.setVisibility(View.VISIBLE);
                        ImageView warnUpImg = result.findViewById(R.id.iv_wear_yes);
                        warnUpImg.setVisibility(View.VISIBLE);
                        ImageView warnDownImg = result.findViewById(R.id.iv_wear_no);
                        warnDownImg.setVisibility(View.VISIBLE);
                    } else {
                        View checkTxtOld = result.findViewById(R.id.tv_wear_check_old);
                        checkTxtOld.setVisibility(View.VISIBLE);
                        ImageView checkImgOld = result.findViewById(R.id.iv_wear_check_old);
                        checkImgOld.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TYPE_POSTURE: {
                LayoutGuideSleepPostureBinding binding = LayoutGuideSleepPostureBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                DeviceBean babyLite = BabyModel.getInstance().getDeviceById(model.getDeviceId());
                // Only a known device whose firmware string starts with "4." gets the lite
                // feeling-temperature image. For example, "4.2" matches and "3.9" does not. A
                // device id that getDeviceById does not find keeps the layout's default image.
                if (null != babyLite && babyLite.getFirmware_ver().startsWith("4.")) {
                    ImageView ivFeelingTemp = result.findViewById(R.id.iv_feeling_temp);
                    ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_lite);
                }
                break;
            }
            case TYPE_SKIN_TEMPERATURE: {
                LayoutGuideTempratureSkinBinding binding = LayoutGuideTempratureSkinBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                // The unit string is compared with ℉ (U+2109), and any other value takes the
                // Celsius branch with ℃ (U+2103). In Fahrenheit the float is joined to the string
                // directly, so 99.5f shows as "99.5℉" and 95f shows as "95.0℉".
                if (TextUtils.equals(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit(), "\u2109")) {
                    TextView tvHigh = result.findViewById(R.id.tv_skin_high);
                    tvHigh.setText(SKIN_TEMP_HIGH_NORMAL + "\u2109");
                    TextView tvLow = result.findViewById(R.id.tv_skin_low);
                    tvLow.setText(SKIN_TEMP_LOW_NORMAL + "\u2109");
                } else {
                    TextView tvHigh = result.findViewById(R.id.tv_skin_high);
                    // In Celsius, each Fahrenheit bound goes through FtoCUtils.FtoC1 before the ℃
                    // sign is appended.
                    tvHigh.setText(FtoCUtils.FtoC1(SKIN_TEMP_HIGH_NORMAL) + "\u2103");
                    TextView tvLow = result.findViewById(R.id.tv_skin_low);
                    tvLow.setText(FtoCUtils.FtoC1(SKIN_TEMP_LOW_NORMAL) + "\u2103");
                }
                // The unit labels are set first. isBaby4 then only swaps the background of the
                // high-range bar.
                if (BabyModel.getInstance().isBaby4(model.getDeviceId())) {
                    View viewHigh = result.findViewById(R.id.view_high);
                    viewHigh.setBackgroundResource(R.drawable.shape_right_r_all_baby4highcolor);
                }
                break;
            }
            case TYPE_BL_SIGNAL_STRENGTH: {
                LayoutGuideBlSignalStrengthBinding binding = LayoutGuideBlSignalStrengthBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                if (BabyModel.getInstance().isBaby4(model.getDeviceId())) {
                    ImageView babyImage = result.findViewById(R.id.iv_signal_baby);
                    babyImage.setImageResource(R.mipmap.ic_guide_improve_bl_signal_baby4);
                }
                break;
            }
            case TYPE_STATION_SIGNAL_STRENGTH: {
                LayoutGuideSignalStrengthBinding binding = LayoutGuideSignalStrengthBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                // When the id is the station's own id, the image depends on the station version. A
                // version starting with "3.1" gets the alternate image, and a null or empty
                // version keeps the default. Any other id falls through to the isBaby4 check.
                if (TextUtils.equals(model.getDeviceId(), StationModel.getInstance().getStationId())) {
                    String version = StationModel.getInstance().getStationVersion();
                    if (!TextUtils.isEmpty(version)) {
                        if (version.startsWith("3.1")) {
                            ImageView babyImage = result.findViewById(R.id.iv_signal_baby);
                            babyImage.setImageResource(R.mipmap.ic_guide_improve_signal_baby4);
                        }
                    }
                } else if (BabyModel.getInstance().isBaby4(model.getDeviceId())) {
                    ImageView babyImage = result.findViewById(R.id.iv_signal_baby);
                    babyImage.setImageResource(R.mipmap.ic_guide_improve_signal_baby4);
                }
                break;
            }
            // The temperature/humidity, history and activity guides use their layouts as inflated,
            // with no per-device changes.
            case TYPE_STATION_TEMP_HUMIDITY: {
                LayoutGuideIndoorTempratureHumidityLevelBinding binding = LayoutGuideIndoorTempratureHumidityLevelBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                break;
            }
            case TYPE_FEELING_TEMPERATURE: {
                LayoutGuideTempratureFeelingBinding binding3 = LayoutGuideTempratureFeelingBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding3.getRoot();
                // The isBaby4 check comes first and replaces both the image and the high-bar
                // background. The firmware "4." check for the lite image is reached only by
                // devices that are not isBaby4.
                if (BabyModel.getInstance().isBaby4(model.getDeviceId())) {
                    ImageView ivFeelingTemp = result.findViewById(R.id.iv_feeling_temp);
                    ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_baby4);
                    View viewHigh = result.findViewById(R.id.view_high);
                    viewHigh.setBackgroundResource(R.drawable.shape_right_r_all_baby4highcolor);
                } else {
                    DeviceBean babyLite = BabyModel.getInstance().getDeviceById(model.getDeviceId());
                    if (null != babyLite && babyLite.getFirmware_ver().startsWith("4.")) {
                        ImageView ivFeelingTemp = result.findViewById(R.id.iv_feeling_temp);
                        ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_lite);
                    }
                }
                // Only the high bound is rewritten in this layout. In Fahrenheit, 98.6f is shown
                // as "98.6℉".
                if (TextUtils.equals(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit(), "\u2109")) {
                    TextView tvHigh = result.findViewById(R.id.tv_feeling_high);
                    tvHigh.setText(FEELING_TEMP_HIGH_NORMAL + "\u2109");
                } else {
                    TextView tvHigh = result.findViewById(R.id.tv_feeling_high);
                    tvHigh.setText(FtoCUtils.FtoC1(FEELING_TEMP_HIGH_NORMAL) + "\u2103");
                }
                break;
            }
            case TYPE_BABY_HISTORY_DATE: {
                LayoutGuideHistoryDataFdaBinding binding = LayoutGuideHistoryDataFdaBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                break;
            }
            case TYPE_ACTIVITY: {
                LayoutGuideActivityBinding binding = LayoutGuideActivityBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                break;
            }
            case TYPE_POSTURE_TEMP_ROOM: {
                LayoutGuideSleepPostureTypeRoomBinding binding = LayoutGuideSleepPostureTypeRoomBinding.inflate(getLayoutInflater(), popupBinding.flContent, false);
                result = binding.getRoot();
                // isBaby4 also makes iv_posture visible. For other devices, that view keeps
                // whatever visibility the layout gives it.
                if (BabyModel.getInstance().isBaby4(model.getDeviceId())) {
                    ImageView ivFeelingTemp = result.findViewById(R.id.iv_feeling_temp);
                    ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_baby4);
                    ImageView ivPostureAll = result.findViewById(R.id.iv_posture);
                    ivPostureAll.setVisibility(View.VISIBLE);
                } else {
                    DeviceBean babyLite = BabyModel.getInstance().getDeviceById(model.getDeviceId());
                    if (null != babyLite && babyLite.getFirmware_ver().startsWith("4.")) {
                        ImageView ivFeelingTemp = result.findViewById(R.id.iv_feeling_temp);
                        ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_lite);
                    }
                }
                break;
            }
        }
        // Null when the model's type matched no case. onCreateView checks for this before adding
        // the view.
        return result;
    }
}
