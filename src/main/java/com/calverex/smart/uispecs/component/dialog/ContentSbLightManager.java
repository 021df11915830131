/*
 * Builds the slider content of a light shortcut dialog from a ContentTypeLightBean, showing a
 * temperature bar, a brightness bar, both, or a hue, saturation and brightness trio, depending on
 * the light type. Slider moves write into shared fields (mHue, mSat, mVal, mTemp), refresh the
 * matching label and, on touch release, hand a fresh getData() result to the listener when it is a
 * ConfirmReturnListener. Each label is picked by a fallback chain: the bean's own translate rule,
 * then a rule fetched from the extended DP service by bizId, then a raw or percent display chosen
 * by show type. The constructor does all setup; onDestroy detaches the layout listener and the
 * service observer.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bean.IDpParseBean;
import com.calverex.smart.dp.extended.AbsExtendedDpService;
import com.calverex.smart.dp.extended.RuleChangeCallback;
import com.calverex.smart.dp.extended.bean.DpTranslateRule;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.calverex.smart.uispecs.component.progress.ColorSeekBar;
import com.calverex.smart.uispecs.component.shortcutview.IShortcutContentManager;
import com.calverex.smart.uispecs.component.util.ColorTemperatureUtils;
import com.calverex.smart.uispecs.component.util.DisplayUtil;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.uispecs.component.util.PercentUtils;
import com.calverex.smart.utils.NumberUtils;

import java.util.ArrayList;

/**
 * Reads everything from the bean once, in the constructor; setData is empty, so later data must
 * come through showTemp or a new instance.
 */
public class ContentSbLightManager extends IShortcutContentManager {

    private final static String TAG = "ContentSbLightManager";
    private final static String DP_CODE_TEMP = "temp_value";
    private final static String DP_CODE_BRIGHT = "bright_value";
    /**
     * Current colour state shared by every slider; getPointHSV returns these three as they stand,
     * and mSat and mVal are shown on screen as value times 100 percent.
     */
    private float mHue = 0.0f;
    private float mSat = 1.0f;
    private float mVal = 1.0f;

    /**
     * Brightness range in device units; sliders run from 0 to max minus min, so min is added back
     * wherever an absolute value is needed.
     */
    private int mBrightMax = 0;
    private int mBrightMin = 0;
    /**
     * Show type 0 displays the raw value, 3 uses valueToPercentFromOne, and any other value a
     * rounded valueToPoint times 100.
     */
    private int mBrightShowType = 0;

    private int mSaturationMax = 0;
    private int mSaturationMin = 0;

    private int mTemp = 0;
    private int mTempMax = 0;
    private int mTempMin = 0;
    private int mTempShowType = 0;

    private TextView colorProgress;
    private TextView saturationProgress;
    private TextView tempProgress;
    private TextView brightProgress;

    /**
     * Corner radius in pixels for the generated gradients, 8dp converted for the screen density.
     */
    private int mRadius = 0;
    /**
     * Bounds taken from the hue bar's progress drawable and copied onto each new saturation
     * drawable in setSeekBarBack.
     */
    private Rect bound;

    private AbsExtendedDpService mAbsExtendedDpService;
    private RuleChangeCallback ruleCallback;
    private ContentTypeLightBean bean;
    private IDialogListener listener;
    private ContentTypeEnum lightType;
    /**
     * Rules fetched from the extended DP service for the temp and bright codes; they stay null
     * when the bean carries its own translate rule or no service or bizId is present.
     */
    private DpTranslateRule tempDpTranslateRule;
    private DpTranslateRule brightDpTranslateRule;
    public ContentSbLightManager(Context mContext, ContentTypeEnum type,
                                 ContentTypeLightBean bean,
                                 IDialogListener listener) {
        // The base class inflates the layout into mContentView, which initView reads.
        super(mContext, R.layout.uipsecs_layout_family_dialog_content_seekbar, null);
        this.bean = bean;
        this.listener = listener;
        this.lightType = type;
        // Computed before initView because the hue and saturation gradients built there use the
        // radius.
        mRadius = DisplayUtil.dp2px(mContext, 8);
        initView();
    }

