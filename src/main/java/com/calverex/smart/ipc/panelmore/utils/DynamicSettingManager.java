/*
 * Orders camera setting functions by the position list in the configList.json asset and turns the
 * supported ones into displayable rows. initIndex parses the asset into indexMap, which holds the
 * position of each type, and into emptyTagMap, which links bound types to a placeholder slot.
 * getSortedDisplayItem and isDynamicConfigExist both call initIndex first, so whichever of them
 * runs first reads the asset. The singleton keeps this state for the life of the process.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.AssetUtils;
import com.calverex.smart.ipc.panelmore.func.FuncEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicSettingManager {

    private Map<String, Integer> indexMap;
    private Map<String, String> emptyTagMap;

    private boolean init = false;

    private static class Holder{
        private static final DynamicSettingManager manager = new DynamicSettingManager();
    }

    private DynamicSettingManager() {
    }

    public static DynamicSettingManager getInstance() {
        return Holder.manager;
    }

    private void initIndex(Context context) {
        if (init) {
            return;
        }

        // The flag is set before the asset is read. Later calls therefore never reread it, even
        // when this call found no usable index and left the maps null.
        init = true;
        String json = AssetUtils.getJson(context, "configList.json");
        ConfigListBean configListBean = JSON.parseObject(json, ConfigListBean.class);
        if (configListBean == null) {
            return;
        }

        List<ConfigListBean.CameraSettingIndexBean> cameraSettingIndex = configListBean.getCameraSettingIndex();
        if (cameraSettingIndex == null) {
            return;
        }

        int i = 0;
        for (ConfigListBean.CameraSettingIndexBean indexBean : cameraSettingIndex) {
            String type = indexBean.getType();
            List<String> bindTypes = indexBean.getBindTypes();
            // An entry with bindTypes takes the synthetic type "empty" plus its position instead
            // of its own type, and each bound type maps to that synthetic type. For entries [A,
            // {bindTypes:[B]}, B], indexMap becomes {A:0, empty1:1, B:2} and emptyTagMap becomes
            // {B:empty1}.
            if (bindTypes != null) {
                type = "empty" + i;
                if (emptyTagMap == null) {
                    emptyTagMap = new HashMap<>();
                }
                for (String bindType : bindTypes) {
                    emptyTagMap.put(bindType, type);
                }
            }

            if(indexMap == null) {
                indexMap = new HashMap<>();
            }
            indexMap.put(type, i);
            i++;
        }
    }

    public List<IDisplayableItem> getSortedDisplayItem(Context context, List<ICameraFunc> allFunc) {
        initIndex(context);

        List<CameraFuncHolder> holders = new ArrayList<>();
        List<CameraFuncHolder> emptyHolders = null;
        Set<String> emptyExist = null;
        for (ICameraFunc func : allFunc) {
            // Without an index, every function is kept at position -1. With one, functions whose
            // type is absent from it are dropped. Unsupported functions are still held here but
            // are filtered out after sorting.
            if (indexMap == null || indexMap.containsKey(func.dynamicTypeName())) {
                holders.add(new CameraFuncHolder(func, indexMap == null ? null : indexMap.get(func.dynamicTypeName())));
                if (!func.isSupport()) {
                    continue;
                }
                if (emptyTagMap != null && emptyTagMap.containsKey(func.dynamicTypeName())) {
                    String emptyTag = emptyTagMap.get(func.dynamicTypeName());
                    if (indexMap.containsKey(emptyTag)) {
                        if (emptyExist == null) {
                            emptyExist = new HashSet<>();
                        }
                        // Each slot gets one placeholder. In the example above, a supported B adds
                        // FuncEmpty(empty1) at index 1, and a second supported type bound to the
                        // same slot adds nothing.
                        if (!emptyExist.contains(emptyTag)) {
                            emptyExist.add(emptyTag);
                            if (emptyHolders == null) {
                                emptyHolders = new ArrayList<>();
                            }
                            emptyHolders.add(new CameraFuncHolder(new FuncEmpty(emptyTag), indexMap.get(emptyTag)));
                        }
                    }
                }
            }
        }

        if (emptyHolders != null) {
            holders.addAll(emptyHolders);
        }

        Collections.sort(holders, new Comparator<CameraFuncHolder>() {
            @Override
            public int compare(CameraFuncHolder o1, CameraFuncHolder o2) {
                // Indices are either list positions or -1, so the subtraction stays small.
                // Collections.sort is stable, so holders with equal indices keep their input
                // order, for example when no index exists and all positions are -1.
                return o1.index - o2.index;
            }
        });

        List<IDisplayableItem> list = new ArrayList<>();
        for (CameraFuncHolder holder : holders) {
            if (!holder.func.isSupport()) {
                continue;
            }
            list.addAll(holder.func.getDisplayableItemClassType(context));
        }
        return list;
    }

    public boolean isDynamicConfigExist(Context context) {
        initIndex(context);
        // True only when the asset yielded at least one indexed entry.
        return indexMap != null && !indexMap.isEmpty();
    }
}
