/*
 * Builds a dialog header from a title, an optional tip and an optional separator line, on the
 * layout passed to ITitleManager. The shorter constructors chain to the six-argument one, with
 * isOnLeft defaulting to true and hasLine to false. All options are stored before initView runs,
 * because it reads them along with mContentView and activityWeakReference from ITitleManager. An
 * empty title or tip hides its view. The bold flag picks 16dp or 14dp, the color resource and
 * fake-bold paint for the title.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.edittext.AlignTextVIew;

public class TitleAndTipManager extends ITitleManager {

    private String title;   //Title copy
    private String tip;     //Tips copy
    private boolean bold;   //Title font style
    /**
     * Used only when the tip view is an AlignTextVIew.
     */
    private boolean isOnLeft;
    private TextView mTvTitle;
    private TextView mTvTip;
    private View mViewLine;
    /**
     * When true, the separator is made visible; when false, its visibility stays as inflated.
     */
    private boolean hasLine;

    public TitleAndTipManager(Context activity, String title, String tip, boolean bold){
        this(activity,title,tip,bold,true);
    }
    public TitleAndTipManager(Context activity, String title, String tip, boolean bold,boolean isOnleft) {
      this(activity, title, tip, bold, isOnleft,false);
    }
    public TitleAndTipManager(Context mContext, String title, String tip, boolean bold, boolean isOnleft,boolean hasLine) {
        super(mContext, R.layout.uipsecs_layout_family_dialog_title_and_tip);
        this.title = title;
        this.tip = tip;
        this.bold = bold;
        this.isOnLeft = isOnleft;
        this.hasLine = hasLine;
        // Must come after the assignments above, since initView reads every one of these fields.
        initView();
    }

    private void initView() {
        mTvTitle = mContentView.findViewById(R.id.tv_title);
        mTvTip = mContentView.findViewById(R.id.tv_tip);
        mViewLine = mContentView.findViewById(R.id.view_line);
        if(hasLine){
            mViewLine.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(title)){
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }else{
            mTvTitle.setVisibility(View.GONE);
        }

        // A null or empty tip hides the tip view with GONE, so it takes no space.
        if(!TextUtils.isEmpty(tip)){
            mTvTip.setVisibility(View.VISIBLE);
            // Only an AlignTextVIew receives isOnLeft; if the layout's tip is a plain TextView,
            // the flag has no effect.
            if(mTvTip instanceof AlignTextVIew){
                ((AlignTextVIew) mTvTip).setIsOnLeft(isOnLeft);
            }
            mTvTip.setText(tip);
        }else{
            mTvTip.setVisibility(View.GONE);
        }

        // The fake-bold flag is set in both branches, so the title is emboldened by the paint
        // rather than by a bold typeface.
        TextPaint paint = mTvTitle.getPaint();
        if(bold){
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            // Colors are resolved through the context held by activityWeakReference.
            mTvTitle.setTextColor(activityWeakReference.get().getResources().getColor(R.color.uispecs_text_color_title));
            paint.setFakeBoldText(true);
        }else{
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            mTvTitle.setTextColor(activityWeakReference.get().getResources().getColor(R.color.uispecs_text_color_title_second));
            paint.setFakeBoldText(false);
        }
    }
}
