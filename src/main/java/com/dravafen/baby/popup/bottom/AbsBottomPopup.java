/*
 * Base for bottom-anchored alert dialogs built from a CenterPopModel passed in the fragment
 * arguments. onCreate reads the model, and onCreateView stretches the dialog window over the
 * screen, inflates the shared bottom layout and asks the subclass's generateContent for the middle
 * part. onViewCreated then fills the labels from the model, wires the two buttons to clickOk and
 * clickNo and starts a four-second auto-dismiss timer. onDestroy cancels that timer, while the
 * leak aspect and the log aspect wrap onDestroy and the error-path Log.i call.
 */
package com.dravafen.baby.popup.bottom;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.popup.AbsPopup;
import com.dravafen.baby.popup.center.CenterPopModel;
import com.quaderix.aop.LogAspect;
import com.quaderix.aop.UIComponentLeakAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class AbsBottomPopup extends AbsPopup {

    // Join points for the leak check on onDestroy and the logged Log.i call
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    protected TextView tv_name;

    protected TextView tv_desc;

    protected TextView tv_wear_tips;

    protected TextView tv_time;

    protected TextView tv_ok;

    protected TextView tv_no;

    protected ImageView iv_icon_tip;

    protected FrameLayout fl_content;

    protected CenterPopModel centerPopModel;

    /**
     * Handle of the auto-dismiss timer, kept so onDestroy can cancel it before it fires on a
     * destroyed fragment.
     */
    private Disposable dismissSubscribe;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point descriptors once at class load, so each onDestroy or logged
     * call only adds its runtime objects through Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AbsBottomPopup.java", AbsBottomPopup.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.dravafen.baby.popup.bottom.AbsBottomPopup", "", "", "",
                "void"), 124);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 118);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null without arguments; onViewCreated reads it unguarded, so popups must be
            // created with the model under this key, as the newInstance methods do.
            centerPopModel = bundle.getParcelable("centerModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content is set, so it runs
        // first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Zero padding plus MATCH_PARENT size lets the layout fill the whole window, and bottom
        // gravity anchors it to the lower edge.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);

        // Not attached to container; the fragment attaches the returned view itself.
        root = inflater.inflate(R.layout.layout_popup_bottom, container, false);

        tv_name = root.findViewById(R.id.tv_name);
        tv_desc = root.findViewById(R.id.tv_desc);
        tv_wear_tips = root.findViewById(R.id.tv_wear_tips);
        tv_time = root.findViewById(R.id.tv_time);
        tv_ok = root.findViewById(R.id.tv_ok);
        tv_no = root.findViewById(R.id.tv_no);

        iv_icon_tip = root.findViewById(R.id.iv_icon_tip);
        fl_content = root.findViewById(R.id.fl_content);

        // Runs after root and every view field above are set, so subclasses may use them; a null
        // result leaves fl_content empty.
        View contentView = generateContent();
        if (contentView != null) {
            fl_content.addView(contentView);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null baby name shows as an empty label.
        tv_name.setText(centerPopModel.getBabyName() == null ? "" : centerPopModel.getBabyName());
        tv_desc.setText(getResources().getString(centerPopModel.getDescriptionResId()));
        // Alert time is taken as epoch milliseconds and formatted time first, then date, in the
        // device locale.
        tv_time.setText(new SimpleDateFormat("HH:mm:ss, MM/dd/yyyy", Locale.getDefault()).format(new Date(centerPopModel.getAlertTime())));
        iv_icon_tip.setImageResource(centerPopModel.getIconResId());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOk();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNo();
            }
        });

        VibratorTool.getOneVibrator(view.getContext());
        // Emits once after 4 seconds; observeOn moves the dismissal to the main thread, and
        // dismissAllowingStateLoss avoids failing if state was already saved. If the popup is
        // destroyed first, onDestroy disposes this so nothing fires.
        dismissSubscribe = Observable.timer(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    dismissAllowingStateLoss();
                }, throwable -> {
                    try {
                        // Log.i routed through the log aspect
                        String tag = TAG;
                        String message = throwable.getMessage();
                        // On error the Log.i call is packed with its join point into a closure so
                        // LogAspect controls whether and how it runs; the int it returns is
                        // unboxed and dropped.
                        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, tag, message);
                        Conversions.intValue(LogAspect.aspectOf().logAround(new AbsBottomPopup$AjcClosure1(new Object[]{this, tag, message, point}).linkClosureAndJoinPoint(4096)));
                    } catch (Throwable thrown) {
                        // Rethrows any throwable from the advice unchanged, checked or not.
                        throw rethrow(thrown);
                    }
                });
    }

    /**
     * The plain Log.i body the closure runs when the log advice proceeds; popup and point are
     * unused.
     */
    static final int i_aroundBody0(AbsBottomPopup popup, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onDestroy() {
        // Made before the try so the finally block can hand it to the leak aspect even when
        // super.onDestroy throws.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            super.onDestroy();
            // Null when the view was never created; already disposed once the timer has fired or
            // failed.
            if (dismissSubscribe != null && !dismissSubscribe.isDisposed()) {
                dismissSubscribe.dispose();
            }
        } finally {
            UIComponentLeakAspect.aspectOf().execute(point);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Casting to the inferred unchecked type T lets a checked Throwable escape without wrapping;
     * the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
