/*
 * Builds the camera settings row list from SDK functions plus rows supplied by the host app, and
 * holds the host's customisations. The host registers per-tag config beans for visibility, view
 * delegates or parsed item beans, and an optional sorter. processDisplayItem filters the supported
 * functions by those configs and asks outerSort for the tag order. It then emits, tag by tag,
 * either the SDK function's items or the host's row. The singleton also stores a lifecycle
 * observer and an Updater for the settings screen to fetch.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleEventObserver;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.DisplayableItemWrapper;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemSorter;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.calverex.smart.ipc.panel.api.ThingCameraSettingConfigBean;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;
import com.calverex.smart.ipc.panelmore.func.FuncDynamicTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 业务方可以配置自定义UI，可以配置排序，配置是显示/隐藏
 */
public class DynamicSettingManagerV2 {
    private IThingCameraSettingItemSorter sorter;
    /**
     * This map is null until onConfigCustomItem first runs. isConfig and processDisplayItem treat
     * null as no configuration.
     */
    private Map<String, ThingCameraSettingConfigBean> configBeanMap;
    /**
     * Maps a tag to the first delegate registered for it, while outerDelegateSet collects every
     * delegate passed in.
     */
    private Map<String, IThingCameraSettingItemViewDelegate> outerDelegateMap = new HashMap<>();
    private Set<IThingCameraSettingItemViewDelegate> outerDelegateSet = new HashSet<>();
    /**
     * Keyed by the parsed item's id, which processDisplayItem compares against the sorted tags.
     */
    private Map<String, IDisplayableItem> outerIpcViewDelegateMap = new HashMap<>();
    private LifecycleEventObserver observer;
    private Updater updater;

    private static class Holder {
        private static final DynamicSettingManagerV2 manager = new DynamicSettingManagerV2();
    }

    private DynamicSettingManagerV2() {
    }

    public static DynamicSettingManagerV2 getInstance() {
        return Holder.manager;
    }

    public void onConfigCustomItem(List<ThingCameraSettingConfigBean> configBeanList) {
        if (configBeanMap == null) {
            configBeanMap = new HashMap<>();
        }
        // Each call replaces the whole configuration. A null or empty list leaves it empty, beans
        // with empty tags are skipped, and for a repeated tag the last bean wins.
        configBeanMap.clear();
        if (configBeanList == null || configBeanList.isEmpty()) {
            return;
        }

        for (ThingCameraSettingConfigBean customItemsBean : configBeanList) {
            if (!TextUtils.isEmpty(customItemsBean.getTag())) {
                configBeanMap.put(customItemsBean.getTag(), customItemsBean);
            }
        }
    }

    public void registerViewDelegate(String tag, IThingCameraSettingItemViewDelegate delegate) {
        if (!outerDelegateMap.containsKey(tag)) {
            outerDelegateMap.put(tag, delegate);
        }
        outerDelegateSet.add(delegate);
    }

    public void registerIpcViewDelegate(String tag, SettingItemBean settingItemBean) {
        // Nothing is stored when the parser returns null. A later item with the same id replaces
        // the earlier one.
        IDisplayableItem item = SettingItemParser.parse(tag, settingItemBean);
        if (item != null) {
            outerIpcViewDelegateMap.put(item.getId(), item);
        }
    }

    /**
     * Removes the tag's mapped delegate from both the map and the set, then drops any parsed item
     * stored under the same key.
     */
    public void removeViewDelegate(String tag) {
        if (outerDelegateMap.containsKey(tag)) {
            IThingCameraSettingItemViewDelegate delegate = outerDelegateMap.get(tag);
            outerDelegateMap.remove(tag);
            outerDelegateSet.remove(delegate);
        }

        outerIpcViewDelegateMap.remove(tag);
    }

    /**
     * Returns the field itself, so callers see later registrations and removals.
     */
    public Set<IThingCameraSettingItemViewDelegate> getOuterDelegateSet() {
        return outerDelegateSet;
    }

    public IThingCameraSettingItemViewDelegate getViewDelegate(String tag) {
        return outerDelegateMap.get(tag);
    }

    public void setSorter(IThingCameraSettingItemSorter sorter) {
        this.sorter = sorter;
    }

    public ThingCameraSettingConfigBean isConfig(String tag) {
        if (!TextUtils.isEmpty(tag) && configBeanMap != null) {
            return configBeanMap.get(tag);
        }
        return null;
    }

