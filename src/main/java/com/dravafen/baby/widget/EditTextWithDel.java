/*
 * Adds one touchable icon on the right of an editable text field: normally a delete icon that
 * clears the text, and after setPasswordEdit an eye icon that switches between masked and plain
 * text. The icon is kept in imgAble and applied only through setDrawable, which the text watcher,
 * focus changes, the touch handler and the password methods all call. A shake animation and two
 * backgrounds give feedback for input checks.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.nordarel.baby.R;

public class EditTextWithDel extends AppCompatEditText implements EditTextStatus {

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     * @return 晃动动画
     */
    public static Animation shakeAnimation(int counts) {
        // The view moves along x only, and CycleInterpolator(counts) drives it with a sine of
        // counts periods. With counts = 5 the offset swings between -10 and +10 pixels five times
        // in 1000 ms and ends back at 0.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void error() {
        // Losing focus runs onFocusChanged, which removes the delete icon outside password mode,
        // before the red background is applied.
        clearFocus();
        setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_input_text_red, null));
    }

    @Override
    public void normal() {
        setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_edittext, null));
    }

    @Override
    public String getInputtedText() {
        Editable editable = getText();
        return editable == null ? null : editable.toString();
    }

    private static final String TAG = "EditTextWithDel";

    private final Context mContext;

    /**
     * isPassword turns the icon into the eye toggle; isPasswordShown records whether the
     * plain-text transformation is the one applied.
     */
    private boolean isPassword = false;
    private boolean isPasswordShown = false;

    private Drawable imgAble;

    public EditTextWithDel(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * From here the closed-eye icon stays visible whatever the text length or focus, because
     * setDrawable and onFocusChanged skip their length and focus handling when isPassword is set.
     */
    public void setPasswordEdit() {
        isPassword = true;
        isPasswordShown = false;
        imgAble = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.ic_eyes_closed, null);
        setDrawable();
    }

    private void init() {
        imgAble = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.ic_btn_delete_p, null);
        // The watcher is added after the superclass constructor has run, so text from XML
        // attributes never reaches it; that is why setDrawable is also called directly below.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFocused()) {
                    setDrawable();
                }
            }
        });
        setDrawable();
    }

    private void setDrawable() {
        // In password mode the eye icon always shows; otherwise the delete icon shows only when
        // there is at least one character.
        if (isPassword) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, imgAble, null);
        } else if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, imgAble, null);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!isPassword) {
            if (focused) {
                setDrawable();
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imgAble != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Log.i("EditTextWithDel", "eventX = " + eventX + "; eventY = " + eventY);
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // touch area of the right-hand icon
            rect.left = rect.right - this.getPaddingRight() - 70;
            // For example, a visible rectangle ending at x = 1000 with right padding 30 gives left
            // = 900, so Rect.contains accepts raw x from 900 to 999 within the view's height. A
            // hit is consumed here, and any other touch goes to the base class.
            if (rect.contains(eventX, eventY)) {
                if (isPassword) {
                    // Each hit flips the state: revealed text is masked again with the closed-eye
                    // icon, and masked text is revealed with the open-eye icon.
                    if (isPasswordShown) {
                        this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        imgAble = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.ic_eyes_closed, null);
                        isPasswordShown = false;
                    } else {
                        this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        imgAble = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.ic_eyes_opend, null);
                        isPasswordShown = true;
                    }
                    setDrawable();
                } else {
                    // Clearing needs focus, the same condition under which the delete icon is
                    // shown; the empty text then runs afterTextChanged, which hides the icon.
                    if (hasFocus()) {
                        this.setText("");
                    }
                }

                // Returning true keeps the base EditText from handling this press as well.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void showPwd() {
        this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        imgAble = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.ic_eyes_opend, null);
        isPasswordShown = true;
        setDrawable();
    }

    public void hidePwd() {
        this.setTransformationMethod(PasswordTransformationMethod.getInstance());
        imgAble = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.ic_eyes_closed, null);
        isPasswordShown = false;
        setDrawable();
    }
}
