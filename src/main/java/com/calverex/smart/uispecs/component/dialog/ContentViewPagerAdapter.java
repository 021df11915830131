/*
 * Supplies the pages of a ContentViewpagerManager, building each page from the bean at its
 * position and using that owner's beans, listener and formatter. Building is a two-step handoff.
 * First, contentManagerInit creates a content manager for the page's type and stores it through
 * the owner's contentManagerInit. Then instantiateItem reads it back with getManager and caches it
 * in the owner's managerHashMap by position. The cached manager's view is added to the pager and
 * returned as the page key. Titles, icon fonts and icon URIs come straight from the same beans.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeListItem;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;
import com.calverex.smart.uispecs.component.tab.ImageTabPagerAdapter;

/**
 * description：ViewPager适配器
 *
 */
public class ContentViewPagerAdapter extends ImageTabPagerAdapter {

    protected ContentViewpagerManager contentViewpagerManager;

    public ContentViewPagerAdapter(ContentViewpagerManager contentViewpagerManager){
        this.contentViewpagerManager = contentViewpagerManager;
    }


    /**
     * 根据类型获取View管理者
     * @param bean
     * @param position
     */
    protected void contentManagerInit(AbsContentTypeViewBean bean,int position){
        // The type is read from the bean list at position, but the passed bean is what gets cast,
        // so the caller must pass that same entry's content bean. A bean of the wrong class throws
        // ClassCastException at the cast.
        switch (contentViewpagerManager.beans.get(position).getContentType()){
            case TYPE_NUMBERPICKER:
                ContentTypeNumberPickerBean contentTypeViewBean = ( ContentTypeNumberPickerBean)bean;
                contentViewpagerManager.contentManagerInit(new ContentNumberPickerManager(contentViewpagerManager.activityWeakReference.get(),contentTypeViewBean,ContentTypeEnum.TYPE_NUMBERPICKER,contentViewpagerManager.getListener()));
                break;
            case TYPE_FOMMATER_NUMBERPICKER:
                ContentTypeNumberPickerBean contentTypeViewBean2 = ( ContentTypeNumberPickerBean)bean;
                // Both number picker types use ContentNumberPickerManager and are told apart by
                // the enum. The formatted variant also gets the owner's formatter, which is null
                // when the owner was built without one.
                contentViewpagerManager.contentManagerInit(new ContentNumberPickerManager(contentViewpagerManager.activityWeakReference.get(),contentTypeViewBean2,
                        ContentTypeEnum.TYPE_FOMMATER_NUMBERPICKER,contentViewpagerManager.getFormatter(),contentViewpagerManager.getListener()));
                break;
            case TYPE_COUNT_DOWN:
                ContentTypeCountDownBean contentTypeCountDownBean = ( ContentTypeCountDownBean)bean;
                // Count-down pages also use ContentNumberPickerManager, which is why the owner's
                // resetCountDown casts cached managers to that class.
                contentViewpagerManager.contentManagerInit(new ContentNumberPickerManager(contentViewpagerManager.activityWeakReference.get(),contentTypeCountDownBean,
                        ContentTypeEnum.TYPE_COUNT_DOWN,contentViewpagerManager.getListener()));
                break;
            case TYPE_COUNT_DOWN_HM:
                ContentTypeCountDownBean contentTypeCountDownBeanHM = ( ContentTypeCountDownBean)bean;
                contentViewpagerManager.contentManagerInit(new ContentNumberPickerManager(contentViewpagerManager.activityWeakReference.get(),contentTypeCountDownBeanHM,
                        ContentTypeEnum.TYPE_COUNT_DOWN_HM,contentViewpagerManager.getListener()));
                break;
            case TYPE_PALETTE:
                ContentTypePaletteBean contentTypePaletteBean = ( ContentTypePaletteBean)bean;
                // The palette, icon and picture pages are built without the listener and report
                // only through getData.
                contentViewpagerManager.contentManagerInit(new ContentPaletteManager(contentViewpagerManager.activityWeakReference.get(),contentTypePaletteBean));
                break;
            case TYPE_CHOOSE_ICON:
                ContentTypeChooseImageBean contentTypeIconBean = (ContentTypeChooseImageBean)bean;
                contentViewpagerManager.contentManagerInit(new ContentChooseIconManager(contentViewpagerManager.activityWeakReference.get(),contentTypeIconBean));
                break;
            case TYPE_CHOOSE_PIC:
                ContentTypeChooseImageBean contentTypeChooseImageBean = (ContentTypeChooseImageBean)bean;
                contentViewpagerManager.contentManagerInit(new ContentChooseImageManager(contentViewpagerManager.activityWeakReference.get(),contentTypeChooseImageBean));
                break;
            case TYPE_LIST_ITEM:
                ContentTypeListItem items = (ContentTypeListItem) bean;
                contentViewpagerManager.contentManagerInit(new ContentListItemManager(contentViewpagerManager.activityWeakReference.get(), items, contentViewpagerManager.getListener()));
                break;
            default:
                // Every type not listed above ends up here and must carry a ContentTypeLightBean.
                // The type itself is passed on to ContentSbLightManager.
                ContentTypeLightBean contentTypeLightBean = ( ContentTypeLightBean)bean;
                contentViewpagerManager.contentManagerInit(new ContentSbLightManager(contentViewpagerManager.activityWeakReference.get(), contentViewpagerManager.beans.get(position).getContentType(),contentTypeLightBean,contentViewpagerManager.getListener()));
                break;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        //根据类型获取View管理者
        contentManagerInit(contentViewpagerManager.beans.get(position).getContentTypeViewBean(),position);
        //根据view领取自己的view
        if (!contentViewpagerManager.managerHashMap.containsKey(position)) {
            // A new manager is built on every call, but only the first one for a position is
            // cached. Later calls for that position reuse the cached manager and its view.
            contentViewpagerManager.managerHashMap.put(position, contentViewpagerManager.getManager());
        }
        // Returning the view itself as the page object is what lets isViewFromObject use a plain
        // identity check.
        View view = contentViewpagerManager.managerHashMap.get(position).getContentView(null);
        container.addView(view);
        return view;

    }

    @Override
    public int getCount() {
        // One page per bean; the title and icon lookups below use the same index.
        return contentViewpagerManager.beans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return contentViewpagerManager.beans.get(position).getTitle();
    }

    @Override
    public Spanned getPageImage(int position) {
        return contentViewpagerManager.beans.get(position).getIconFont();
    }

    @Override
    public Uri getPageImageUri(int position) {
        return contentViewpagerManager.beans.get(position).getIconUri();
    }

}
