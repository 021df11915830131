/*
 * Base class for dialog fragments that report an Ok or Cancel click to optional callbacks and
 * adjust the background dim to the host's picture-in-picture state. Each logged step sends its
 * Log.i call through LogAspect.logAround, using a static join point that the class initializer
 * builds once, plus a closure object that holds the call's arguments. A button click asks both
 * PopupShowUtils instances to dismiss the popup before the matching callback fires, and onDismiss
 * removes it from the shared popup list. In picture-in-picture mode onViewCreated clears the dim;
 * outside it, onResume sets the dim to half.
 */
package com.dravafen.baby.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dravafen.baby.R;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class AbsPopup extends DialogFragment implements IPopupInterface {
    /**
     * One static join point per logged Log.i call, each paired with the closure class used in the
     * same method; the static initializer sets all of them before any instance exists.
     */
    private static JoinPoint.StaticPart clickOkLogPart;
    private static JoinPoint.StaticPart clickNoLogPart;
    private static JoinPoint.StaticPart dismissLogPart;
    private static JoinPoint.StaticPart viewCreatedLogPart;
    private static JoinPoint.StaticPart pipLogPart;
    private static JoinPoint.StaticPart resumeLogPart;
    private static JoinPoint.StaticPart nonPipLogPart;

    /**
     * Read from the runtime class, so each subclass logs under its own simple name rather than
     * AbsPopup.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Either callback may stay null; the click handlers check for null before calling.
     */
    protected ClickCancelCallback cancelCallback;
    protected ClickOkCallback callback;
    protected View root;

    static {
        initJoinPoints();
    }

    // Static join points describing the Log.i calls that are routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("AbsPopup.java", AbsPopup.class);
        clickOkLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 62);
        clickNoLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 73);
        dismissLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 92);
        viewCreatedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 100);
        pipLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 102);
        resumeLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 110);
        nonPipLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 112);
    }

    /**
     * Subclasses supply their content view here.
     */
    protected abstract View generateContent();

    @Override
    public void hide() {
        dismissAllowingStateLoss();
    }

    @Override
    public void show() {

    }


    public void setCancelCallback(ClickCancelCallback callback) {
        this.cancelCallback = callback;
    }

    public void setCallback(ClickOkCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before DialogFragment builds its dialog, because the style is read when
        // the dialog is created; a later call would not affect the current dialog.
        setStyle(STYLE_NO_TITLE, com.dravafen.baby.R.style.DialogFullScreen);
    }


    @Override
    public void clickOk() {
        try {
            String tag = TAG;
            JoinPoint point = Factory.makeJP(clickOkLogPart, this, null, tag, "clickOk: \u70b9\u51fb\u4e86ok\u6309\u952e");
            // The closure lets logAround run the real Log.i; the boxed int that comes back is
            // unboxed and discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure1(new Object[]{this, tag, "clickOk: \u70b9\u51fb\u4e86ok\u6309\u952e", point}).linkClosureAndJoinPoint(4096)));
            PopupShowUtils.getInstance().dismiss(this);
            PopupShowUtils.getInstanceInGuideView().dismiss(this);
            if (callback != null) {
                callback.onClickOk();
            }
        } catch (Throwable thrown) {
            // rethrow never returns and throws the original throwable, checked or not, without
            // wrapping; the throw keyword is here only because Java needs the statement to end the
            // block.
            throw rethrow(thrown);
        }
    }

    @Override
    public void clickNo() {
        try {
            String tag = TAG;
            JoinPoint point = Factory.makeJP(clickNoLogPart, this, null, tag, "clickOk: \u70b9\u51fb\u4e86cancel\u6309\u952e");
            Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure3(new Object[]{this, tag, "clickOk: \u70b9\u51fb\u4e86cancel\u6309\u952e", point}).linkClosureAndJoinPoint(4096)));
            PopupShowUtils.getInstance().dismiss(this);
            PopupShowUtils.getInstanceInGuideView().dismiss(this);
            if (cancelCallback != null) {
                cancelCallback.onClickCancel();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            super.onDismiss(dialog);

            List<AbsPopup> list = PopupShowUtils.getInstance().getPopupList();
            if (list != null) {
                JoinPoint point = Factory.makeJP(dismissLogPart, this, null, "PopupShowUtils",
                        "\u56de\u8c03onDismiss\u65b9\u6cd5,\u4ece\u5217\u8868\u4e2d\u79fb\u9664\u8be5pop");
                Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure5(new Object[]{this, "PopupShowUtils", "\u56de\u8c03onDismiss\u65b9\u6cd5,\u4ece\u5217\u8868\u4e2d\u79fb\u9664\u8be5pop", point}).linkClosureAndJoinPoint(4096)));
                list.remove(this);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            String tag = TAG;
            JoinPoint point = Factory.makeJP(viewCreatedLogPart, this, null, tag, "\u5f39\u7a97\uff0conViewCreated");
            Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure7(new Object[]{this, tag, "\u5f39\u7a97\uff0conViewCreated", point}).linkClosureAndJoinPoint(4096)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.requireActivity().isInPictureInPictureMode()) {
                String pipTag = TAG;
                JoinPoint pipPoint = Factory.makeJP(pipLogPart, this, null, pipTag,
                        "\u5f39\u7a97\uff0c\u753b\u4e2d\u753b\u6a21\u5f0f\uff0c\u80cc\u666f\u4e0d\u53d8\u6697");
                Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure9(new Object[]{this, pipTag, "\u5f39\u7a97\uff0c\u753b\u4e2d\u753b\u6a21\u5f0f\uff0c\u80cc\u666f\u4e0d\u53d8\u6697", pipPoint}).linkClosureAndJoinPoint(4096)));
                // A dim of zero leaves the content behind the dialog undimmed while the activity
                // is in picture-in-picture mode.
                changeBgDim(0f);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            String tag = TAG;
            JoinPoint point = Factory.makeJP(resumeLogPart, this, null, tag, "\u5f39\u7a97\uff0conResume");
            Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure11(new Object[]{this, tag, "\u5f39\u7a97\uff0conResume", point}).linkClosureAndJoinPoint(4096)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !this.requireActivity().isInPictureInPictureMode()) {
                String nonPipTag = TAG;
                JoinPoint nonPipPoint = Factory.makeJP(nonPipLogPart, this, null, nonPipTag,
                        "\u5f39\u7a97\uff0c\u975e\u753b\u4e2d\u753b\u6a21\u5f0f\uff0c\u80cc\u666f\u53d8\u6697");
                Conversions.intValue(LogAspect.aspectOf().logAround(new AbsPopup$AjcClosure13(new Object[]{this, nonPipTag, "\u5f39\u7a97\uff0c\u975e\u753b\u4e2d\u753b\u6a21\u5f0f\uff0c\u80cc\u666f\u53d8\u6697", nonPipPoint}).linkClosureAndJoinPoint(4096)));
                changeBgDim(0.5f);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Writes the amount into the dialog window's attributes and asks the view to lay out again; if
     * no dialog exists yet it does nothing. Example: 0.5f darkens what lies behind the dialog by
     * half, and 0f leaves it as is.
     */
    private void changeBgDim(float amount) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = amount;
            window.setAttributes(params);
            requireView().requestLayout();
        }
    }

    // Rethrows any throwable from the aspect unchanged, without wrapping checked ones
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same throwable object is thrown with no
        // check and no wrapper.
        throw (T) thrown;
    }


    /**
     * Called after an Ok click, once dismiss has been called on both PopupShowUtils instances.
     */
    public interface ClickOkCallback {
        void onClickOk();
    }

    /**
     * Called after a Cancel click, once dismiss has been called on both PopupShowUtils instances.
     */
    public interface ClickCancelCallback {
        void onClickCancel();
    }

}
