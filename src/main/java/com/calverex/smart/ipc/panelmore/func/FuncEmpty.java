/*
 * Builds a spacer row for a dynamically ordered settings list. Its only displayable item is a
 * SpaceItem, and it has no name.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A gap between groups of rows. The tag names its place in the dynamic setting order.
 */
public class FuncEmpty extends DevFunc {
    private final String tag;

    public FuncEmpty(String tag) {
        super(0);
        this.tag = tag;
    }

    @Override
    public String getId() {
        // The tag goes into the id, so spacers with different tags get distinct ids and two with
        // the same tag share one.
        return "FuncEmpty" + tag;
    }

    @Override
    public int getNameResId() {
        // 0 is never a valid Android string resource id, so here it means the row has no name.
        return 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        res.add(new SpaceItem());
        return res;
    }

    @Override
    public String dynamicTypeName() {
        return tag;
    }
}
