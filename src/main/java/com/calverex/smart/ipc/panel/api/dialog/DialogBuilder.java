/*
 * Collects the type, text, colors and listeners for one dialog, then produces an IDialog wrapper
 * around a ready-made Dialog through buildDialog or buildProgressDialog. The context is held by a
 * WeakReference, so getContext can return null once it is collected. Setters return the builder
 * for chaining, and the same builder is passed into every listener callback. onConfirm, onCancel
 * and onDismiss route a click to the first listener that is set, in the order clickListener,
 * itemClick, itemMultiClick. Item, multi-select and input events go only to their matching
 * listener.
 */
package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Dialog 构建类,构建对应Dialog, {@link IDialog}
 */
public class DialogBuilder<T> {

    /**
     * Only stored and returned by getBuildType; nothing in this class branches on it.
     */
    public enum TYPE {
        TYPE_CONFIRM,
        TYPE_CONFIRM_CANCEL,
        TYPE_PROGRESS,
        TYPE_LIST,
        TYPE_INPUT_EDIT,
        TYPE_LOADING,
    }

    /**
     * Tells listeners which action fired; onMultiSelect and onInputConfirm report TYPE_CONFIRM
     * along with their data.
     */
    public enum CLICK {
        TYPE_CONFIRM,
        TYPE_CANCEL,
        TYPE_DISMISS,
        TYPE_ITEM,
    }
    private WeakReference<Context> context;

    private String title;

    private String content;

    private String hintTxt;

    private String confirm;

    private String cancel;

    /**
     * Null means no color was set, which a plain int could not express; the getters return that
     * null.
     */
    private Integer confirmColor = null;

    private Integer cancelColor = null;

    /**
     * Set by AbsDialog's constructor after it tries to add its lifecycle fragment: true on
     * success, false when adding throws, and left false when no attach was tried.
     */
    private boolean hasAttachLifecycle = false;

    /**
     * Read by AbsDialog, which hooks the activity lifecycle only while this is true and the
     * context is a FragmentActivity.
     */
    private boolean dismissOnPause = true;


    private DialogClick clickListener;
    private InputDialogClick<T> inputDialogClick;
    private DialogItemClick<T> itemClick;
    private DialogItemMultiClick<T> itemMultiClick;

    /**
     * Each callback returns a boolean that the routing methods below pass straight back to their
     * caller.
     */
    public interface DialogClick {
        boolean onClick(DialogBuilder builder, CLICK click);
    }

    /**
     * Unlike the other interfaces, onItemClick here receives the typed DialogBuilder<T> along with
     * the clicked index and its item.
     */
    public interface DialogItemClick<T> {
        boolean onClick(DialogBuilder builder, CLICK click);

        boolean onItemClick(DialogBuilder<T> builder, CLICK click, int index, T t);
    }

    public interface InputDialogClick<T> {
        boolean onClick(DialogBuilder builder, CLICK click, T msg);
    }

    public interface DialogItemMultiClick<T> {
        boolean onClick(DialogBuilder builder, CLICK click);

        boolean onItemClick(DialogBuilder builder, CLICK click, List<T> selected);
    }

    private String bizTag;          //业务标识

    private TYPE buildType;         //弹窗类型

    public DialogBuilder(Context context, TYPE type) {
        this.context = new WeakReference<>(context);
        this.buildType = type;
    }

    public DialogBuilder(Context context, String bizTag, TYPE type) {
        this.context = new WeakReference<>(context);
        this.bizTag = bizTag;
        this.buildType = type;
    }

    public static DialogBuilder create(Context context, TYPE type) {
        return new DialogBuilder(context, type);
    }

    public static DialogBuilder create(Context context, String bizTag, TYPE type) {
        return new DialogBuilder(context, bizTag, type);
    }

    public void setHasAttachLifecycle(boolean hasAttachLifecycle) {
        this.hasAttachLifecycle = hasAttachLifecycle;
    }

    public boolean isHasAttachLifecycle() {
        return hasAttachLifecycle;
    }

    /**
     * 默认为true
     * @param dismissOnPause true or false
     * @return
     */
    public DialogBuilder<T> setDismissOnPause(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
        return this;
    }

    public boolean isDismissOnPause() {
        return dismissOnPause;
    }


    public DialogBuilder<T> setItemClick(DialogItemClick<T> itemClick) {
        this.itemClick = itemClick;
        return this;
    }