    private FrameLayout flColor;
    private ColorSeekBar seekColor;

    private FrameLayout flSaturation;
    private ColorSeekBar seekSaturation;

    private FrameLayout flTemp;
    private ColorSeekBar seekTemp;

    private FrameLayout flBrightness;
    private ColorSeekBar seekBrightness;


    /**
     * Sets the level of the foreground layer, which Android drawables read in the range 0 to
     * 10000, and adds a thumb correction that shrinks to zero as progress reaches the maximum.
     * Example: range 100, progress 50, usable width 400, thumb 40 and offset 10 give 5000 plus
     * 20/400*10000*0.5 = 250, level 5250.
     */
    private void handleProgressDrawableStyle(final int progress) {
        //progress 当前seekbar值
        final float scale = (progress * 1.0f) / (mBrightMax - mBrightMin);
        final float seekbarLevel = scale * 10000;
        final LayerDrawable progressDrawable = (LayerDrawable) seekBrightness.getProgressDrawable();
        // Only layer 1 is resized; a single layer drawable is left alone.
        if (progressDrawable.getNumberOfLayers() > 1) {
            final Drawable foregroundDrawable = progressDrawable.getDrawable(1);
            // The width is zero until the view is laid out, which is why this also runs from the
            // global layout listener.
            final int effectWidth = seekBrightness.getWidth() - seekBrightness.getPaddingLeft() - seekBrightness.getPaddingRight();
            final int overHalfWidth = seekBrightness.getThumb().getIntrinsicWidth() - seekBrightness.getThumbOffset() * 2;
            final float thumbHalfLevel = ((overHalfWidth * 1.0f) / effectWidth) * 10000.0f * (1 - scale);
            final int level = (int) (seekbarLevel + thumbHalfLevel);
            foregroundDrawable.setLevel(level);
        }
    }


    /**
     * For the two colour light types, tints both bar layers with the current hue at full
     * saturation and value so the brightness bar takes on the chosen colour.
     */
    private void updateBrightnessProgressColor() {
        if (lightType == ContentTypeEnum.TYPE_LIGHT_COLOR_NEW ||
                lightType == ContentTypeEnum.TYPE_LIGHT_COLOR_OLD) {
            final int colorHSV = Color.HSVToColor(new float[]{mHue, 1.0f, 1.0f});
            final LayerDrawable progressDrawable = (LayerDrawable) seekBrightness.getProgressDrawable();
            final Drawable backgroundDrawable = progressDrawable.getDrawable(0);
            final Drawable foregroundDrawable = progressDrawable.getDrawable(1);
            backgroundDrawable.setColorFilter(colorHSV, PorterDuff.Mode.SRC_IN);
            foregroundDrawable.setColorFilter(colorHSV, PorterDuff.Mode.SRC_IN);
        }
    }

