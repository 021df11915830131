/*
 * Settings entry for a value-added SMS push service; its label and click target are supplied from
 * outside rather than from resources. Callers should call setSupport and setInfo before the list
 * is built or clicked, because the row title and the url sent on click stay null until then. A
 * click posts the url to the given handler under the message code passed to the constructor.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;
import com.calverex.smart.ipc.panelmore.utils.ThingConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class FuncSMSService extends DevFunc {

    public static String ADD_VALUE_SMS_SERVICE_TAG = "personal_push_sms_service";

    private String title;

    private String url;

    private boolean isSupport;

    /**
     * Evaluated once per instance at construction, so this object never sees a later change in
     * either configuration source.
     */
    private final boolean isConfigSupport = ThingConfigUtils.isSupportFeaturedServiceByConfigureCenter()
            && ThingConfigUtils.isSupportFeaturedServiceByNG();

    public FuncSMSService(int msg) {
        super(msg);
    }

    @Override
    public int getNameResId() {
        // No string resource is used; the row label is the title passed to setInfo.
        return 0;
    }

    @Override
    public boolean isSupport() {
        // Both the runtime flag and the configuration checks must be true.
        return isSupport && isConfigSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public void setInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> result = new ArrayList<>();
        result.add(DelegateUtil.generateCheckClickItem(getId(), title,
                "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return result;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean bre, Handler handler) {
        // id, type and bre are ignored, so every click sends the same url.
        Message msg = Message.obtain();
        msg.what = mMsgClick;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    @Override
    public String getId() {
        return "FuncSMSService";
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.VALUE_ADD_SMS.getName();
    }
}
