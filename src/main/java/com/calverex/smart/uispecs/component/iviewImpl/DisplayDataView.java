/*
 * Shows one formatted value in a text view between a left and a right tap area, and forwards taps
 * on those areas to a listener. setCurrentValue runs the value through the formatter, if one is
 * set, before it is displayed. getFormatString reads the displayed text back, so it reflects
 * whichever formatter was in effect at the last setCurrentValue call.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.iview.IDisplayView;
import com.calverex.smart.uispecs.component.iview.UIFormatter;

/**
 *
 * 参照 @{@link IDisplayView}
 *
 */
public class DisplayDataView extends LinearLayout implements IDisplayView {

    private Context mContext;
    private TextView mTv_display;
    private OnLRClickListener mListener;
    private UIFormatter mFormatter;


    public DisplayDataView(Context context) {
        super(context);
        initView(context, null);
    }
    public DisplayDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Both constructors call this. The layout is inflated into this view itself, so the lookups
     * below search the inflated children.
     */
    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.uispecs_layout_display_data, this);
        mTv_display = findViewById(R.id.tv_display);
        View rl_left = findViewById(R.id.rl_left);
        View rl_right = findViewById(R.id.rl_right);

        rl_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it can be set or replaced after
                // construction. Taps made before any listener is set are dropped.
                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });
        rl_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });

        // The condensed bold asset font is loaded on each construction and applied only to the
        // value text.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        mTv_display.setTypeface(tf);
    }

    @Override
    public void setCurrentValue(String value) {
        String ret = value;
        if (mFormatter != null) {
            // With no formatter the raw string is shown unchanged.
            ret = mFormatter.format(value);
        }
        mTv_display.setText(ret);
    }

    @Override
    public void setFormatter(UIFormatter formmatter) {
        mFormatter = formmatter;
    }

    @Override
    public void setOnLRClickListener(OnLRClickListener listener) {
        mListener = listener;
    }

    @Override
    public String getFormatString() {
        // Returns the already formatted text, not the raw value last passed in.
        return mTv_display.getText().toString();
    }
}
