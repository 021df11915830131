/*
 * Static factories that build the row items a settings list shows. Each call creates a new item,
 * passes the given id, title, LOCATE value and row-specific state to it through setters or a
 * constructor, and returns it; no method here checks its arguments. The icon variant of
 * generateCheckItem and the subtitle variant of generateSeekBarWithTitleItem build on the simpler
 * overload and set one more field. generateGridListItem alone reads outside state, taking the
 * current theme id at the moment it is called.
 */
package com.calverex.smart.camera.base.utils;

import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.calverex.smart.camera.uiview.adapter.item.ButtonUpdateItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.GridListItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.ProgressItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarSubItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchWithSubItem;
import com.calverex.smart.camera.uiview.adapter.item.TextItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;
import com.calverex.smart.camera.uiview.adapter.item.UpdatingItem;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;

import java.util.ArrayList;

public final class DelegateUtil {
    /**
     * Private, so the class is used only through its static factories.
     */
    private DelegateUtil() {
    }

    /**
     * Progress goes to the item unchanged, with no range check here; note the order is title
     * before progress, unlike generateProgressItem.
     */
    public static UpdatingItem generateUpdateItem(String id, String title, NormaItem.LOCATE locate, int progress) {
        UpdatingItem item = new UpdatingItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setProgress(progress);
        return item;
    }

    /**
     * Sets the same fields as the six-argument generateCheckClickItem, but on a ButtonMessageItem,
     * whose CHECK_STATUS is its own nested type and not CheckClickItem's.
     */
    public static ButtonMessageItem generateButtonMessageItem(String id, String title, String subTitle, NormaItem.LOCATE locate
            , ButtonMessageItem.CHECK_STATUS status, boolean clickable) {
        ButtonMessageItem item = new ButtonMessageItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        return item;
    }

    /**
     * The subtitle and icon are left unset, so they keep CheckItem's defaults; the overloads below
     * add them.
     */
    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean check) {
        CheckItem item = new CheckItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setChecked(check);
        return item;
    }

    public static CheckItem generateCheckItem(String id, String title, String subTitle, NormaItem.LOCATE locate, boolean check) {
        CheckItem item = new CheckItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setChecked(check);
        return item;
    }

    public static CheckItem generateCheckItem(String id, String title, String subTitle, int iconId, NormaItem.LOCATE locate, boolean check) {
        // Built through the subtitle overload, then only the icon resource id is added, so changes
        // to that overload carry over here.
        CheckItem item = generateCheckItem(id, title, subTitle, locate, check);
        item.setIconResId(iconId);
        return item;
    }

    /**
     * The shortest of three overloads; showArrow and text selectability keep CheckClickItem's
     * defaults.
     */
    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate
            , CheckClickItem.CHECK_STATUS status, boolean clickable) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        return item;
    }

    public static ClickItem generateClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate
            , boolean clickable) {
        // No icon URL is set; the overload taking iconUrl supplies one.
        ClickItem item = new ClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setClickable(clickable);
        return item;
    }

    /**
     * Unlike the other click rows it takes an icon resource id and no subtitle; showRedDot and
     * showArrow are set independently.
     */
    public static ClickAndIconWithRedDotItem generateClickAndIconWithRedDotItem(String id, String title, int resId, NormaItem.LOCATE locate
            , boolean showRedDot, boolean showArrow, boolean clickable) {
        ClickAndIconWithRedDotItem item = new ClickAndIconWithRedDotItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setIconResId(resId);
        item.setShowRedDot(showRedDot);
        item.setShowArrow(showArrow);
        item.setClickable(clickable);
        return item;
    }

    public static ClickItem generateClickItem(String id, String title, String subTitle, String iconUrl
            , NormaItem.LOCATE locate
            , boolean clickable) {
        ClickItem item = new ClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setIconUrl(iconUrl);
        item.setClickable(clickable);
        return item;
    }

    /**
     * Same as the six-argument form plus the showArrow flag.
     */
    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate
            , CheckClickItem.CHECK_STATUS status, boolean clickable, boolean showArrow) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        item.setShowArrow(showArrow);
        return item;
    }

    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate
            , CheckClickItem.CHECK_STATUS status, boolean clickable, boolean showArrow, boolean selected) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        // The selected argument goes only to setTextIsSelectable; the check state comes solely
        // from status.
        item.setTextIsSelectable(selected);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        item.setShowArrow(showArrow);
        return item;
    }

    public static ButtonUpdateItem generateButtonUpdateItem(String id, String title, ButtonUpdateItem.ButtonColor color) {
        // The arguments go straight to the constructor; color is ButtonUpdateItem's own nested
        // type.
        ButtonUpdateItem item = new ButtonUpdateItem(id, title, color);
        return item;
    }

    /**
     * The title is a CharSequence here rather than a String, so styled text such as a Spanned can
     * be passed.
     */
    public static SwitchItem generateSwitchItem(String id, CharSequence title, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchItem item = new SwitchItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setOpen(isOpen);
        return item;
    }

    public static SwitchWithSubItem generateSwitchSubItem(String id, String title, String subTitle, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchWithSubItem item = new SwitchWithSubItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setOpen(isOpen);
        return item;
    }

    public static GridListItem generateGridListItem(String id, ArrayList<ThirdControlBean> list) {
        // The same id goes both to the constructor and to setId.
        GridListItem item = new GridListItem(id);
        item.setList(list);
        item.setId(id);
        // The theme id is read once, at build time; the item holds that value unless something
        // sets it again later.
        item.setCurThemeId(CameraUIThemeUtils.getCurrentThemeId());
        return item;
    }

    public static TitleItem generateTitleItem(String id, String title) {
        TitleItem item = new TitleItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    /**
     * Same as generateTitleItem except for setTheme(1); generateTitleItem never calls setTheme, so
     * its item keeps TitleItem's default theme.
     */
    public static TitleItem generateMainTitleItem(String id, String title) {
        TitleItem item = new TitleItem();
        item.setId(id);
        item.setTitle(title);
        item.setTheme(1);
        return item;
    }

    public static ButtonItem generateButtonItem(String id, String title) {
        return new ButtonItem(id, title);
    }

    public static TextItem generateTextItem(String id, String title) {
        return new TextItem(id, title);
    }

    /**
     * The position is forwarded to the constructor with no range check here, as in
     * generateSeekBarSubItem below.
     */
    public static SeekBarItem generateSeekBarItem(String id, int position) {
        return new SeekBarItem(id, position);
    }

    public static SeekBarSubItem generateSeekBarSubItem(String id, int position) {
        return new SeekBarSubItem(id, position);
    }

    public static SeekBarWithTitleItem generateSeekBarWithTitleItem(String id, String title, int position) {
        return new SeekBarWithTitleItem(id, title, position);
    }

    public static SeekBarWithTitleItem generateSeekBarWithTitleItem(String id, String title, String subTitle, int position) {
        // Built through the three-argument overload; only the subtitle is added after it.
        SeekBarWithTitleItem item = generateSeekBarWithTitleItem(id, title, position);
        item.setSubTitle(subTitle);
        return item;
    }

    /**
     * The parameter order is id, progress, title, matching the constructor call, while
     * generateUpdateItem takes its title before progress.
     */
    public static ProgressItem generateProgressItem(String id, int progress, String title) {
        return new ProgressItem(id, progress, title);
    }
}
