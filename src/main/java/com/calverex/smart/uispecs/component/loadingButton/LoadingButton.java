/*
 * A compound button that inflates a layout holding a text view and a progress spinner, and
 * switches between three states: normal, loading and disabled. Attributes read in the constructor
 * supply the text, text color, background, spinner drawable and starting state, with built-in
 * fallbacks for the drawables. setState is where visibility, alpha, clickability, background and
 * text color are applied. The other setters store their value, then call init or setState so the
 * current state is drawn again.
 */
package com.calverex.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.theme.dynamic.resource.ThingThemeViewHelper;
import com.calverex.smart.uispecs.R;

public class LoadingButton extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DISABLE = 2;

    /**
     * Holds one of the STATE_ constants; any other int is stored too, but setState then changes
     * nothing on screen.
     */
    private int state;
    private String text;
    private int textColor;

    private Drawable normalDrawable;
    private Drawable loadingDrawable;

    private LinearLayout ll;
    private TextView tv;
    private ProgressBar progress;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first, because the three findViewById lookups search the children it
        // attaches to this layout.
        LayoutInflater.from(context).inflate(R.layout.uipsecs_loading_button, this, true);
        ll = findViewById(R.id.ll_btn);
        progress = findViewById(R.id.progress);
        tv = findViewById(R.id.text);

        // Attributes are read before init and setState because both use the text, drawables, color
        // and state that initAttrs fills in.
        initAttrs(context, attrs);

        init();

        setState(state);

    }

    /**
     * An empty text or a null drawable is skipped, so the inflated layout's own values stay in
     * place.
     */
    private void init() {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }

        if (loadingDrawable != null) {
            progress.setIndeterminateDrawable(loadingDrawable);
        }

    }

    public void setButtonLayoutParams(ViewGroup.LayoutParams params) {
        ll.setLayoutParams(params);
    }

    public ViewGroup.LayoutParams getButtonLayoutParams() {
        return ll.getLayoutParams();
    }

    /**
     * Disabled lowers alpha to 0.2 but leaves the background and text color as they are, so a
     * color or drawable changed while disabled shows only after a later switch to normal or
     * loading.
     */
    public void setState(int state) {
        this.state = state;

        if (state == STATE_NORMAL) {
            setAlpha(1f);
            progress.setVisibility(GONE);
            setClickable(true);
            ll.setBackground(normalDrawable);
            tv.setTextColor(textColor);
        } else if (state == STATE_LOADING) {
            setAlpha(1f);
            progress.setVisibility(VISIBLE);
            setClickable(false); // 防止重复提交
            ll.setBackground(normalDrawable);
            tv.setTextColor(textColor);
        } else if (state == STATE_DISABLE) {
            setAlpha(0.2f);
            progress.setVisibility(GONE);
            setClickable(false);
        }

    }

    /**
     * Turning loading off always goes to normal, which makes the view clickable even if it was
     * disabled before.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            setState(STATE_LOADING);
        } else {
            setState(STATE_NORMAL);
        }
    }

    public void setText(String text) {
        this.text = text;
        tv.setText(text);
    }

    public void setTextSize(float size){
        tv.setTextSize(size);
    }

    public TextView getTextView(){
        return tv;
    }

    /**
     * 设置省略号的地址 仅仅当宽度超过整个长度显示
     * @param truncateAt 显示地址
     */
    public void setEllipsize(TextUtils.TruncateAt truncateAt){
        tv.setEllipsize(truncateAt);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setState(STATE_NORMAL);
        } else {
            setState(STATE_DISABLE);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);

        // Only a resource reference is read for the text; if the attribute is absent or not a
        // reference, resId is 0 and text stays null.
        int resId = typedArray.getResourceId(R.styleable.LoadingButton_text, 0);
        if (resId != 0) {
            text = context.getString(resId);
        }

        textColor = ThingThemeViewHelper.getColor(typedArray, R.styleable.LoadingButton_textColor, ContextCompat.getColor(context, R.color.themed_primary_btn_text_color));

        normalDrawable = ThingThemeViewHelper.getDrawable(typedArray, R.styleable.LoadingButton_normalDrawable);
        // A null from the theme helper falls back to the library's default selector background.
        if(normalDrawable == null){
            normalDrawable = ContextCompat.getDrawable(context, R.drawable.uispecs_selector_button);
        }

        loadingDrawable = ThingThemeViewHelper.getDrawable(typedArray, R.styleable.LoadingButton_loadingDrawable);
        if(loadingDrawable == null){
            loadingDrawable = ContextCompat.getDrawable(context, R.drawable.uispecs_rotate_loading_white);
        }

        // An unset state attribute means normal; the constructor applies the value through
        // setState.
        state = typedArray.getInt(R.styleable.LoadingButton_state, STATE_NORMAL);

        // Recycled only after every read, since the TypedArray can't be used once recycled.
        typedArray.recycle();
    }

    /**
     * Reapplies the current state so the new color shows at once, except while disabled.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setState(state);
    }
    /**
     * 设置普通状态的背景
     * @param normalDrawable 背景
     */
    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        // init is run again, which reapplies the text and spinner drawable before setState sets
        // the new background.
        init();
        setState(state);
    }

    /**
     * 设置加载状态的加载图标
     * @param loadingDrawable 加载图标
     */
    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
        // init installs the new drawable as the spinner's indeterminate drawable; a null leaves
        // the previous one on the spinner.
        init();
        setState(state);
    }

    /**
     * @deprecated 不再支持，请调用无后缀的 {@link #setTextColor(int)}，SDK 自动处理为禁用颜色
     * @param textDisableColor {@link #setTextColor(int)}
     */
    @Deprecated
    public void setTextDisableColor(int textDisableColor) {

    }

    /**
     * @deprecated 不再支持，请调用无后缀的 {@link #setNormalDrawable(Drawable)}，SDK 自动处理为禁用颜色
     * @param disableDrawable {@link #setNormalDrawable(Drawable)}
     */
    @Deprecated
    public  void setDisableDrawable(Drawable disableDrawable){

    }
}
