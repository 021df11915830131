/*
 * Base for list delegates that each handle one kind of item. A subclass decides whether an item
 * belongs to it and supplies the layout, the view holder, the data binding and an optional
 * operator. At creation, text holders receive the holder listener. On each bind the operator, made
 * once and then reused, attaches its listeners before the data is bound. The holder listener is
 * called last.
 */
package com.calverex.smart.uispec.list.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;

import java.util.List;

public abstract class BaseUIDelegate<T extends IUIItemBean, V extends RecyclerView.ViewHolder> extends AdapterDelegate<List<IUIItemBean>> {

    /**
     * A flag is used instead of a null check so that generateOperator runs only once, even when it
     * returns null.
     */
    private boolean hasOperatorInit = false;

    protected Context mContext;
    private LayoutInflater mLayoutInflater;

    private IOperator mOperator;

    protected HolderViewListener<V, T> mHolderViewListener;

    public interface HolderViewListener<V extends RecyclerView.ViewHolder, T extends IUIItemBean> {

        void onGetHolder(V holder, T bean);
    }

    /**
     * The inflater is built once from the context given here and is reused for every holder.
     */
    public BaseUIDelegate(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IUIItemBean> items, int position) {
        // Whether this delegate handles the position depends entirely on the subclass check of
        // that item.
        return isUIItemBeanYouT(items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The view is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        V holder = generateViewHolder(mLayoutInflater.inflate(getLayoutResId(), parent, false));
        // Only text holders get the listener, and only at creation, so a listener set later does
        // not reach existing holders.
        if (holder instanceof AbsTextViewHolder) {
            ((AbsTextViewHolder) holder).setHoldViewInterface(mHolderViewListener);
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IUIItemBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @androidx.annotation.Nullable List<Object> payloads) {
        // The operator is created on the first bind rather than in the constructor.
        if (!hasOperatorInit) {
            mOperator = generateOperator();
            hasOperatorInit = true;
        }

        if (mOperator != null) {
            mOperator.listenerBind(holder);
        }
        // These unchecked casts rely on isForViewType having matched this item to this delegate.
        updateViewHolder((V)holder, (T)items.get(position));
        // The listener sees the holder after its data has been bound.
        if (mHolderViewListener != null) {
            ((HolderViewListener) mHolderViewListener).onGetHolder(holder, items.get(position));
        }
    }

    /**
     * 判断当前是不是这个item
     * @param object 泛型item
     * @return true 属于
     */
    protected abstract boolean isUIItemBeanYouT(IUIItemBean object);

    /**
     * 对所属的viewHolder更新数据
     * @param vh ViewHolder
     */
    protected abstract void updateViewHolder(V vh, T t);

    /**
     * 处理事务
     * @return
     */
    protected abstract IOperator generateOperator();

    /**
     * Wraps the inflated layout view in the subclass holder type.
     */
    protected abstract V generateViewHolder(View view);

    /**
     * 获取资源加载的布局文件
     * @return xml res id
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * Set this before holders are created if text holders should receive the listener.
     */
    public void setHolderViewListener(HolderViewListener<V, T> holderViewListener) {
        mHolderViewListener = holderViewListener;
    }
}