    public DialogBuilder<T> setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public DialogBuilder<T> setConfirmColor(int color) {
        this.confirmColor = color;
        return this;
    }

    public Integer getCancelColor() {
        return cancelColor;
    }

    public Integer getConfirmColor() {
        return confirmColor;
    }

    public DialogBuilder<T> setClickListener(DialogClick clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public DialogBuilder<T> setInputDialogClick(InputDialogClick<T> inputDialogClick) {
        this.inputDialogClick = inputDialogClick;
        return this;
    }

    public DialogBuilder<T> setItemMultiClick(DialogItemMultiClick<T> itemMultiClick) {
        this.itemMultiClick = itemMultiClick;
        return this;
    }

    public DialogBuilder<T> setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public DialogBuilder<T> setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public DialogBuilder<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder<T> setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
        return this;
    }

    public String getHintTxt() {
        return hintTxt;
    }

    public DialogBuilder<T> setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getCancel() {
        return cancel;
    }

    /**
     * Example: with both clickListener and itemClick set, a confirm reaches only clickListener and
     * its return value is returned; with none set, the result is false.
     */
    public boolean onConfirm() {
        if (clickListener != null) {
            return clickListener.onClick(this, CLICK.TYPE_CONFIRM);
        }
        if (itemClick != null) {
            return itemClick.onClick(this, CLICK.TYPE_CONFIRM);
        }
        if (itemMultiClick != null) {
            return itemMultiClick.onClick(this, CLICK.TYPE_CONFIRM);
        }
        return false;
    }

    /**
     * Only itemMultiClick receives the selection, tagged TYPE_CONFIRM; the result is false when it
     * is not set.
     */
    public boolean onMultiSelect(List<T> select) {
        if (itemMultiClick != null) {
            return itemMultiClick.onItemClick(this, CLICK.TYPE_CONFIRM, select);
        }
        return false;
    }

    /**
     * Returns false when no InputDialogClick is set, so the typed input then goes nowhere.
     */
    public boolean onInputConfirm(T msg) {
        if (inputDialogClick != null) {
            return inputDialogClick.onClick(this, CLICK.TYPE_CONFIRM, msg);
        }
        return false;
    }

    public InputDialogClick<T> getInputDialogClick() {
        return inputDialogClick;
    }

    public boolean onCancel() {
        if (clickListener != null) {
            return clickListener.onClick(this, CLICK.TYPE_CANCEL);
        }
        if (itemClick != null) {
            return itemClick.onClick(this, CLICK.TYPE_CANCEL);
        }
        if (itemMultiClick != null) {
            return itemMultiClick.onClick(this, CLICK.TYPE_CANCEL);
        }
        return false;
    }

    public boolean onDismiss() {
        if (clickListener != null) {
            return clickListener.onClick(this, CLICK.TYPE_DISMISS);
        }
        if (itemClick != null) {
            return itemClick.onClick(this, CLICK.TYPE_DISMISS);
        }
        if (itemMultiClick != null) {
            return itemMultiClick.onClick(this, CLICK.TYPE_DISMISS);
        }
        return false;
    }

    /**
     * Only itemClick receives item taps; a builder with only clickListener set gets false here.
     */
    public boolean onItemClick(int position, T object) {
        if (itemClick != null) {
            return itemClick.onItemClick(this, CLICK.TYPE_ITEM, position, object);
        }
        return false;
    }

    /**
     * May return null after the context is collected, so callers need a null check.
     */
    public Context getContext() {
        return context.get();
    }

    public DialogClick getClickListener() {
        return clickListener;
    }

    public DialogItemClick<T> getItemClick() {
        return itemClick;
    }

    public String getBizTag() {
        return bizTag;
    }

    public TYPE getBuildType() {
        return buildType;
    }

    /**
     * Each call creates a new adapter around the given dialog and this builder.
     */
    public IDialog buildDialog(Dialog dialog) {
        return new DefaultDialogAdapter(this, dialog);
    }


    /**
     * The progress adapter takes its Dialog from the given progress object and forwards
     * setProgress calls to that object.
     */
    public <P extends IProgressDialog> IProgressDialog buildProgressDialog(P pBuilder) {
        return new DefaultProgressDialogAdapter<>(this, pBuilder);
    }
}
