/*
 * Static helpers that assemble dialogs through FamilyDialog.Builder and return the shown Dialog.
 * Most of them first reject a null context or one that is neither an Activity nor a Service by
 * returning null, so callers must handle a null result. They then pick a title manager, a content
 * manager and a footer manager, often by testing which strings are empty. Next they set the
 * bottom, cancel and spacing flags and finish with build() and show(context). Small caller-facing
 * listener interfaces declared here are adapted into BooleanConfirmAndCancelListener instances,
 * whose boolean returns go back to the content or footer that called them. Many overloads only
 * fill defaults from resources and delegate down a chain to a few methods that do the building.
 */
package com.calverex.smart.uispecs.component.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ContentCustomManager;
import com.calverex.smart.uispecs.component.dialog.ContentInputManager;
import com.calverex.smart.uispecs.component.dialog.ContentItemClickManger;
import com.calverex.smart.uispecs.component.dialog.ContentMultiChoiceManger;
import com.calverex.smart.uispecs.component.dialog.ContentMultiTextManager;
import com.calverex.smart.uispecs.component.dialog.ContentSingleChoiceManger;
import com.calverex.smart.uispecs.component.dialog.ContentViewpagerManager;
import com.calverex.smart.uispecs.component.dialog.FamilyDialog;
import com.calverex.smart.uispecs.component.dialog.FooterBottomManager;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmManager;
import com.calverex.smart.uispecs.component.dialog.IDialogListener;
import com.calverex.smart.uispecs.component.dialog.IFooterManager;
import com.calverex.smart.uispecs.component.dialog.ITitleManager;
import com.calverex.smart.uispecs.component.dialog.TitleAndTipManager;
import com.calverex.smart.uispecs.component.dialog.TitleManager;
import com.calverex.smart.uispecs.component.dialog.TitleTabManager;
import com.calverex.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeItemClickBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and nested listener types and declares no fields, so nothing carries
 * over from one dialog call to the next.
 */
public class FamilyDialogUtils {

    /**
     * Receives the position picked in the sheet built by showBottomItemClickDialog, where it is
     * passed straight to ContentItemClickManger; as an IDialogListener it also fits builders that
     * take that wider type.
     */
    public interface ItemClickListener extends IDialogListener {
        void onItemClick(int position);
    }

    /**
     * Checked with instanceof when the dialog from showBottomColorfulTabDialog is dismissed; only
     * a listener of this type gets the map of page positions to their current values as text.
     */
    public interface SimpleChooseReturnListener extends IDialogListener {
        void onChange(Map<Integer, String> chooseMap);
    }

    public interface ConfirmReturnListener extends IDialogListener {
        void onCancel(Map<Integer, Object> retValueMap);

        void onChange(int position, Object value);

        void onStartCount(int position, Object value);

        void onStop(int position, Object value);
    }

    /**
     * onConfirm gets the entered text. Its result is returned to the footer.
     */
    public interface SaveListener {
        /**
         * Reached from the cancel side of the input dialogs; the adapters there always return true
         * to the footer afterwards, whatever this method does.
         */
        void onCancel();

        boolean onConfirm(String content);
    }

    /**
     * Plain confirm and cancel callbacks with no result; every adapter in this class returns true
     * to the footer after calling them, so the footer's answer never depends on this listener.
     */
    public interface ConfirmAndCancelListener {
        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * Used by the bottom custom dialog that has a single footer button; that button's click
     * arrives as onConfirm on the footer's listener and is forwarded to this method.
     */
    public interface CancelListener {
        void onCancleClick();
    }

    /**
     * Forwarded from a footer's onConfirm in overloads that show one confirm-style button; when
     * the listener is null the dialog is still shown and the callback is skipped.
     */
    public interface ConfirmListener {
        void onConfirmClick();
    }

    /**
     * Used by the single-choice overload that has both a finish and a cancel button; onChoose
     * receives the footer's Object cast to Integer.
     */
    public interface SingleChooseCACListener {
        void onCancel();

        void onChoose(int position);
    }

    /**
     * onChoose gets the index of a tapped item, taken from the content's Object cast to Integer,
     * and onCancelClick gets the click on the separate bottom cancel button where one is built.
     */
    public interface SingleChooseListener {
        void onCancelClick();

        void onChoose(int position);
    }

    /**
     * onChoose receives the checked states from the multi-choice footer's onConfirm, cast from
     * Object to boolean[]; onCancel is called from the cancel button.
     */
    public interface MultiChooseCACListener {
        void onCancel();

        void onChoose(boolean[] checked);
    }

    /**
     * Like MultiChooseCACListener without a cancel callback; used where the multi-choice dialog
     * has only a finish button.
     */
    public interface MultiChooseListener {
        void onChoose(boolean[] checked);
    }

    public interface SingleChooseConfirmAndCancelListener extends BooleanConfirmAndCancelListener {
        void onChoose(Object value);
    }

    /**
     * Bottom sheet with a plain title and a clickable item list, and no footer manager. Unlike
     * most methods here, the context is not checked first, so whatever context is passed goes
     * straight into the manager constructors.
     */
    public static Dialog showBottomItemClickDialog(Context context, String title, ContentTypeItemClickBean itemClickBean, ItemClickListener listener) {
        return FamilyDialog.Builder.create()
                .TitleBuild(new TitleManager(context, title, false))
                .ContentBuild(new ContentItemClickManger(context, itemClickBean, listener))
                .isFromBottom(true)
                .CancelBuild(true)
                .BackCancelBuild(true)
                .build()
                .show(context);
    }