    /**
     * 获取所有包含所传func集合当中已经声明的dynamicTag的func集合
     * @param context activity
     * @param allFunc func集合
     * @return IDisPlayableItem集合
     */
    public List<IDisplayableItem> processDisplayItem(Context context, String devId, List<ICameraFunc> allFunc) {
        List<ICameraFunc> matchCameraFuncList = new ArrayList<>();
        List<String> matchCameraFuncTagList = new ArrayList<>();
        Map<String, ICameraFunc> matchCameraFuncMap = new HashMap<>();
        for (ICameraFunc func : allFunc) {
            String dynamicTag = func.dynamicTypeName();
            // Functions with no tag or no support never reach the output. A config bean marked
            // invisible hides its tag, and a tag with no bean stays visible.
            if (TextUtils.isEmpty(dynamicTag)
                    || !func.isSupport()) {
                continue;
            }

            if (configBeanMap != null) {
                ThingCameraSettingConfigBean bean = configBeanMap.get(dynamicTag);
                if (bean != null && !bean.isVisible()) {
                    continue;
                }
            }

            //来自sdk自身的可显示的Func
            matchCameraFuncList.add(func);
            matchCameraFuncTagList.add(dynamicTag);
            // When two functions share a tag, the later one replaces the earlier in this map, and
            // only the later one can be shown.
            matchCameraFuncMap.put(dynamicTag, func);
        }

        //获取业务方的所有自定义Func
        List<String> sortedFuncTags = outerSort(devId);

        List<IDisplayableItem> ret = new ArrayList<>();
        boolean lastItemIsTitle = false;
        // Output order comes only from the sorted tag list. A supported function whose tag the
        // sorter leaves out is not shown. Because a function's map entry is removed once it is
        // used, an SDK function appears at most once even if a tag repeats.
        for (String tag: sortedFuncTags) {
            ICameraFunc func = null;
            if (matchCameraFuncMap.containsKey(tag)) {
                func = matchCameraFuncMap.get(tag);
                matchCameraFuncMap.remove(tag);

                boolean currentItemIsTitle = func instanceof FuncDynamicTitle;
                // Only the single last item is removed, so this drops the previous title only when
                // that title added exactly one item. Outer items added between two titles reset
                // lastItemIsTitle.
                if (currentItemIsTitle && lastItemIsTitle) {
                    //去掉连续的两个标题，避免重复显示
                    ret.remove(ret.size() - 1);
                }
                ret.addAll(func.getDisplayableItemClassType(context));
                // For tags [T1, T2] that are both titles and yield one item each, ret becomes [t1]
                // and then [t2], so only the second title remains.
                lastItemIsTitle = currentItemIsTitle;
            } else {
                // A view delegate registered for a tag takes precedence over a parsed item with
                // the same key. Either kind is emitted again if the tag repeats.
                if (outerDelegateMap.containsKey(tag)) {
                    IThingCameraSettingItemViewDelegate delegate = DynamicSettingManagerV2.getInstance().getViewDelegate(tag);
                    if (delegate != null) {
                        ret.add(new DisplayableItemWrapper(tag, delegate.getClass().getName()));
                        lastItemIsTitle = false;
                    }
                    continue;
                }

                if (outerIpcViewDelegateMap.containsKey(tag)) {
                    ret.add(outerIpcViewDelegateMap.get(tag));
                    lastItemIsTitle = false;
                    continue;
                }
            }
        }
        return ret;
    }

    /**
     * 如果配置了自定义排序，则返回按自定义排序顺序返回，否则，按照枚举定义顺序返回。
     * 在配置了自定义排序的情况下，如果没显示的item，应该在排序列表中忽略掉
     * @return 自定义value集合
     */
    public List<String> outerSort(String devId) {
        List<String> sdkOriginCustomTags = getAllFuncTag();
        if (sorter != null) {
            // The sorter receives every enum tag in declaration order, and its returned list is
            // used as is. The sorter therefore decides both the order and which tags are
            // considered at all.
            return sorter.process(devId, sdkOriginCustomTags);
        } else {
            return sdkOriginCustomTags;
        }
    }

    /**
     * 获得SDK原始的
     * @return SDK已设置好的标识集合
     */
    private List<String> getAllFuncTag() {
        // Produces the tag strings in enum declaration order, which is the default row order.
        DynamicSettingItemName[] allItemNames = DynamicSettingItemName.values();
        List<String> originCustomTags = new ArrayList<>();
        for (int i = 0; i < allItemNames.length; i++) {
            originCustomTags.add(allItemNames[i].getName());
        }
        return originCustomTags;
    }

    public void addCameraSettingActivityLifeCycleObserver(LifecycleEventObserver observer) {
        // Only one observer is kept, and a later call replaces it.
        this.observer = observer;
    }

    public LifecycleEventObserver getObserver() {
        return observer;
    }

    public Updater getUpdater() {
        return updater;
    }

    /**
     * A single Updater is stored, and a later call replaces it.
     */
    public void setUpdater(Updater updater) {
        this.updater = updater;
    }

    public interface Updater{
        void update();
    }
}
