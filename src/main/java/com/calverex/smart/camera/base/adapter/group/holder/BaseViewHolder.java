/*
 * Gives RecyclerView items a chained way to look up child views by id and set their text, images,
 * backgrounds and visibility. Each lookup goes through get, which caches found views in a
 * SparseArray so repeated binds skip findViewById, and each setter returns the holder so calls can
 * be chained.
 */
package com.calverex.smart.camera.base.adapter.group.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder{

    //Cache of looked-up child views, keyed by view id
    private SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * Returns the data binding attached to the item view, or null when the view wasn't inflated
     * through data binding; the result type is whatever the caller assigns it to.
     */
    public <T extends ViewDataBinding> T getBinding(){
        return DataBindingUtil.getBinding(itemView);
    }

    /**
     * The first lookup of an id searches the item view and caches the result; a missing view is
     * cached as null, which the next call treats as a miss and searches again. The cast is
     * unchecked, so assigning to the wrong view type throws ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     Set text optimization, you can uniformly set strings or resource IDs like setText(R.id.useName, R.string.xxx)
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = get(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = get(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = get(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * set text size in scaled pixels (sp).
     */
    public BaseViewHolder setTextSize(int viewId, float pxValue) {
        TextView view = get(viewId);
        view.setTextSize(pxValue);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = get(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = get(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = get(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View v = get(viewId);
        v.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * View hidden processing
     *
     * @param viewId view Id
     * @param visible true for {@link View#VISIBLE}, false for {@link View#GONE}
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        get(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Passes the raw visibility value through, which allows View.INVISIBLE that the boolean
     * overload can't express.
     */
    public BaseViewHolder setVisible(int viewId, int visible) {
        get(viewId).setVisibility(visible);
        return this;
    }
}
