/*
 * Hosts dialog content as a set of pages, one per ContentViewPagerBean, with an arrow that
 * dismisses the dialog and an optional inline title. The full constructor stores the beans,
 * listener and formatter, then builds the adapter and sets up the views. The adapter calls back
 * into contentManagerInit and getManager to hand over each page's manager, and caches it in
 * managerHashMap. A page change updates the arrow and the title and calls the onPageSelected hook.
 * getData returns the data of the page currently shown.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.ScrollViewPager;
import com.calverex.smart.uispecs.component.ScrollWrapContentViewPager;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.util.Utils;
import com.calverex.smart.uispecs.component.util.ViewUtil;

import java.util.HashMap;
import java.util.List;

public class ContentViewpagerManager extends IContentManager {

    protected ContentViewPagerAdapter adapter;
    protected List<ContentViewPagerBean> beans;
    private ImageView ivArrow;
    private ScrollWrapContentViewPager viewpager;
    private TextView tvPageTitle;
    private boolean isInlineTitle = false;
    private boolean isColorful = false;
    /**
     * Maps position to page manager and is filled by the adapter in instantiateItem, so getData
     * and resetCountDown only see pages that are already built.
     */
    protected HashMap<Integer,IContentManager> managerHashMap = new HashMap<>();
    /**
     * A handoff slot: the adapter stores each newly built page manager here and reads it back at
     * once through getManager.
     */
    private IContentManager manager;
    private IDialogListener listener;
    private NumberPicker.Formatter mFormatter;

    public ContentViewpagerManager(Context mContext, List<ContentViewPagerBean> beans, boolean isColorFul, IDialogListener listener){
        this(mContext,beans,isColorFul,listener,null);
    }

    public ContentViewpagerManager(Context mContext, List<ContentViewPagerBean> beans, boolean isColorFul, IDialogListener listener, NumberPicker.Formatter formatter){
        this(mContext,beans,isColorFul,listener,formatter,false);
    }

    public ContentViewpagerManager(Context mContext, List<ContentViewPagerBean> beans, boolean isColorFul, IDialogListener listener,NumberPicker.Formatter formatter,boolean isInlineTitle) {
        super(mContext, R.layout.uipsecs_layout_family_dialog_content_viewpager, null);
        this.listener = listener;
        this.beans = beans;
        this.isColorful = isColorFul;
        this.isInlineTitle = isInlineTitle;
        mFormatter = formatter;
        // adapterInit must run before initView, because initView attaches the adapter to the
        // pager. Subclasses can override adapterInit to supply another adapter.
        adapterInit();
        initView();
    }

    protected void adapterInit(){
        adapter = new ContentViewPagerAdapter(this);
    }

    public NumberPicker.Formatter getFormatter(){
        return mFormatter;
    }

    public IDialogListener getListener(){
        return listener;
    }

    public void contentManagerInit(IContentManager manager){
        this.manager = manager;
    }

    public IContentManager getManager() {
        return manager;
    }

    public List<ContentViewPagerBean> getBeans() {
        return beans;
    }

    private void initView(){

        // Gives each content bean its page index, which page managers can pass back to listeners.
        // The single-choice page sends it to ConfirmReturnListener.
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).getContentTypeViewBean().setPosition(i);
        }

        tvPageTitle = mContentView.findViewById(R.id.tv_title);
        viewpager = mContentView.findViewById(R.id.viewpager);
        // Keeps up to four pages on each side of the current one attached.
        viewpager.setOffscreenPageLimit(4);
        ivArrow = mContentView.findViewById(R.id.ivArrow);
        viewpager.setAdapter(adapter);
        // Colorful dialogs get a 259 dp pager; all others get 280 dp.
        if(isColorful){
            viewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.convertDpToPixel(activityWeakReference.get(),259)));
        }else{
            viewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.convertDpToPixel(activityWeakReference.get(),280)));
        }


        // && binds tighter than ||, so the arrow is shown in two cases: a single page without a
        // footer that is not a count-down, or several pages whose first page is not a count-down.
        // Otherwise, for example with a lone TYPE_COUNT_DOWN page, the layout's own visibility is
        // left as it is.
        if (beans.size() == 1 && !beans.get(0).isShowFooter()
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM
                || beans.size() > 1
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM) {
            ivArrow.setVisibility(View.VISIBLE);
        }

        // Colorful mode hides the arrow whatever the test above decided, and the same override is
        // applied again on every page change.
        if(isColorful){
            ivArrow.setVisibility(View.INVISIBLE);
        }

        if(isInlineTitle){
            tvPageTitle.setVisibility(View.VISIBLE);
            // Guards the first title lookup. The per-page update below needs no guard, because a
            // page can only be selected when beans is not empty.
            if(!getBeans().isEmpty()) {
                tvPageTitle.setText(getBeans().get(0).getTitle());
            }
        }else{
            tvPageTitle.setVisibility(View.GONE);
        }

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ContentViewpagerManager.this.onPageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                // After setup, the arrow follows only the selected page's type; footer settings
                // are not checked again once the page changes.
                if (beans.get(position).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN
                        && beans.get(position).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM) {
                    ivArrow.setVisibility(View.VISIBLE);
                } else {
                    ivArrow.setVisibility(View.INVISIBLE);
                }

                if(isColorful){
                    ivArrow.setVisibility(View.INVISIBLE);
                }

                // The subclass hook runs after the arrow is updated and before the inline title
                // changes.
                ContentViewpagerManager.this.onPageSelected(position);
                if(isInlineTitle){
                    tvPageTitle.setText(getBeans().get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewUtil.preventRepeatedClick(ivArrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while mDialog is null, so the arrow only dismisses once the content
                // is attached to a dialog.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    public void resetCountDown(int positon, int time){
        ContentTypeCountDownBean contentTypeCountDownBean = (ContentTypeCountDownBean) beans.get(positon).getContentTypeViewBean();
        // Only a positive time is stored in the bean, but a page that is already built is reset
        // with whatever time is passed, including zero or a negative value. The bean at positon
        // must be a count-down bean or the cast fails.
        if(time > 0) {
            contentTypeCountDownBean.setTime(time);
        }
        if (managerHashMap.containsKey(positon)) {
            ((ContentNumberPickerManager)managerHashMap.get(positon)).resetCountDown(time);

        }
    }

    /**
     * Empty hooks for subclasses. onPageScrolled is given no position or offset.
     */
    protected void onPageSelected(int position) {

    }

    protected void onPageScrolled() {

    }


    public ScrollViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public Object getData() {
        // Asks the manager of the page currently shown. That page must already have been
        // instantiated, since only the adapter fills managerHashMap.
        return managerHashMap.get(viewpager.getCurrentItem()).getData();
    }

}