    private void initView() {
        flColor = mContentView.findViewById(R.id.fl_color);
        seekColor = mContentView.findViewById(R.id.seek_color);
        // Each frame holds its own tv_display, so the label is looked up inside that frame rather
        // than in the whole content view.
        colorProgress = flColor.findViewById(R.id.tv_display);

        flSaturation = mContentView.findViewById(R.id.fl_saturation);
        seekSaturation = mContentView.findViewById(R.id.seek_saturation);
        saturationProgress = flSaturation.findViewById(R.id.tv_display);

        flTemp = mContentView.findViewById(R.id.fl_temp);
        seekTemp = mContentView.findViewById(R.id.seek_temp);
        tempProgress = flTemp.findViewById(R.id.tv_display);

        flBrightness = mContentView.findViewById(R.id.fl_brightness);
        seekBrightness = mContentView.findViewById(R.id.seek_brightness);
        brightProgress = flBrightness.findViewById(R.id.tv_display);

        // Runs before any show method so the DP service rules are already loaded when the first
        // labels are written.
        checkSpecsCapability();
        switch (lightType) {
            case TYPE_LIGHT_WHITE_T:
                // Temperature only light: index 0 of each bean array holds the temperature values.
                showTemp((int)bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0], bean.getColorShowType()[0]);
                break;
            case TYPE_LIGHT_WHITE_B:
                showBrightness((int)bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0], bean.getColorShowType()[0]);
                break;
            // Both white sliders: index 0 holds brightness and index 1 temperature.
            case TYPE_LIGHT_WHITE_BAT:
                showBrightness((int)bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0], bean.getColorShowType()[0]);
                showTemp((int)bean.getColorCurrent()[1], bean.getColorMax()[1], bean.getColorMin()[1], bean.getColorShowType()[1]);
                break;
            // Every other type, including both colour types, takes the full arrays as hue,
            // saturation and brightness.
            default:
                showColor(bean.getColorCurrent(), bean.getColorMax(), bean.getColorMin());
                break;
        }
    }

    /**
     * Only used when the bean has no translate rule of its own. Reads the cached rules right away
     * and, when async update is asked for, registers a one shot observer and asks the service to
     * query capability for both DP codes.
     */
    private void checkSpecsCapability() {
        if (bean.getTypeLightTranslateRule() == null) {
            mAbsExtendedDpService =
                    (AbsExtendedDpService) MicroContext.findServiceByInterface(AbsExtendedDpService.class.getName());
            if (null != mAbsExtendedDpService && !TextUtils.isEmpty(bean.getBizId())) {
                tempDpTranslateRule = mAbsExtendedDpService.getRuleById(bean.getBizId(), DP_CODE_TEMP);
                brightDpTranslateRule = mAbsExtendedDpService.getRuleById(bean.getBizId(), DP_CODE_BRIGHT);
                L.d(TAG, "local tempDpTranslateRule " + (tempDpTranslateRule == null));
                L.d(TAG, "local brightDpTranslateRule " + (brightDpTranslateRule == null));
                if(bean.isAsyncUpdateTranslateRule()){
                    ruleCallback = new RuleChangeCallback() {
                        @Override
                        public void onComplete(String bizId) {
                            // Completions for other bizIds are ignored.
                            if(bizId.equals(bean.getBizId())){
                                if(null == mAbsExtendedDpService) return;
                                // The observer removes itself, so the rules are refreshed at most
                                // once per query.
                                mAbsExtendedDpService.removeObserver(ruleCallback);
                                tempDpTranslateRule = mAbsExtendedDpService.getRuleById(bean.getBizId(), DP_CODE_TEMP);
                                brightDpTranslateRule = mAbsExtendedDpService.getRuleById(bean.getBizId(), DP_CODE_BRIGHT);
                                L.d(TAG, "could tempDpTranslateRule " + (tempDpTranslateRule == null));
                                L.d(TAG, "could brightDpTranslateRule " + (brightDpTranslateRule == null));
                                // Label refreshes are posted to the frames' message queue and only
                                // for frames that are shown.
                                if (flTemp.getVisibility() == View.VISIBLE) {
                                    flTemp.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateTempText();
                                        }
                                    });
                                }

                                if (flBrightness.getVisibility() == View.VISIBLE) {
                                    flBrightness.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateBrightnessText(seekBrightness.getProgress());
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onRuleChanged(String bizId, DpTranslateRule currentRule, DpTranslateRule newRule) {

                        }
                    };
                    // Registering before issuing the query means a completion reported while
                    // queryCapability runs still reaches the callback.
                    mAbsExtendedDpService.addObserver(ruleCallback);
                    ArrayList<String> codes = new ArrayList<>();
                    codes.add(DP_CODE_TEMP);
                    codes.add(DP_CODE_BRIGHT);
                    // The source argument is "5" when bizId converts to a positive long and "6"
                    // otherwise.
                    String from = String.valueOf(NumberUtils.toLong(bean.getBizId()) > 0L ? 5 : 6);
                    mAbsExtendedDpService.queryCapability(codes, bean.getBizId(), from, bean.getRelationId());
                }
            }
        }

    }

    /**
     * Rebuilds the saturation gradient from the current hue first, then sets the slider to the
     * range width with mSat converted to a slider value.
     */
    private void initSaturation() {
        setSeekBarBack();

        flSaturation.setVisibility(View.VISIBLE);
        seekSaturation.setMax(mSaturationMax - mSaturationMin);
        seekSaturation.setProgress(PercentUtils.pointToValue(mSat, 0, mSaturationMax - mSaturationMin));
        seekSaturation.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                onSaturationProgressChange(progress);
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
        final int valueShow = PercentUtils.pointToValue(mSat, 0, mSaturationMax - mSaturationMin);
        // When the progress already holds the value, the change handler is called directly so the
        // label is still filled.
        if (valueShow == seekSaturation.getProgress()) {
            onSaturationProgressChange(valueShow);
        } else {
            seekSaturation.setProgress(valueShow);
        }
    }

    private void onSaturationProgressChange(int progress) {
        // The slider value is an offset from the minimum, so the minimum is added back before
        // converting to a fraction.
        mSat = PercentUtils.valueToPoint(progress + mSaturationMin, mSaturationMin, mSaturationMax);

        if (bean != null && bean.getTypeLightTranslateRule() != null) {
            // Translate rule id 3 is used for saturation; a null result falls through to the
            // percent label.
            final String satStr = bean.getTypeLightTranslateRule().translate(3, mSat);
            if (satStr != null) {
                saturationProgress.setText(satStr);
                return;
            }
        }

        // Example: mSat 0.456 shows "46%".
        saturationProgress.setText(Math.round(mSat * 100) + "%");
    }

    /**
     * Shows the hue bar as a full rainbow; the same gradient fills all three layers, so the bar
     * looks identical at every progress and only the thumb moves.
     */
    private void initColorBar() {
        flColor.setVisibility(View.VISIBLE);

        int[] colors = generateStretchColorArray();

        GradientDrawable mColorgradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        mColorgradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mColorgradientDrawable.setCornerRadius(mRadius);

        Drawable[] layers = new Drawable[3];
        layers[0] = mColorgradientDrawable;
        layers[1] = mColorgradientDrawable;
        layers[2] = mColorgradientDrawable;
        seekColor.setProgressDrawable(new LayerDrawable(layers));
        // Captured here so setSeekBarBack can size the saturation drawable; showColor calls this
        // before initSaturation for that reason.
        bound = seekColor.getProgressDrawable().getBounds();

        seekColor.setProgress((int) mHue);
        colorProgress.setText(getColorDesc());
        seekColor.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // The slider value is used directly as the hue, and the saturation gradient is
                // rebuilt to end at the new hue.
                mHue = progress;
                colorProgress.setText(getColorDesc());
                setSeekBarBack();
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
    }

    /**
     * Recomputes the foreground level from mVal after each layout, once the bar has a real width;
     * removed in onDestroy.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mOnBrightSeekBarGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final int valueScale = PercentUtils.pointToValue(mVal, 0, mBrightMax - mBrightMin);
            handleProgressDrawableStyle(valueScale);
        }
    };

    private void initBrightness() {
        flBrightness.setVisibility(View.VISIBLE);
        // Range width as max; the slider value is an offset from mBrightMin.
        seekBrightness.setMax(mBrightMax - mBrightMin);

        final int valueShow = PercentUtils.pointToValue(mVal, 0, mBrightMax - mBrightMin);
        seekBrightness.setProgress(valueShow);
        seekBrightness.getViewTreeObserver().addOnGlobalLayoutListener(mOnBrightSeekBarGlobalLayoutListener);
        updateBrightnessText(valueShow);

        seekBrightness.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // mVal is updated before the label because the bean's translate rule reads mVal
                // rather than the slider value.
                mVal = PercentUtils.valueToPoint(progress + mBrightMin, mBrightMin, mBrightMax);
                updateBrightnessText(progress);
                handleProgressDrawableStyle(progress);
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
    }

    /**
     * Writes the brightness label using the bean rule with id 1 and mVal, else the service rule
     * with the absolute value progress plus mBrightMin, else the show type display.
     */
    private void updateBrightnessText(int progress) {
        if (bean != null && bean.getTypeLightTranslateRule() != null) {
            final String brightStr = bean.getTypeLightTranslateRule().translate(1, mVal);
            if (brightStr != null) {
                brightProgress.setText(brightStr);
                return;
            }
        }
        if (brightDpTranslateRule != null) {
            final String text = brightDpTranslateRule.translate(bean.getBizId(), null, progress + mBrightMin);
            L.d(TAG, "brightDpTranslateRule:" + progress + " -> " + text);
            brightProgress.setText(text);
            return;
        }
        if (mBrightShowType == 0) {
            // Example: min 10 and progress 495 show "505".
            brightProgress.setText(String.valueOf(progress + mBrightMin));
        } else {
            int valshow;
            if (mBrightShowType == 3) {
                valshow = PercentUtils.valueToPercentFromOne(progress + mBrightMin, mBrightMin, mBrightMax);
            } else {
                valshow = Math.round(PercentUtils.valueToPoint(progress + mBrightMin, mBrightMin, mBrightMax) * 100);
            }
            L.d(TAG, "updateBrightnessText:" + mBrightMin + " ->mBrightShowType: " + mBrightShowType + ",valshow:" + valshow);
            brightProgress.setText(valshow + "%");
        }
    }

    /**
     * Stores the range, sets the slider to the range width and places it at mTemp minus the
     * minimum, then fills the label.
     */
    private void initTemperature(final int maxT, final int minT) {
        mTempMax = maxT;
        mTempMin = minT;
        flTemp.setVisibility(View.VISIBLE);
        seekTemp.setMax(mTempMax - mTempMin);
        seekTemp.setProgress(mTemp - mTempMin);

        updateTempText();

        seekTemp.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // Converts the offset back to an absolute temperature and derives hue and
                // saturation from it, so getData's HSV follows the temperature.
                mTemp = progress + minT;
                float[] hsv = ColorTemperatureUtils.tempToHSV(mTemp);
                mHue = hsv[0];
                mSat = hsv[1];
                updateTempText();
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
    }

    /**
     * Same fallback chain as the brightness label, with translate rule id 2 and the absolute mTemp
     * passed to both rules.
     */
    private void updateTempText() {
        if (bean != null && bean.getTypeLightTranslateRule() != null) {
            final String tempStr = bean.getTypeLightTranslateRule().translate(2, mTemp);
            if (tempStr != null) {
                tempProgress.setText(tempStr);
                return;
            }
        }
        if (tempDpTranslateRule != null) {
            final String text = tempDpTranslateRule.translate(bean.getBizId(), null, mTemp);
            L.d(TAG, "tempDpTranslateRule:" + mTemp + " -> " + text);
            tempProgress.setText(text);
            return;
        }
        // Show type 0 prints mTemp as is; the percent forms scale it within mTempMin and mTempMax.
        if (mTempShowType == 0) {
            tempProgress.setText(String.valueOf(mTemp));
        } else {
            int valshow;
            if (mTempShowType == 3) {
                valshow = PercentUtils.valueToPercentFromOne(mTemp, mTempMin, mTempMax);
            } else {
                valshow = Math.round(PercentUtils.valueToPoint(mTemp, mTempMin, mTempMax) * 100);
            }
            L.d(TAG, "updateTempText:" + mTemp + ",mTempShowType:" + mTempShowType + ", valshow:" + valshow);
            tempProgress.setText(valshow + "%");
        }
    }

    /**
     * Takes hue and saturation from kelvinToHsv at 4500 for the given value and stores brightness
     * as its fraction within minB to maxB, then sets the range fields initBrightness reads.
     */
    private void showBrightness(int val, int maxB, int minB, int showType) {
        float[] hsv = ColorTemperatureUtils.kelvinToHsv(4500, val);
        mHue = hsv[0];
        mVal = PercentUtils.valueToPoint(val, minB, maxB);
        mSat = hsv[1];
        mBrightMax = maxB;
        mBrightMin = minB;
        mBrightShowType = showType;
        initBrightness();
    }

    /**
     * hsv holds hue, raw saturation and raw brightness; index 0 of the range arrays bounds
     * saturation and index 1 bounds brightness.
     */
    private void showColor(float[] hsv, int[] maxHSV, int[] minHSV) {
        mHue = hsv[0];
        mSat = PercentUtils.valueToPoint((int) hsv[1], minHSV[0], maxHSV[0]);
        mVal = PercentUtils.valueToPoint((int) hsv[2], minHSV[1], maxHSV[1]);
        mSaturationMax = maxHSV[0];
        mSaturationMin = minHSV[0];
        mBrightMax = maxHSV[1];
        mBrightMin = minHSV[1];
        // The newer colour type shows brightness with show type 3, any other with show type 2.
        if (lightType == ContentTypeEnum.TYPE_LIGHT_COLOR_NEW) {
            mBrightShowType = 3;
        } else {
            mBrightShowType = 2;
        }
        // Hue bar first, since it captures the bounds that initSaturation's gradient uses.
        initColorBar();
        initSaturation();
        initBrightness();
    }

    /**
     * Sets the temperature and its derived hue and saturation, then rebuilds the bar with the new
     * range and a fresh slider listener.
     */
    public void showTemp(int valTemp, int maxT, int minT, int showType) {
        mTemp = valTemp;
        float[] hsv = ColorTemperatureUtils.tempToHSV(valTemp);
        mHue = hsv[0];
        mSat = hsv[1];
        mTempShowType = showType;
        initTemperature(maxT, minT);
    }

    /**
     * Builds a fresh gradient from light grey to the current hue at full saturation and value,
     * installs it on all three layers of the saturation bar and copies the hue bar bounds onto it
     * so it has a size right away.
     */
    private void setSeekBarBack() {
        int[] satColor = new int[2];
        satColor[0] = Color.rgb(240, 240, 240);
        satColor[1] = Color.HSVToColor(new float[]{mHue, 1f, 1f});
        GradientDrawable gradientDrawableSat = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, satColor);
        gradientDrawableSat.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawableSat.setCornerRadius(mRadius);

        Drawable[] layers = new Drawable[3];
        layers[0] = gradientDrawableSat;
        layers[1] = gradientDrawableSat;
        layers[2] = gradientDrawableSat;
        seekSaturation.setProgressDrawable(new LayerDrawable(layers));
        seekSaturation.invalidate();
        Drawable drawable = seekSaturation.getProgressDrawable();
        drawable.setBounds(bound);
    }

    /**
     * Returns 361 colours for hues 0 to 360 inclusive at full saturation and value; both ends are
     * red, so the gradient closes the hue circle.
     */
    private int[] generateStretchColorArray() {
        int[] colors = new int[360 + 1];
        for (int i = 0; i <= 360; i++) {
            float[] hsv = new float[3];
            hsv[0] = (float) i;
            hsv[1] = 1f;
            hsv[2] = 1f;
            colors[i] = Color.HSVToColor(hsv);
        }
        return colors;
    }

    /**
     * Converts the mVal fraction back to an absolute brightness within mBrightMin and mBrightMax.
     */
    private int getBrightness() {
        return PercentUtils.pointToValue(mVal, mBrightMin, mBrightMax);
    }

    private int getTemp() {
        return mTemp;
    }

    private float[] getPointHSV() {
        return new float[]{mHue, mSat, mVal};
    }

    /**
     * Hue truncated to an int, saturation and brightness as absolute values in their ranges.
     */
    private int[] getValueHSV() {
        return new int[]{(int) mHue, PercentUtils.pointToValue(mSat, mSaturationMin, mSaturationMax), getBrightness()};
    }

    /**
     * Left empty; content comes from the bean given to the constructor.
     */
    @Override
    public void setData(Object content, IDpParseBean dpParseBean) {
    }

    /**
     * Builds a new result on every call holding point HSV, value HSV, temperature and brightness,
     * whatever the light type.
     */
    @Override
    public Object getData() {
        ContentTypeLightBackBean backBean = new ContentTypeLightBackBean();
        backBean.setPointHSV(getPointHSV());
        backBean.setValueHSV(getValueHSV());
        backBean.setTemp(getTemp());
        backBean.setBrightness(getBrightness());
        return backBean;
    }

    @Override
    public void onDestroy() {
        // Detaches the layout listener before the view goes away, then unregisters the rule
        // observer and closes the service before the base class cleanup.
        seekBrightness.getViewTreeObserver().removeOnGlobalLayoutListener(mOnBrightSeekBarGlobalLayoutListener);
        if (null != mAbsExtendedDpService) {
            if (null != ruleCallback) {
                mAbsExtendedDpService.removeObserver(ruleCallback);
            }
            mAbsExtendedDpService.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Uses the bean rule with id 4 when it returns text; otherwise names the hue by 30 degree
     * bands starting at 15. Example: hue 200 falls in 195 to 225 and gives indigo, while hues
     * below 15 or from 345 up give red.
     */
    private String getColorDesc() {
        if (bean != null && bean.getTypeLightTranslateRule() != null) {
            final String colorStr = bean.getTypeLightTranslateRule().translate(4, mHue);
            if (colorStr != null) {
                return colorStr;
            }
        }

        String desc;
        if (mHue >= 15 && mHue < 45) {
            desc = getString(R.string.thing_dp_control_color_orange);
        } else if (mHue >= 45 && mHue < 75) {
            desc = getString(R.string.thing_dp_control_color_yellow);
        } else if (mHue >= 75 && mHue < 105) {
            desc = getString(R.string.thing_dp_control_color_yellow_green);
        } else if (mHue >= 105 && mHue < 135) {
            desc = getString(R.string.thing_dp_control_color_green);
        } else if (mHue >= 135 && mHue < 165) {
            desc = getString(R.string.thing_dp_control_color_cyan_green);
        } else if (mHue >= 165 && mHue < 195) {
            desc = getString(R.string.thing_dp_control_color_cyan);
        } else if (mHue >= 195 && mHue < 225) {
            desc = getString(R.string.thing_dp_control_color_indigo);
        } else if (mHue >= 225 && mHue < 255) {
            desc = getString(R.string.thing_dp_control_color_blue);
        } else if (mHue >= 255 && mHue < 285) {
            desc = getString(R.string.thing_dp_control_color_purple);
        } else if (mHue >= 285 && mHue < 315) {
            desc = getString(R.string.thing_dp_control_color_magenta);
        } else if (mHue >= 315 && mHue < 345) {
            desc = getString(R.string.thing_dp_control_color_purple_red);
        } else {
            desc = getString(R.string.thing_dp_control_color_red);
        }
        return desc;
    }

    /**
     * Resolves strings through the activity held by the base class's weak reference.
     */
    private String getString(int resId) {
        return activityWeakReference.get().getString(resId);
    }


}
