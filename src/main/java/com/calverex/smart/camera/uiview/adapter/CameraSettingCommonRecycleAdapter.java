/*
 * Settings-list RecyclerView adapter that picks a view delegate for each IDisplayableItem from a
 * fixed set of built-in delegates plus any delegates registered externally. The constructor
 * registers every delegate in a set order and gives each the shared context and, for interactive
 * item types, the shared OnItemOperateListener. The adapterdelegates delegates manager assigns
 * view types in the order delegates are added, and for each item it uses the first delegate that
 * accepts it. The items themselves are supplied as a list through setItems.
 */
package com.calverex.smart.camera.uiview.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.camera.uiview.adapter.delegate.BottonUpdateDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ButtonItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ButtonMessageDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.CheckItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ClickStatusItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ClickTitleAndIconWithRedDotDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ClickTitleAndTipItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.DelegateWrapper;
import com.calverex.smart.camera.uiview.adapter.delegate.GridListAdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ProgressBarItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SeekBarItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SeekBarSubItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SeekBarWithTitleItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SpaceItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SwitchItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SwitchWithSubTitleItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.TextItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.TitleItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.UpdatingDelegate;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;

import java.util.List;

/**
 * @describe 统一设置项adapter
 */
public class CameraSettingCommonRecycleAdapter extends ListDelegationAdapter<List<IDisplayableItem>> {

    /**
     * Each addDelegate call takes the next view type number, so this order decides which delegate
     * wins when more than one would accept the same item.
     */
    public CameraSettingCommonRecycleAdapter(Context context, OnItemOperateListener listener) {
        // click text item
        delegatesManager.addDelegate(new ClickStatusItemDelegate(context, listener));

        // check item
        delegatesManager.addDelegate(new CheckItemDelegate(context, listener));
        // button_message
        delegatesManager.addDelegate(new ButtonMessageDelegate(context, listener));
        // updating
        delegatesManager.addDelegate(new UpdatingDelegate(context));
        // bottom update
        delegatesManager.addDelegate(new BottonUpdateDelegate(context, listener));
        // space
        delegatesManager.addDelegate(new SpaceItemDelegate(context));
        // grid
        delegatesManager.addDelegate(new GridListAdapterDelegate(context, listener));
        // click title with tip item
        delegatesManager.addDelegate(new ClickTitleAndTipItemDelegate(context, listener));
        //switch item
        delegatesManager.addDelegate(new SwitchItemDelegate(context, listener));
        //switch with subtitle item
        delegatesManager.addDelegate(new SwitchWithSubTitleItemDelegate(context, listener));
        //titleItem
        delegatesManager.addDelegate(new TitleItemDelegate(context));
        //buttonItem
        delegatesManager.addDelegate(new ButtonItemDelegate(context,listener));
        // The updating, space and title delegates above take only the context; this one and the
        // remaining built-in delegates also receive the listener.
        delegatesManager.addDelegate(new TextItemDelegate(context, listener));
        delegatesManager.addDelegate(new SeekBarItemDelegate(context, listener));
        delegatesManager.addDelegate(new SeekBarSubItemDelegate(context, listener));
        delegatesManager.addDelegate(new SeekBarWithTitleItemDelegate(context, listener));
        delegatesManager.addDelegate(new ProgressBarItemDelegate(context, listener));
        delegatesManager.addDelegate(new ClickTitleAndIconWithRedDotDelegate(context, listener));
        // 外部注册的 delegate, 是一个完全自定义 view delegate
        for (IThingCameraSettingItemViewDelegate delegate : DynamicSettingManagerV2.getInstance().getOuterDelegateSet()) {
            delegatesManager.addDelegate(new DelegateWrapper(delegate));
        }
    }


    @Override
    public void setItems(List<IDisplayableItem> items) {
        // Stores the list through the base class only; nothing here notifies the adapter, so
        // callers refresh the view themselves.
        super.setItems(items);
    }
}
