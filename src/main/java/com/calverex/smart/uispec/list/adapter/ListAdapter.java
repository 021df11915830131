/*
 * Adapter that hands each item to the delegate that claims it. It keeps its own list of added
 * delegates so a reload can remove exactly those before registering new ones.
 */
package com.calverex.smart.uispec.list.adapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends ListDelegationAdapter<List<IUIItemBean>> {

    private List<BaseUIDelegate> mDelegates = new ArrayList<>();

    /**
     * This appends, so calling it twice keeps both sets registered.
     */
    public void setDelegates(List<BaseUIDelegate> deletates) {
        mDelegates.addAll(deletates);
        for (BaseUIDelegate delegate : deletates) {
            delegatesManager.addDelegate(delegate);
        }
    }

    /**
     * Removes the delegates added earlier before adding the new ones, which avoids duplicate
     * registrations.
     */
    public void reloadDelegates(List<BaseUIDelegate> deletates) {
        for (BaseUIDelegate delegate : mDelegates) {
            delegatesManager.removeDelegate(delegate);
        }
        mDelegates.clear();
        setDelegates(deletates);
    }

    /**
     * Replaces the item list and refreshes the whole list at once.
     */
    public void updateDataNotify(List<IUIItemBean> dataList) {
        setItems(dataList);
        notifyDataSetChanged();
    }
}
