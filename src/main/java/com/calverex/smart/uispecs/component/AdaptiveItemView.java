/*
 * Shows a title, subtitle and arrow in one of two sets of views from one inflated layout. The
 * "short" set is used when the measured text fits the screen width, and the "long" set otherwise;
 * in color mode a circle image replaces the subtitle. Each text or arrow change stores its values
 * and posts updateLayout, which chooses the set with willCover and switches visibilities. The
 * height becomes wrap content for the long set and a remembered height (at least 56dp, or a fixed
 * height) for the short one. Heights are written only after construction and a first layout pass
 * have both completed.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

public class AdaptiveItemView extends RelativeLayout {
    private Context context;
    private TextView tv_short_title;
    private TextView tv_short_subtitle;
    private ImageView iv_short_arrow;
    private ImageView mImg_circle;
    private TextView tv_long_title;
    private TextView tv_long_subtitle;
    private ImageView iv_long_arrow;
    /**
     * viewInited is set at the end of each constructor and layoutInited after the first onLayout.
     * changeLayoutParam writes a height only when both are true, so the constructor's own
     * updateLayout call never touches layout params.
     */
    private boolean viewInited = false;
    private boolean layoutInited = false;
    private String title;
    private String subtitle;
    /**
     * Height of the short set as last laid out; raised to at least 56dp before it is applied.
     */
    private int measuredHeight;
    /**
     * When positive, replaces measuredHeight for the short set; package-visible, so same-package
     * code can set it directly.
     */
    int fixedHeight;
    private boolean hideArrow = false;
    private boolean isColorImageMode;

    /**
     * Extra pixels reserved beside the text; willCover counts it only when positive.
     */
    private float widthOffset;

    private static final String TAG = "AdaptiveItemView:";

    /**
     * This constructor calls no updateLayout and leaves title and subtitle null, so the inflated
     * layout's default visibilities stay until setText or an arrow call posts an update.
     */
    public AdaptiveItemView(Context context) {
        super(context);
        this.context = context;
        initLayout();
        viewInited = true;
    }

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setMinimumHeight((int) getResources().getDimension(R.dimen.thing_dp_56));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveItemView);
        // -1 marks a missing attribute, which becomes an empty string.
        int titleResId = typedArray.getResourceId(R.styleable.AdaptiveItemView_adapterTitle, -1);
        int subtitleResId = typedArray.getResourceId(R.styleable.AdaptiveItemView_adapterSubtitle, -1);
        this.title = titleResId == -1 ? "" : context.getString(titleResId);
        this.subtitle = subtitleResId == -1 ? "" : context.getString(subtitleResId);
        initLayout();
        updateLayout();
        viewInited = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The last height laid out with the short layout is reused as the short-layout height, and
        // layoutInited enables height changes.
        if (tv_short_title.getVisibility() == View.VISIBLE) {
            measuredHeight = getMeasuredHeight();
        }
        layoutInited = true;
    }

    public void setText(final String title, final String subTitle) {
        this.title = title == null ? "" : title;
        this.subtitle = subTitle == null ? "" : subTitle;

        // Deferred to the view's message queue. Each posted run reads the fields when it executes,
        // so after several quick calls every update shows the latest values.
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    /**
     * Both ids are resolved at once; an unknown id makes getString throw.
     */
    public void setText(int title, int subtitle) {
        setText(getResources().getString(title), getResources().getString(subtitle));
    }

    /**
     * Sums the pixel widths of title and subtitle, measured with the short views' paints, plus a
     * gap of 20dp+8dp in color mode or 5dp otherwise. Example: title 120px, subtitle 80px, density
     * 2, no color mode gives 120+80+10 = 210px.
     */
    private float getLength() {
        float length = 0;
        if (title != null) {
            length += tv_short_title.getPaint().measureText(title);
        }
        if (subtitle != null) {
            length += tv_short_subtitle.getPaint().measureText(subtitle);
        }
        length += isColorImageMode ? (getResources().getDimension(R.dimen.thing_dp_20) + getResources().getDimension(R.dimen.thing_dp_8)) :
                getResources().getDimension(R.dimen.thing_dp_5);
        return length;
    }

    /**
     * Compares against the full screen width, not this view's width, after reserving 16dp+31dp
     * plus any positive widthOffset. Example: a 1080px screen at density 3 reserves 141px, so text
     * longer than 939px uses the long set.
     */
    private boolean willCover() {
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        float restWidth = getResources().getDimension(R.dimen.thing_dp_16) + getResources().getDimension(R.dimen.thing_dp_31);
        restWidth = widthOffset > 0 ? restWidth + widthOffset : restWidth;
        return getLength() > (totalWidth - restWidth);
    }

    public void setWidthOffset (float widthOffset) {
        this.widthOffset = widthOffset;
    }

    private void updateLayout() {
        if (willCover()) {
            tv_short_title.setVisibility(View.GONE);
            tv_short_subtitle.setVisibility(View.GONE);
            iv_short_arrow.setVisibility(View.GONE);

            tv_long_title.setVisibility(View.VISIBLE);
            tv_long_subtitle.setVisibility(isColorImageMode ? View.GONE : View.VISIBLE);
            mImg_circle.setVisibility(isColorImageMode ? View.VISIBLE : View.GONE);
            iv_long_arrow.setVisibility(View.VISIBLE);

            // WRAP_CONTENT lets the long set grow to fit wrapped text.
            this.changeLayoutParam(ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_long_title.setText(title);
            // In color mode the long title's right margin is set to 20dp+31dp in pixels; nothing
            // here resets it later.
            if (isColorImageMode) {
                LayoutParams layoutParams = (LayoutParams) tv_long_title.getLayoutParams();
                layoutParams.rightMargin = (int) (getResources().getDimension(R.dimen.thing_dp_20) + getResources().getDimension(R.dimen.thing_dp_31));
                tv_long_title.setLayoutParams(layoutParams);
            }
            tv_long_subtitle.setText(subtitle);
        } else {
            tv_short_title.setVisibility(View.VISIBLE);
            iv_short_arrow.setVisibility(View.VISIBLE);
            tv_short_subtitle.setVisibility(isColorImageMode ? View.GONE : View.VISIBLE);
            mImg_circle.setVisibility(isColorImageMode ? View.VISIBLE : View.GONE);
            tv_long_title.setVisibility(View.GONE);
            tv_long_subtitle.setVisibility(View.GONE);
            iv_long_arrow.setVisibility(View.GONE);

            // Example: last short layout 100px and 56dp = 168px gives 168px; a positive
            // fixedHeight overrides both and is stored back into measuredHeight.
            if (measuredHeight < (int) getResources().getDimension(R.dimen.thing_dp_56)) {
                measuredHeight = (int) getResources().getDimension(R.dimen.thing_dp_56);
            }
            measuredHeight = fixedHeight > 0 ? fixedHeight : measuredHeight;
            this.changeLayoutParam(measuredHeight);
            tv_short_title.setText(title);
            tv_short_subtitle.setText(subtitle);
        }

        // Runs after both branches so it overrides the arrow visibilities they just set.
        if (hideArrow) {
            iv_short_arrow.setVisibility(View.GONE);
            iv_long_arrow.setVisibility(View.GONE);
        }
    }

    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    private void initLayout() {
        LayoutInflater.from(context).inflate(R.layout.uipsecs_layout_adaptive_itemview, this);
        tv_short_title = findViewById(R.id.tv_short_title);
        tv_short_subtitle = findViewById(R.id.tv_short_subtitle);
        iv_short_arrow = findViewById(R.id.iv_short_arrow);
        mImg_circle = findViewById(R.id.iv_circle);

        tv_long_title = findViewById(R.id.tv_long_title);
        tv_long_subtitle = findViewById(R.id.tv_long_subtitle);
        iv_long_arrow = findViewById(R.id.iv_long_arrow);
    }

    /**
     * Both arrows get the icon, so it stays the same whichever set is shown.
     */
    public void replaceArrow(int resId) {
        iv_short_arrow.setImageResource(resId);
        iv_long_arrow.setImageResource(resId);
    }

    /**
     * Writes the height straight into the existing layout params; by the time layoutInited is true
     * the view has been laid out.
     */
    private void changeLayoutParam(int height) {
        if (viewInited && layoutInited) {
            getLayoutParams().height = height;
        }
    }

    /**
     * Every later updateLayout reads this flag, so the arrows stay hidden until showArrow.
     */
    public void hideArrow() {
        this.hideArrow = true;
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    public void showArrow() {
        this.hideArrow = false;
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }


    /**
     * Only stores the flag; it takes effect at the next updateLayout, for example after setText.
     */
    public void isImgColorMode(boolean isColor) {
        isColorImageMode = isColor;
    }

    /**
     * The int is used as a color by ImageView.setColorFilter(int).
     */
    public void setImgColorFilter(int id) {
        mImg_circle.setColorFilter(id);
    }

    /**
     * Keeps the current subtitle, or an empty one if none was set, and goes through setText so the
     * layout update is posted.
     */
    public void setTitle(String title) {
        setText(title, subtitle == null ? "" : subtitle);
    }

    public void setTitle(int titleRes) {
        setText(getResources().getString(titleRes), subtitle == null ? "" : subtitle);
    }

    /**
     * Keeps the current title, or an empty one, and posts an update through setText; a null
     * subtitle becomes empty there.
     */
    public void setSubtitle(String subTitle) {
        setText(title == null ? "" : title, subTitle);
    }

    public void setSubtitle(int subtitleRes) {
        setText(title == null ? "" : title, getResources().getString(subtitleRes));
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }


}