    public static Dialog showBottomColorfulTabDialog(Context context, final List<ContentViewPagerBean> viewPagerBeanList, final IDialogListener listener) {
        // Returns null without building anything when the context is null, when it is neither an
        // Activity nor a Service, or when the page list is empty. The list must not be null, since
        // its size is read in this same check.
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))
                || viewPagerBeanList.size() ==0) {
            return null;
        }

        // Created before the title because the tab title needs this manager's view pager and the
        // page count, which ties the tabs to the pages from the moment both exist.
        final ContentViewpagerManager manager = new ContentViewpagerManager(context, viewPagerBeanList, true, listener);

        TitleTabManager titleManager = new TitleTabManager(context, manager.getViewpager(), viewPagerBeanList.size(), true);

        // Same bottom and cancel flags as the item-click sheet, plus hasSpace(false).
        Dialog dialog = FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(manager)
                .isFromBottom(true)
                .CancelBuild(true)
                .BackCancelBuild(true)
                .hasSpace(false)
                .build()
                .show(context);

        // show may return null, so the dismiss hook is attached only to a real dialog. An Android
        // Dialog holds a single dismiss listener, so if a caller later calls setOnDismissListener
        // on the returned dialog, this hook is replaced and onChange is no longer delivered.
        if(null !=dialog){
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Any other IDialogListener passed in gets nothing from this dismiss hook.
                    if(listener instanceof SimpleChooseReturnListener){
                        // A new map is built on each dismiss, keyed by each bean's own position
                        // rather than its index in the list; if two beans share a position, the
                        // later bean's value is the one kept.
                        Map<Integer, String> values = new HashMap<>();
                        for(ContentViewPagerBean bean : viewPagerBeanList){
                            AbsContentTypeViewBean viewBean = bean.getContentTypeViewBean();
                            Object value = viewBean.getCurrentObject();
                            // A null current value is stored as the empty string and anything else
                            // as its String.valueOf text. For example, pages at positions 0 and 1
                            // holding the Integer 3 and null give {0="3", 1=""}.
                            values.put(viewBean.getPosition(), null == value ? "" : String.valueOf(viewBean.getCurrentObject()));
                        }
                        ((SimpleChooseReturnListener)listener).onChange(values);
                    }
                }
            });
        }

        return dialog;

    }

    /**
     * The context must be non-null, because getString runs here before the delegate checks it. The
     * items array holds only the confirm text, so a tap can only report position 0.
     */
    public static Dialog showBottomDoneDialog(Context context, String title, String tip,  final ConfirmAndCancelListener listener){
        return showBottomChooseDialog(context, title,  tip, new String[]{context.getString(R.string.thing_confirm)}, new SingleChooseListener() {
            @Override
            public void onChoose(int position) {
                // Position 0 is the lone confirm item; the check keeps any other reported position
                // away from onConfirmClick.
                if(position == 0){
                    if(null != listener){
                        listener.onConfirmClick();
                    }
                }
            }

            @Override
            public void onCancelClick() {
                // Reached from the bottom cancel button that showBottomChooseDialog adds, and
                // passed on as the caller's onCancelClick.
                if(null != listener){
                    listener.onCancelClick();
                }
            }
        });
    }

    /**
     * A list of items with no title, shown from the bottom or centered as fromBottom says. No
     * footer is built, so only the listener's onChoose can ever be reached.
     */
    public static Dialog showMultiChooseDialog(Context context, String[] items, boolean fromBottom, final SingleChooseListener listener){
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }
        return FamilyDialog.Builder.create()
                .ContentBuild(new ContentMultiTextManager(context, items, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener) {
                            // The Object given to onConfirm is cast to Integer and unboxed into
                            // the position; a value of another type would fail the cast.
                            listener.onChoose((Integer) o);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        // Returns true without calling the listener, so onCancelClick is never
                        // reached from this dialog.
                        return true;
                    }
                })).isFromBottom(fromBottom)
                .CancelBuild(true)
                .hasSpace(false)
                .build()
                .show(context);
    }

    public static Dialog showChooseDialog(Context context, String title, String tip, String[] items, boolean fromBottom, final SingleChooseListener listener){
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }

        // The title rule depends on fromBottom. From the bottom, a TitleAndTipManager is built
        // only when the title or the tip is non-empty, and otherwise there is no title. When
        // centered, a title always exists: both texts give a TitleAndTipManager, and otherwise a
        // TitleManager shows the title, or the tip when the title is empty. For example, title ""
        // and tip "Pick one" show "Pick one".
        ITitleManager titleManager = null;
        if(fromBottom){
                if(!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)){
                    titleManager = new TitleAndTipManager(context, title, tip, false);
                }
        } else{
            if(!TextUtils.isEmpty(tip) && !TextUtils.isEmpty(title)) {
                titleManager = new TitleAndTipManager(context, title, tip, false);
            } else {
                if(TextUtils.isEmpty(title)){
                    title = tip;
                }
                titleManager = new TitleManager(context,title, false);
            }
        }

        // The content's third argument is true exactly when no title manager was built.
        // CancelBuild(false) is used here, while the bottom-only chooser passes true.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentMultiTextManager(context, items, null == titleManager, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener) {
                            listener.onChoose((Integer) o);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                })).FooterBuild(new FooterBottomManager(context, context.getString(R.string.thing_cancel), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        // The footer's only button carries the cancel text, but its click arrives
                        // as onConfirm and is mapped to the caller's onCancelClick; onCancel
                        // returns false and calls nothing.
                        if(null != listener){
                            listener.onCancelClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return false;
                    }
                }))
                .isFromBottom(fromBottom)
                .CancelBuild(false)
                .build()
                .show(context);
    }

    public static Dialog showBottomChooseDialog(Context context, String[] items, final SingleChooseListener listener){
        // Shortest form: with an empty title and tip, the chooser below builds no title manager.
        return  showBottomChooseDialog(context, "",  "", items , listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String tip, String[] items, final SingleChooseListener listener){
        // Adds the default cancel text from R.string.thing_cancel.
        return showBottomChooseDialog(context, title,tip,items, context.getString(R.string.thing_cancel), listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String tip, String[] items, String cancelTitle, final SingleChooseListener listener){
        // Adds the default cancel color, resolved from R.color.thing_theme_color_b4_n2 through
        // Resources.getColor, and a cancel text size of 16.
        return showBottomChooseDialog(context, title,tip,items, cancelTitle, context.getResources().getColor(R.color.thing_theme_color_b4_n2), 16,  listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String tip, String[] items, String cancelTitle, int cancelColor ,float cancelSize, final SingleChooseListener listener) {
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }

        // Every other showBottomChooseDialog overload ends up here. A title manager is built only
        // when the title or the tip is non-empty; otherwise null is passed to TitleBuild.
        ITitleManager titleManager = null;
        if (!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)) {
            titleManager = new TitleAndTipManager(context, title, tip, false);
        }

        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentMultiTextManager(context, items, null == titleManager, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener) {
                            listener.onChoose((Integer) o);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                })).FooterBuild(new FooterBottomManager(context, cancelTitle, false ,cancelColor, cancelSize, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        // This footer constructor takes the cancel text, false, the color and the
                        // size. The button's click comes in as onConfirm and is turned into
                        // onCancelClick.
                        if(null != listener){
                            listener.onCancelClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return false;
                    }
                }))
                .isFromBottom(true)
                .CancelBuild(true)
                .BackCancelBuild(true)
                .hasSpace(false)
                .build()
                .show(context);
    }

    public static Dialog showBottomCustomDialog(Context context, String title, String tip, View mContentView, final ConfirmListener listener) {
        // Bottom sheet around the caller's view with one footer button labelled from
        // R.string.thing_confirm. BackCancelBuild is not called here, while the chooser sets it.
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }

        ITitleManager titleManager = null;
        if (!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)) {
            titleManager = new TitleAndTipManager(context, title, tip, false);
        }

        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .FooterBuild(new FooterBottomManager(context, context.getString(R.string.thing_confirm), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        // The single button's click is forwarded as onConfirmClick and true goes
                        // back to the footer.
                        if (null != listener) {
                            listener.onConfirmClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return false;
                    }
                }))

                .isFromBottom(true)
                .CancelBuild(true)
                .build().show(context);
    }

    /**
     * Same layout as the ConfirmListener overload, but the caller's
     * BooleanConfirmAndCancelListener goes to the footer unwrapped, so its own return values reach
     * the footer. Java picks between the two overloads by the static type of the listener
     * argument.
     */
    public static Dialog showBottomCustomDialog(Context context, String title, String tip, View mContentView, final BooleanConfirmAndCancelListener listener) {
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }

        ITitleManager titleManager = null;
        if (!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)) {
            titleManager = new TitleAndTipManager(context, title, tip, false);
        }

        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .FooterBuild(new FooterBottomManager(context, context.getString(R.string.thing_confirm), listener))
                .isFromBottom(true)
                .CancelBuild(true)
                .build().show(context);
    }

    public static Dialog showBottomConfirmAndCancelDialog(Context context, String title, String tip, String confirm, String cancel,
                                                          int confirmColor, int cancelColor, boolean cancelable, BooleanConfirmAndCancelListener listener) {
        // Only an Activity passes this check. A Service context, which most methods here accept,
        // returns null, and so does a null context, because instanceof is false for null.
        if (!(context instanceof Activity)) {
            return null;
        }

        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)){
            // Uses the TitleAndTipManager constructor with two flags, true and false, unlike the
            // one-flag and three-flag calls elsewhere.
            titleManager = new TitleAndTipManager(context, title, tip, true, false);
        }

        IFooterManager footerManager = null;
        // Both texts set gives a two-button footer with the caller's colors and a bold confirm
        // button; otherwise a FooterConfirmManager with the confirm text is built. If neither text
        // is set, no footer is built. Note that the constructor takes the cancel text first, then
        // confirm.
        if(!TextUtils.isEmpty(confirm) || !TextUtils.isEmpty(cancel)){
            if(!TextUtils.isEmpty(confirm) && ! TextUtils.isEmpty(cancel)){
                footerManager = new FooterConfirmAndCancelManager(context, cancel, confirm, listener);
                ((FooterConfirmAndCancelManager)footerManager).setConfirmAndCancelColor(confirmColor, cancelColor);
                ((FooterConfirmAndCancelManager)footerManager).setConfirmBold(true);
            }else{
                footerManager = new FooterConfirmManager(context, listener, confirm);
            }
        }
        // No content manager is set, so the dialog consists of a title and a footer. The single
        // cancelable flag feeds both CancelBuild and BackCancelBuild.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .BackCancelBuild(cancelable)
                .isFromBottom(true)
                .hasSpace(true)
                .build()
                .show(context);
    }

    public static Dialog showDeleteConfirmDialog(Context context, String title, String subTitle, final ConfirmAndCancelListener listener){

        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // Title and subtitle go to the six-argument TitleAndTipManager. The content is a one-item
        // list holding the confirm text, and the color resource id is passed as it is, not
        // resolved through getColor as showBottomChooseDialog does.
        return FamilyDialog.Builder.create()
                .TitleBuild(new TitleAndTipManager(context, title, subTitle, true,true, false))
                .ContentBuild(new ContentMultiTextManager(context, new String[]{context.getResources().getString(R.string.thing_confirm)}, R.color.thing_theme_color_b4_n2, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        // Tapping the confirm item reaches onConfirmClick; the bottom footer
                        // button built below reaches onCancelClick through its onConfirm.
                        if(null != listener){
                            listener.onConfirmClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                })
                ).FooterBuild(new FooterBottomManager(context,context.getResources().getString(R.string.thing_cancel), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if(null != listener){
                            listener.onCancelClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return false;
                    }
                }))
                .isFromBottom(true)
                .CancelBuild(true)
                .BackCancelBuild(true)
                .hasSpace(false)
                .build()
                .show(context);

    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String tip) {
        // Shows the title and the tip with a single confirm button and a listener whose callback
        // does nothing.
        return showConfirmAndCancelDialog(context, title, tip, new ConfirmListener() {
            @Override
            public void onConfirmClick() {
            }
        });
    }

    /**
     * 普通情况  只显示确定
     */

    public static Dialog showConfirmAndCancelDialog(Context context, String btn, String des, final ConfirmListener listener){
        // The empty cancel text makes the private builder use FooterConfirmManager with the
        // confirm text, and cancelable is true. btn is used as the title text and des as the tip.
        return showConfirmAndCancelDialog(context, btn, des, context.getResources().getString(R.string.thing_confirm),"", true, new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String btn, String des, String sure, String cancel, final BooleanConfirmAndCancelListener listener){
        // cancelable defaults to false.
        return showConfirmAndCancelDialog(context, btn, des, sure, cancel, false, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String btn, String des, String sure, String cancel, boolean cancelable, final BooleanConfirmAndCancelListener listener){
        // Passes a width factor of 1.0f; the WithWidthConstrain variant passes 0.9f instead.
        return showConfirmAndCancelDialog(context, btn, des, sure, cancel, cancelable, listener, 1.0f);
    }

    public static Dialog showConfirmAndCancelDialogWithWidthConstrain(Context context, String btn, String des, final ConfirmListener listener){
        // Same as the ConfirmListener overload except for the 0.9f width factor given to
        // setPadWidthFactor.
        return showConfirmAndCancelDialog(context, btn, des, context.getResources().getString(R.string.thing_confirm), "", true, new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        },0.9f);
    }

    private static Dialog showConfirmAndCancelDialog(Context context, String btn, String des, String sure, String cancel, boolean cancelable, final BooleanConfirmAndCancelListener listener, float widthRadio) {
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // If both btn and des are set, a TitleAndTipManager is built. If only one is set, a
        // TitleManager shows it, with des taking the place of an empty btn. If both are empty,
        // there is no title. For example, btn "" and des "Delete?" show a plain title "Delete?".
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(des) || !TextUtils.isEmpty(btn)){
            if(!TextUtils.isEmpty(des) && !TextUtils.isEmpty(btn)){
                titleManager = new TitleAndTipManager(context, btn, des,true);
            }else{
                if(TextUtils.isEmpty(btn)){
                    btn = des;
                }
                titleManager = new TitleManager(context, btn, true);
            }
        }

        // The footer follows the same rule for sure and cancel. Both set gives two buttons, with
        // the cancel text passed first; one set gives FooterConfirmManager with sure; neither set
        // gives no footer.
        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(sure) || !TextUtils.isEmpty(cancel)){
            if(!TextUtils.isEmpty(sure) && ! TextUtils.isEmpty(cancel)){
                footerManager = new FooterConfirmAndCancelManager(context, cancel, sure, listener);
            }else{
                footerManager = new FooterConfirmManager(context, listener, sure);
            }
        }

        // No content and no isFromBottom call; widthRadio is passed to setPadWidthFactor
        // unchanged.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .setPadWidthFactor(widthRadio)
                .build()
                .show(context);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String btn, String des, String sure, String cancel,
                                                    boolean cancelable, boolean contentAlignLeft, final BooleanConfirmAndCancelListener listener) {
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // Same shape as the private builder, but contentAlignLeft goes to the two-flag
        // TitleAndTipManager. When only one of btn and des is set, the flag is not used.
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(des) || !TextUtils.isEmpty(btn)){
            if(!TextUtils.isEmpty(des) && !TextUtils.isEmpty(btn)){
                titleManager = new TitleAndTipManager(context, btn, des,true,contentAlignLeft);
            }else{
                if(TextUtils.isEmpty(btn)){
                    btn = des;
                }
                titleManager = new TitleManager(context, btn, true);
            }
        }

        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(sure) || !TextUtils.isEmpty(cancel)){
            if(!TextUtils.isEmpty(sure) && ! TextUtils.isEmpty(cancel)){
                footerManager = new FooterConfirmAndCancelManager(context, cancel, sure, listener);
            }else{
                footerManager = new FooterConfirmManager(context, listener, sure);
            }
        }
        // The width factor here is always 0.9f.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .setPadWidthFactor(0.9f)
                .build()
                .show(context);
    }


    public static Dialog showConfirmAndCancelDialog(Context context, String btn, String des, final ConfirmAndCancelListener listener){
        // Both button texts come from resources and cancelable is false. Each click maps to the
        // matching ConfirmAndCancelListener callback, then returns true.
        return showConfirmAndCancelDialog(context, btn, des, context.getResources().getString(R.string.thing_confirm),context.getResources().getString(R.string.thing_cancel), false, new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if (null != listener){
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }

    public static Dialog showInputNotEmptyDialog(Context context, String title, String tip, String hint, String oldInput, final SaveListener listener){
        // Default labels come from R.string.save and R.string.cancel, not from the thing_ strings
        // used by the confirm dialogs.
        return showInputNotEmptyDialog(context, title, tip, hint, oldInput, context.getResources().getString(R.string.save), context.getResources().getString(R.string.cancel), listener);
    }

    public static Dialog showInputNotEmptyDialog(Context context, String title, String tip, String hint, String oldInput, String saveBtnTxt, String cancelBtnTxt, final SaveListener listener){
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // Same title rule as the confirm dialogs: both texts give a TitleAndTipManager; one text
        // gives a TitleManager, with the tip replacing an empty title; none gives no title.
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(tip)){
            if(!TextUtils.isEmpty(title) && ! TextUtils.isEmpty(tip)){
                titleManager = new TitleAndTipManager(context, title, tip, true);
            }else{
                if(TextUtils.isEmpty(title)){
                    title = tip;
                }
                titleManager = new TitleManager(context, title,true);
            }
        }
        // ContentInputManager receives the hint and the prefilled text. The only difference from
        // showInputDialog is the extra true argument to FooterConfirmAndCancelManager. The cancel
        // text is passed before the save text.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentInputManager(context, hint, oldInput))
                .FooterBuild(new FooterConfirmAndCancelManager(context, cancelBtnTxt, saveBtnTxt, true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener){
                            // o is cast to String, the entered text. The listener's boolean
                            // result is returned to the footer.
                            return listener.onConfirm((String)o);
                        }
                        // With no listener, true goes back to the footer.
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        if (null != listener){
                            listener.onCancel();
                        }
                        // Cancel always returns true, after notifying the listener if there is
                        // one.
                        return true;
                    }
                }))
                .build()
                .show(context);
    }

    public static Dialog showInputDialog(Context context, String title, String tip,String hint, String oldInput, String saveBtnTxt, String cancelBtnText, final SaveListener listener){
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // For example, title "" and tip "Name" give a TitleManager that shows "Name".
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(tip)){
            if(!TextUtils.isEmpty(title) && ! TextUtils.isEmpty(tip)){
                titleManager = new TitleAndTipManager(context, title, tip, true);
            }else{
                if(TextUtils.isEmpty(title)){
                    title = tip;
                }
                titleManager = new TitleManager(context, title,true);
            }
        }

        // Builds the same input layout as showInputNotEmptyDialog, but with the footer constructor
        // that has no extra flag.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentInputManager(context, hint, oldInput))
                .FooterBuild(new FooterConfirmAndCancelManager(context, cancelBtnText, saveBtnTxt, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener){
                            // The entered text arrives as a String. The listener's boolean result
                            // is returned to the footer.
                            return listener.onConfirm((String)o);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        if (null != listener){
                            listener.onCancel();
                        }
                        return true;
                    }
                }))
                .build()
                .show(context);
    }

    public static Dialog showInputDialog(Context context, String title, String tip,String hint, String oldInput, final SaveListener listener){
        // Fills the save and cancel labels from resources and delegates.
        return showInputDialog(context, title, tip, hint, oldInput, context.getResources().getString(R.string.save), context.getResources().getString(R.string.cancel), listener);
    }

    public static Dialog showCenterCustomDialog(Context context, View mContentView, boolean cancelable){
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }
        // The caller's view is the only content: no title manager and no footer manager are set,
        // and isFromBottom(false) is set explicitly.
        return FamilyDialog.Builder.create()
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .CancelBuild(cancelable)
                .isFromBottom(false)
                .build()
                .show(context);
    }

    public static Dialog showCustomDialog(Context context, String title, View mContentView, String rightBtn, String leftBtn, BooleanConfirmAndCancelListener listener) {
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }
        // The title is built inline, and only for a non-empty title. leftBtn fills the cancel slot
        // and rightBtn the confirm slot, and the listener is passed unwrapped. The button texts
        // are not tested for emptiness here.
        return FamilyDialog.Builder.create()
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .FooterBuild(new FooterConfirmAndCancelManager(context, leftBtn, rightBtn, listener))
                .isFromBottom(true)
                .TitleBuild(TextUtils.isEmpty(title) ? null : new TitleManager(context, title, false))
                .build()
                .show(context);
    }

    public static Dialog showBottomCustomDialog(Context context, String titleTxt, String cancelBtnTxt, boolean isCancelBold,
                                                boolean cancelable, View mContentView, final CancelListener listener) {
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // isCancelBold is used twice: as the third TitleManager argument and as the footer's bold
        // flag. An empty titleTxt gives no title.
        TitleManager titleManager = TextUtils.isEmpty(titleTxt) ? null : new TitleManager(context, titleTxt, isCancelBold);

        // An empty cancelBtnTxt gives no footer, and in that case the CancelListener is never
        // attached to anything.
        FooterBottomManager footerBottomManager = TextUtils.isEmpty(cancelBtnTxt)?  null : new FooterBottomManager(context, cancelBtnTxt, isCancelBold, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                // The single footer button's click comes in as onConfirm and is passed to
                // onCancleClick.
                if(null != listener){
                        listener.onCancleClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
        // cancelable goes only to CancelBuild; BackCancelBuild is not set here.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .FooterBuild(footerBottomManager)
                .CancelBuild(cancelable)
                .hasSpace(false)
                .isFromBottom(true)
                .build()
                .show(context);
    }

    /**
     *  support bold and colored buttons
     */

    public static Dialog showCustomDialog(Context context, String title, String subTitle, boolean alignLeft, String rightBtn, String leftBtn, int rightBtnColor, int leftBtnColor,boolean isRightBold, boolean isLeftBold, boolean cancelable,boolean cancelOutside, View mContentView, BooleanConfirmAndCancelListener listener) {
        // Only an Activity is accepted, as in showBottomConfirmAndCancelDialog; a null context
        // fails the same instanceof test.
        if(!(context instanceof Activity)){
            return null;
        }

        // alignLeft only takes effect when both the title and the subtitle are non-empty.
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)){
            if(!TextUtils.isEmpty(title) && ! TextUtils.isEmpty(subTitle)){
                titleManager = new TitleAndTipManager(context, title, subTitle,true,alignLeft);
            }else{
                if(TextUtils.isEmpty(title)){
                    title = subTitle;
                }
                titleManager = new TitleManager(context, title,true);
            }
        }

        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(rightBtn) || !TextUtils.isEmpty(leftBtn)){
            // For two buttons, rightBtn is the confirm side and leftBtn the cancel side, each with
            // its own color and bold flag. With only one text set, the single FooterConfirmManager
            // is labelled with rightBtn.
            if(!TextUtils.isEmpty(rightBtn) && ! TextUtils.isEmpty(leftBtn)){
                footerManager = new FooterConfirmAndCancelManager(context, leftBtn, rightBtn, listener);
                ((FooterConfirmAndCancelManager)footerManager).setConfirmAndCancelColor(rightBtnColor,leftBtnColor);
                ((FooterConfirmAndCancelManager)footerManager).setConfirmBold(isRightBold);
                ((FooterConfirmAndCancelManager)footerManager).setCancelBold(isLeftBold);

            }else{
                //将右边按钮作为confirmButtoon 配置
                footerManager = new FooterConfirmManager(context, listener, rightBtn);
            }
        }
        // cancelable goes to CancelBuild and cancelOutside to BackCancelBuild; the dialog is
        // centered and has spacing on.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .BackCancelBuild(cancelOutside)
                .isFromBottom(false)
                .hasSpace(true)
                .build()
                .show(context);
    }

    /**
     * 只能有确定和取消
     */

    public static Dialog showCustomDialog(Context context, String title, String subTitle, String rightBtn, String leftBtn, boolean cancelable, View mContentView, BooleanConfirmAndCancelListener listener) {
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // Same title fallback as the other custom dialogs: subTitle replaces an empty title, and
        // both empty leave no title.
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)){
            if(!TextUtils.isEmpty(title) && ! TextUtils.isEmpty(subTitle)){
                titleManager = new TitleAndTipManager(context, title, subTitle,true);
            }else{
                if(TextUtils.isEmpty(title)){
                    title = subTitle;
                }
                titleManager = new TitleManager(context, title,true);
            }
        }

        // Same footer rule as the fuller showCustomDialog above, but without colors or bold flags.
        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(rightBtn) || !TextUtils.isEmpty(leftBtn)){
            if(!TextUtils.isEmpty(rightBtn) && ! TextUtils.isEmpty(leftBtn)){
                footerManager = new FooterConfirmAndCancelManager(context, leftBtn, rightBtn, listener);
            }else{
                //将右边按钮作为confirmButtoon 配置
                footerManager = new FooterConfirmManager(context, listener, rightBtn);
            }
        }
        // Neither isFromBottom nor BackCancelBuild is called here.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentCustomManager(context, mContentView))
                .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .build()
                .show(context);
    }

    public static Dialog showCustomDialog(Context context, String title, String subTitle, String rightBtn, String leftBtn, View mContentView, BooleanConfirmAndCancelListener listener){
        // cancelable defaults to false.
        return showCustomDialog(context, title, subTitle, rightBtn, leftBtn, false, mContentView, listener);
    }

    public static Dialog showCustomDialog(Context context, String title, View mContentView) {
        // All three button texts are empty, so no footer manager is built and the listener given
        // here is never attached. The dialog is cancelable.
        return showCustomDialog(context, title,"","","", true , mContentView, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                return false;
            }

            @Override
            public boolean onCancel(Object o) {
                return false;
            }
        });
    }

    public static Dialog showCustomDialog(Context context, String subTitle, View mContentView, final ConfirmListener listener){
        // subTitle is passed in the title position and the real subtitle is empty, so a
        // TitleManager shows it. There is one button labelled R.string.finish, and its confirm
        // maps to onConfirmClick.
        return showCustomDialog(context, subTitle,"", context.getResources().getString(R.string.finish),"", true, mContentView, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    public static Dialog showCustomDialog(Context context, String subTitle, View mContentView, final ConfirmAndCancelListener listener){
        // Two buttons, R.string.thing_confirm on the right and R.string.cancel on the left; the
        // dialog is not cancelable.
        return showCustomDialog(context, subTitle, "", context.getResources().getString(R.string.thing_confirm), context.getResources().getString(R.string.cancel), false, mContentView, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(null != listener){
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }

    public static Dialog showMultiChooseDialog(Context context, String title, String[] items, final SingleChooseListener listener){
        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }

        // Always builds a TitleManager, even for an empty title. The dialog comes from the bottom,
        // is cancelable and has no footer.
        return FamilyDialog.Builder.create()
                .TitleBuild( new TitleManager(context, title, false))
                .ContentBuild(new ContentMultiTextManager(context, items, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener) {
                            listener.onChoose((Integer) o);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                })).isFromBottom(true)
                .CancelBuild(true)
                .hasSpace(false)
                .build()
                .show(context);
    }


    public static Dialog showMultiChooseDialog(Context context, String titleText, String subTitle, String[] chooseArray, boolean[] checkedArray, String sure, String cancel, BooleanConfirmAndCancelListener listener) {
        // cancelable defaults to false.
        return showMultiChooseDialog(context, titleText, subTitle, chooseArray, checkedArray, sure, cancel, false, listener);
    }

    public static Dialog showMultiChooseDialog(Context context, String titleText, String subTitle, String[] chooseArray, boolean[] checkedArray, String sure, String cancel, boolean cancelable, BooleanConfirmAndCancelListener listener) {
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }
        // Title rule: both texts give a TitleAndTipManager; one text gives a TitleManager, with
        // subTitle replacing an empty titleText; none gives no title.
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(subTitle) || !TextUtils.isEmpty(titleText)){
            if(!TextUtils.isEmpty(subTitle) && ! TextUtils.isEmpty(titleText)){
                titleManager = new TitleAndTipManager(context, titleText, subTitle,true);
            }else{
                if(TextUtils.isEmpty(titleText)){
                    titleText = subTitle;
                }
                titleManager = new TitleManager(context, titleText,true);
            }
        }

        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(sure) || !TextUtils.isEmpty(cancel)){
            if(!TextUtils.isEmpty(sure) && ! TextUtils.isEmpty(cancel)){
                footerManager = new FooterConfirmAndCancelManager(context, cancel, sure, listener);
            }else{
                footerManager = new FooterConfirmManager(context, listener, sure);
            }
        }

       // ContentMultiChoiceManger receives the labels and the initial checked states. The listener
       // is wired only to the footer, so results reach the caller through the footer's callbacks.
       return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentMultiChoiceManger(context, chooseArray, checkedArray))
               .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .build()
                .show(context);
    }

    /**
     * dialog listener with confirm button, just handles what is executed on confirm
     */

    public static Dialog showMultiChooseDialog(Context context, String title, String[] chooseItems, boolean[] checkedValue, final MultiChooseListener listener){
        // Only a finish button and cancelable true; the footer's Object is cast to boolean[] and
        // handed to the caller.
        return showMultiChooseDialog(context, title, "", chooseItems, checkedValue, context.getString(R.string.finish), "", true, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                if (null != listener){
                    listener.onChoose((boolean[])o);
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    public static Dialog showMultiChooseDialog(Context context, String title, String[] chooseItems, boolean[] checkedValue, final MultiChooseCACListener listener) {
        // Finish and cancel buttons, not cancelable; the cancel button maps to the listener's
        // onCancel.
        return showMultiChooseDialog(context, title, "", chooseItems, checkedValue, context.getResources().getString(R.string.finish), context.getResources().getString(R.string.cancel), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                if (null != listener) {
                    listener.onChoose((boolean[])o);
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if (null != listener) {
                    listener.onCancel();
                }
                return true;
            }
        });
    }

    @Deprecated
    public static Dialog showSingleChooseDialog(Context context, String subTitle, String titleTxt, String[] chooesArray, int chooseItem, String sure, String cancel, boolean cancelable, BooleanConfirmAndCancelListener listener){
        // Arguments are forwarded by position, so the value named subTitle here fills titleText
        // below and titleTxt fills subTitle. contentAlignLeft is false.
        return showSingleChooseDialog(context, subTitle, titleTxt, chooesArray, chooseItem, sure, cancel, cancelable, false, listener);
    }
    /**
     *  support radioItem choose
     */
    @Deprecated
    public static Dialog showSingleChooseDialog(Context context, String titleText, String subTitle, String[] chooseArray, int chooseItem, String sure, String cancel, boolean cancelable, boolean contentAlignLeft, BooleanConfirmAndCancelListener listener) {
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }
        ITitleManager titleManager = null;
        // contentAlignLeft switches both the title rule and isFromBottom. When true, a
        // TitleAndTipManager is built if either text is set, and there is no title otherwise. When
        // false, a title always exists: both texts give a TitleAndTipManager, and otherwise a
        // TitleManager shows titleText, or subTitle in its place.
        if(contentAlignLeft){
            if(!TextUtils.isEmpty(subTitle) || !TextUtils.isEmpty(titleText)){
                titleManager = new TitleAndTipManager(context, titleText, subTitle,true);
            }
        }else{
            if(!TextUtils.isEmpty(subTitle) && ! TextUtils.isEmpty(titleText)){
                titleManager = new TitleAndTipManager(context, titleText, subTitle,true);
            }else{
                if(TextUtils.isEmpty(titleText)){
                    titleText = subTitle;
                }
                titleManager = new TitleManager(context, titleText,true);
            }
        }

        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(sure) || !TextUtils.isEmpty(cancel)){
            if(!TextUtils.isEmpty(sure) && ! TextUtils.isEmpty(cancel)){
                footerManager = new FooterConfirmAndCancelManager(context, cancel, sure, listener);
            }else{
                footerManager = new FooterConfirmManager(context, listener, sure);
            }
        }
        // The bean holds the labels and the preselected index; chooseItem is stored as given, with
        // no range check here.
        ContentTypeSingleChooseBean singleChooseBean = new ContentTypeSingleChooseBean();
        singleChooseBean.setItems(chooseArray);
        singleChooseBean.setChooseItem(chooseItem);
        // The same listener goes to both the single-choice content and the footer.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentSingleChoiceManger(context, singleChooseBean, listener))
                .FooterBuild(footerManager)
                .CancelBuild(cancelable)
                .isFromBottom(contentAlignLeft)
                .build()
                .show(context);
    }

    /**
     * dialog listener with confirm button, just handles what is executed on confirm
     */
    @Deprecated
    public static Dialog showSingleChooseDialog(Context context, String title, String[] chooseItems, int chooseItem, final SingleChooseListener listener){
        // Finish button only, cancelable true. Because the subtitle ends up empty, the title is
        // shown through the TitleManager branch.
        return showSingleChooseDialog(context, title, "",  chooseItems, chooseItem, context.getResources().getString(R.string.finish),"", true,new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if( null != listener){
                    listener.onChoose((Integer) o);
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    /**
     * dialog listener handles what is executed both on confirm and on cancel
     */
    public static Dialog showSingleChooseDialog(Context context, String title, String[] chooseItems, int chooseItem, final SingleChooseCACListener listener){
        // Finish and cancel buttons, not cancelable; the cancel button reaches the listener's
        // onCancel.
        return showSingleChooseDialog(context, title, "",  chooseItems, chooseItem, context.getResources().getString(R.string.finish), context.getResources().getString(R.string.cancel), false,new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if( null != listener){
                    listener.onChoose((Integer) o);
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(null != listener){
                    listener.onCancel();
                }
                return true;
            }
        });
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String[] chooseItems, int chooseItem, boolean cancelable, final SingleChooseListener listener){
        // Both button texts are empty, so no footer is built and the wrapped listener reaches only
        // ContentSingleChoiceManger; cancelable is the caller's choice.
        return showSingleChooseDialog(context, title, "",  chooseItems, chooseItem, "","", cancelable,new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if( null != listener){
                    listener.onChoose((Integer) o);
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    public static Dialog centerChooseDialog(Context context, String title, String tip, String[] items, String cancel, final SingleChooseListener listener){

        if (null == context || (!(context instanceof Activity) && !(context instanceof Service))) {
            return null;
        }

        ITitleManager titleManager = null;
        // Same title fallback as the confirm dialogs, with false passed as the flag to both title
        // managers.
        if(!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)){
            if(!TextUtils.isEmpty(tip) && ! TextUtils.isEmpty(title)){
                titleManager = new TitleAndTipManager(context, title, tip, false);
            }else{
                if(TextUtils.isEmpty(title)){
                    title = tip;
                }
                titleManager = new TitleManager(context, title, false);
            }
        }

        // A centered item list, since isFromBottom is not called. The caller's cancel text labels
        // a bottom footer whose click becomes onCancelClick, and CancelBuild is false.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .ContentBuild(new ContentMultiTextManager(context, items, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener) {
                            listener.onChoose((Integer) o);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                })).FooterBuild(new FooterBottomManager(context,cancel, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        if (null != listener){
                            listener.onCancelClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return false;
                    }
                }))
                .CancelBuild(false)
                .build()
                .show(context);
    }

    /**
     * 创建一个按钮放在底部的dialog
     */
    public static interface MultiButtonDialogListener {
        /**
         * Gets the index of the tapped button text.
         */
        void onButtonClick(int buttonId);
    }
    @Deprecated
    public static void showMultiButtonDialog(Activity context, String title,
                                             CharSequence richText, String[] buttonTexts,
                                             final MultiButtonDialogListener listener){
        // The cast selects the Context overload; without it, the call would resolve to this
        // Activity overload again and recurse without end.
        showMultiButtonDialog((Context) context,title,richText,buttonTexts,listener);
    }

    @Deprecated
    public static void showMultiButtonDialog(Context context, String title, CharSequence richText, String[] buttons, final MultiButtonDialogListener listener){

        // richText becomes a plain String through String.valueOf, so styling spans are dropped and
        // a null becomes the text "null". It is shown as the tip. The cancel callback does
        // nothing, and the Dialog is not returned.
        showBottomChooseDialog(context,title,String.valueOf(richText),buttons, new SingleChooseListener() {
            @Override
            public void onChoose(int position) {
                if (null!= listener){
                    listener.onButtonClick(position);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * 创建一个有一个输入框的dialog
     */

      public static interface InputDialogListener{
        /**
         * Adapted into a SaveListener by simpleInputDialog.
         */
        boolean onConfirm(String content);
        void onCancel();
    }
    @Deprecated
    public static void simpleInputDialog(Activity context, String title, String content, String oldContent, String cancelBtn, String confirmBtn, final InputDialogListener listener){
        // The Context cast picks the other overload, for the same reason as in
        // showMultiButtonDialog.
        simpleInputDialog((Context)context,title,content, oldContent, cancelBtn,confirmBtn, listener);
    }
    @Deprecated
    public static void simpleInputDialog(Context context, String title, String content, String oldContent, String cancelBtn, String confirmBtn, final InputDialogListener listener){
        // content is passed in the hint position and the tip is empty. confirmBtn and cancelBtn
        // are passed in the save-then-cancel order that showInputDialog expects.
        showInputDialog(context,title, "",content, oldContent, confirmBtn, cancelBtn, new SaveListener() {
            @Override
            public boolean onConfirm(String txt) {
                if (null != listener){
                    return listener.onConfirm(txt);
                }
                // With no listener, false goes back to the footer, whereas showInputDialog's own
                // adapter gives true.
                return false;
            }

            @Override
            public void onCancel() {
                //do nothing
            }
        });
    }

    @Deprecated
    public static void simpleTipDialog(Activity context,String content, final ConfirmAndCancelListener simpleTipDialogListener){
        // The Context cast avoids resolving back to this Activity overload.
        simpleTipDialog((Context) context, content, simpleTipDialogListener);

    }
    @Deprecated
    public static void simpleTipDialog(Context context,String content, final ConfirmAndCancelListener listener){
        // content becomes the title with an empty tip, so a TitleManager shows it, along with
        // confirm and cancel buttons; the dialog is not cancelable.
        showConfirmAndCancelDialog(context,content,"", listener);
    }

    /**
     * 对单个按钮的dialog confrim
     */
    @Deprecated
    public static Dialog showConfirmDialog(Activity context, String title, String content, String confirm, final ConfirmAndCancelListener listener){
        // The cast routes to the Context overload rather than back to this method.
        return showConfirmDialog((Context) context, title, content, confirm, listener);
    }
    @Deprecated
    public static Dialog showConfirmDialog(Context context, String title, String content, String confirm, final ConfirmAndCancelListener listener){
        // The empty cancel text gives a single button labelled confirm. The call goes through the
        // ConfirmAndCancelListener overload and then the boolean-listener one, with cancelable
        // false.
        return showConfirmAndCancelDialog(context, title,  content,  confirm, "", listener);
    }
    @Deprecated
    public static Dialog showConfirmDialog(Activity context, int title, int content, int confirm, final ConfirmAndCancelListener listener){
        return showConfirmDialog((Context) context, title, content,  confirm, listener);
    }

    @Deprecated
    public static Dialog showConfirmDialog(Context context, int title, int content, int confirm, final ConfirmAndCancelListener listener){
        // Each int is a string resource id resolved with getString before delegating.
        return showConfirmDialog(context,context.getString(title),context.getString(content),context.getString(confirm),listener);
    }

    @Deprecated
    public static Dialog showDefaultConfirmDialog(Activity context, String title, String content, final ConfirmAndCancelListener listener){
        return showDefaultConfirmDialog((Context) context, title, content, listener);
    }
    @Deprecated
    public static Dialog showDefaultConfirmDialog(Context context, String title,String content, final ConfirmAndCancelListener listener){
        // Confirm label from R.string.thing_confirm and no cancel button.
        return showConfirmAndCancelDialog(context,title,content,context.getString(R.string.thing_confirm),"",listener);
    }
    @Deprecated
    public static Dialog showDefaultConfirmDialog(Activity context, String title,String content,boolean cancleAble, final ConfirmAndCancelListener listener){
        return showDefaultConfirmDialog((Context)context,title,content,cancleAble,listener);
    }
    @Deprecated
    public static Dialog showDefaultConfirmDialog(Context context, String title,String content,boolean cancleAble,final ConfirmAndCancelListener listener){
        // Same as above, but with the caller's cancelable flag, through the seven-argument
        // ConfirmAndCancelListener overload.
        return showConfirmAndCancelDialog(context,title,content,context.getString(R.string.thing_confirm),"",cancleAble,listener);
    }
    @Deprecated
    public static Dialog showDefaultConfirmDialog(Activity context, int title, int content, final ConfirmAndCancelListener listener){
        return showDefaultConfirmDialog((Context)context,title, content,listener);
    }

    @Deprecated
    public static Dialog showDefaultConfirmDialog(Context context, int title, int content, final ConfirmAndCancelListener listener){
        return showDefaultConfirmDialog(context,context.getString(title),context.getString(content),listener);
    }

    @Deprecated
    public static Dialog showDefaultConfirmAndCancelDialog(Activity context, String title, String content, final ConfirmAndCancelListener listener){
        return showDefaultConfirmAndCancelDialog((Context)context,title,content, listener);
    }
    @Deprecated
    public static Dialog showDefaultConfirmAndCancelDialog(Context context, String title, String content, final ConfirmAndCancelListener listener){
        // Both buttons, labelled from R.string.thing_confirm and R.string.cancel.
        return showConfirmAndCancelDialog(context,title,content,context.getString(R.string.thing_confirm),context.getString(R.string.cancel),listener);
    }
    @Deprecated
    public static Dialog showDefaultConfirmAndCancelDialog(Activity context, int title, int content, final ConfirmAndCancelListener listener){
        return showDefaultConfirmAndCancelDialog((Context)context, title, content, listener);
    }

    @Deprecated
    public static Dialog showDefaultConfirmAndCancelDialog(Context context, int title, int content, final ConfirmAndCancelListener listener){
        // Resolves the title and content resource ids before delegating.
        return showDefaultConfirmAndCancelDialog(context,context.getString(title),context.getString(content),listener);
    }

    @Deprecated
    public static Dialog showConfirmAndCancelDialog(Activity context, String title, String content, String confirm, String cancle,final boolean cancleAble, final ConfirmAndCancelListener listener){
        return showConfirmAndCancelDialog((Context) context, title, content, confirm, cancle, cancleAble,listener);
    }
    @Deprecated
    public static Dialog showConfirmAndCancelDialog(Context context, String title, String content, String confirm, String cancle, final boolean cancleAble,final ConfirmAndCancelListener listener){
        // Wraps the plain listener; both callbacks return true after forwarding.
        return showConfirmAndCancelDialog(context, title, content, confirm, cancle, cancleAble, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                if (null != listener) {
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if (null != listener) {
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }

    @Deprecated
    public static Dialog showConfirmAndCancelDialog(Activity context, String title, String content, String confirm, String cancle, final ConfirmAndCancelListener listener){
        return showConfirmAndCancelDialog((Context)context,title,content,confirm,cancle, listener);
    }
    @Deprecated
    public static Dialog showConfirmAndCancelDialog(Context context, String title, String content, String confirm, String cancle, final ConfirmAndCancelListener listener){
        // Same wrapping with cancelable fixed at false.
        return showConfirmAndCancelDialog(context,title,content,confirm,cancle,false,new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(null != listener){
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }

    @Deprecated
    public static Dialog showConfirmAndCancelDialogWithCancleAble(Activity context, String title, String content, String confirm, String cancle,final boolean cancleAble , final ConfirmAndCancelListener listener){
        return showConfirmAndCancelDialogWithCancleAble( (Context) context, title, content, confirm, cancle,cancleAble, listener);
    }
    @Deprecated
    public static Dialog showConfirmAndCancelDialogWithCancleAble(Context context, String title, String content, String confirm, String cancle,final boolean cancleAble , final ConfirmAndCancelListener listener){
        // Builds the same adapter as the cancelable showConfirmAndCancelDialog wrapper.
        return showConfirmAndCancelDialog(context,title,content,confirm,cancle,cancleAble, new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(null != listener){
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }

    @Deprecated
    public static Dialog showConfirmAndCancelDialogWithCancleAble(Context context, String title, String content, String confirm, String cancle,final boolean cancleAble,boolean backcancelAble, final BooleanConfirmAndCancelListener listener){
        if(null == context || (! (context instanceof Activity) && !(context instanceof Service))){
            return null;
        }

        // Same title fallback: content replaces an empty title, and both empty leave no title.
        ITitleManager titleManager = null;
        if(!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)){
            if(!TextUtils.isEmpty(content) && ! TextUtils.isEmpty(title)){
                titleManager = new TitleAndTipManager(context, title, content,true);
            }else{
                if(TextUtils.isEmpty(title)){
                    title = content;
                }
                titleManager = new TitleManager(context, title,true);
            }
        }

        // Both texts give two buttons with the cancel text first; one text gives
        // FooterConfirmManager labelled with confirm.
        IFooterManager footerManager = null;
        if(!TextUtils.isEmpty(confirm) || !TextUtils.isEmpty(cancle)){
            if(!TextUtils.isEmpty(confirm) && ! TextUtils.isEmpty(cancle)){
                footerManager = new FooterConfirmAndCancelManager(context, cancle, confirm, listener);
            }else{
                footerManager = new FooterConfirmManager(context, listener, confirm);
            }
        }
        // cancleAble goes to CancelBuild and backcancelAble to BackCancelBuild. No width factor is
        // set, while the private builder sets one.
        return FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .FooterBuild(footerManager)
                .CancelBuild(cancleAble)
                .BackCancelBuild(backcancelAble)
                .build()
                .show(context);
    }

    // single choice
    public static interface SingleChoiceDialogListener{
        /**
         * onConfirmClick receives the chosen index.
         */
        void onConfirmClick(int position);
        void onCancelClick();
    }
    @Deprecated
    public static void singleChoiceDialog(Activity contenxt,String title, String tip ,String [] items,int selectId, final SingleChoiceDialogListener listener){
        // The cast selects the Context overload instead of this one.
        singleChoiceDialog((Context)contenxt, title, tip, items, selectId, listener);
    }
    @Deprecated
    public static void singleChoiceDialog(Context context,String title, String tip ,String [] items,int selectId, final SingleChoiceDialogListener listener){
        // Passes title and tip into the nine-argument overload whose first text parameter is named
        // subTitle. That overload forwards them by position, so title ends up as titleText and tip
        // as subTitle. The dialog has confirm and cancel buttons and is not cancelable.
        showSingleChooseDialog(context, title, tip,  items, selectId, context.getResources().getString(R.string.thing_confirm), context.getResources().getString(R.string.cancel), false,new BooleanConfirmAndCancelListener(){
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    // The footer's Object is cast to Integer to give the chosen index.
                    listener.onConfirmClick((Integer) o);
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(null != listener){
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }

    @Deprecated
    public static Dialog showCustomConfirmAndCancleDialog(final Activity context, String title, String subTitle, final View childView, String leftBtn, String rightBtn, boolean cancelAble, final ConfirmAndCancelListener listener) {
        // The cast picks the Context overload; passing the Activity as it is would call this
        // method again.
        return showCustomConfirmAndCancleDialog((Context) context, title, subTitle, childView, leftBtn, rightBtn, cancelAble, listener);
    }

    @Deprecated
    public static Dialog showCustomConfirmAndCancleDialog(final Context context, String title, String subTitle, final View childView, String leftBtn, String rightBtn, boolean cancelAble, final ConfirmAndCancelListener listener) {

       // rightBtn is passed as the confirm text and leftBtn as the cancel text, which matches the
       // target's parameter order.
       return showCustomDialog(context, title, subTitle, rightBtn, leftBtn, cancelAble, childView, new BooleanConfirmAndCancelListener() {
           @Override
           public boolean onConfirm(Object o) {
               if(null != listener){
                   listener.onConfirmClick();
               }
              return true;
           }

           @Override
           public boolean onCancel(Object o) {
               if(null != listener){
                   listener.onCancelClick();
               }
               return true;
           }
       });
    }
    @Deprecated
    public static Dialog showCustomConfirmAndCancleDialog(final Activity context, String title, String subTitle, final View childView, String leftBtn, String rightBtn,final BooleanConfirmAndCancelListener listener) {
        // The Context cast picks the boolean-listener overload below.
        return showCustomConfirmAndCancleDialog((Context) context, title, subTitle, childView, leftBtn, rightBtn, listener);
    }

    @Deprecated
    public static Dialog showCustomConfirmAndCancleDialog(final Context context, String title, String subTitle, final View childView, String leftBtn, String rightBtn,final BooleanConfirmAndCancelListener listener) {
        // The boolean listener is passed unwrapped, and cancelable is false.
        return showCustomDialog(context, title, subTitle, rightBtn, leftBtn, false, childView, listener);
    }
    @Deprecated
    public static void showCustomConfirmAndCancleDialog(final Activity context, String title, String subTitle, final View childView, String leftBtn, String rightBtn, final ConfirmAndCancelListener listener) {
        showCustomConfirmAndCancleDialog((Context) context, title, subTitle, childView, leftBtn, rightBtn, listener);
    }

    @Deprecated
    public static void showCustomConfirmAndCancleDialog(final Context context, String title, String subTitle, final View childView, String leftBtn, String rightBtn, final ConfirmAndCancelListener listener) {

        // Same as the Dialog-returning version, but the Dialog is discarded.
        showCustomDialog(context, title, subTitle, rightBtn, leftBtn, false, childView, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                if(null != listener){
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(null != listener){
                    listener.onCancelClick();
                }
                return true;
            }
        });
    }
    @Deprecated
    public static Dialog showCustomDialog(Activity context, String title, String subTitle, View mContentView){
        // The cast picks the Context overload below.
        return showCustomDialog((Context)context, title, subTitle, mContentView);
    }
    @Deprecated
    public static Dialog showCustomDialog(Context context, String title, String subTitle, View mContentView){
        // There are no button texts, so no footer is built and this listener is never attached;
        // the dialog is cancelable.
        return showCustomDialog(context, title, subTitle, "", "", true, mContentView, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }
}
