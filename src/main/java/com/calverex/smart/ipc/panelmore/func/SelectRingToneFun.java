/*
 * Lets the user pick the chime ringtone held in the vth_chime_ring_tune enum data point.
 * getDisplayableItemClassType turns each allowed value in the schema range into a check row,
 * titled through getRingtoneName and checked when it equals the current string value. Each row id
 * is the data point code with the value appended. When a row is chosen, onOperate strips the code
 * back off and publishes that value to the device. Publish failures are reported to the caller's
 * Handler.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SelectRingToneFun extends DpFunc {
    /**
     * This tag is used to log each generated ringtone row.
     */
    private String TAG = "SelectRingToneFun";

    /**
     * The pattern is compiled once and shared by all instances. isNumber calls matches(), so the
     * whole string must fit the pattern, not just a prefix.
     */
    private static Pattern pattern = Pattern.compile("-?[0-9]+(\\\\.[0-9]+)?");

    public SelectRingToneFun(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.querySupportByDPCode("vth_chime_ring_tune");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        EnumSchemaExBean enumSchemaExBean = mIThingSmartCamera.querySchemaPropertyByDPCode("vth_chime_ring_tune", EnumSchemaExBean.class);
        // With no schema or no range, no rows are produced and the list is empty.
        if (null != enumSchemaExBean) {
            if (enumSchemaExBean.getRange() != null) {
                List<String> itemList = enumSchemaExBean.getRange();
                // Rows follow the schema's range order, one per allowed value.
                for (int i = 0; i < itemList.size(); i++) {
                    String itemValue = itemList.get(i);
                    String ringToneName = getRingtoneName(context, itemValue);
                    // Each name/value pair is logged at error level for every row built.
                    L.e(TAG, "getDisplayableItemClassType: ringToneName=" + ringToneName + " itemValue=" + itemValue);
                    // getCurrentValue is queried once per row. Because it returns a String, equals
                    // marks the row whose value matches it, and a null current value leaves every
                    // row unchecked.
                    CheckItem checkItem = DelegateUtil.generateCheckItem(getId() + itemValue, ringToneName, NormaItem.LOCATE.MIDDLE, itemValue.equals(getCurrentValue()));
                    res.add(checkItem);
                }

            }
        }

        return res;
    }

    // Numbered tunes up to 10 use a bundled name if one exists, otherwise a generic title
    static String getRingtoneName(Context context, String itemValue) {
        String ringToneName = "";
        // For example, "3" passes both tests, so a string resource named ipc_ringtone_3 is looked
        // up. "12" or a non-numeric value skips the lookup.
        if (isNumber(itemValue) && Integer.valueOf(itemValue) <= 10) {
            int indexStringId = Integer.valueOf(itemValue);
            int ringToneNameId = context.getResources()
                    .getIdentifier(String.format("ipc_ringtone_%s", indexStringId), "string", context.getPackageName());

            // getIdentifier returns 0 when the package has no string resource with that name.
            if (ringToneNameId != 0) {
                ringToneName = context.getString(ringToneNameId);
            } else {
                ringToneName = "";
            }

            // This also covers a resource that exists but is empty; either way the generic title
            // is used with the value filled in, e.g. tune 3 becomes the bell title formatted with
            // "3".
            if (TextUtils.isEmpty(ringToneName)) {
                ringToneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), itemValue);
            }
        } else {
            // Values above 10, or ones that fail the pattern, always use the generic bell title
            // with the raw value.
            ringToneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), itemValue);
        }

        return ringToneName;
    }

    private static boolean isNumber(String str) {
        return pattern.matcher(str).matches();
    }



    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // Ids come from getDisplayableItemClassType as getId() plus the value, so cutting off the
        // code's length recovers the value. For example, vth_chime_ring_tune4 yields "4".
        int length = getId().length();
        String value = itemId.substring(length);
        // The value is published as a String, matching the type used to read the current value.
        mIThingSmartCamera.publishDP("vth_chime_ring_tune", value, new IPublishDpsCallback() {

            @Override
            public void onPublishDpsFail(String code, String msg) {
                // Only failure is reported back, as message 102 carrying false. Success sends
                // nothing, and the handler must be non-null when this callback fires.
                handler.sendMessage(MessageUtil.getMessage(102, false));
            }

            @Override
            public void onPublishDpsSuccess() {

            }
        });
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // The value is read as a String so it compares directly with the enum range entries used
        // for the checked state.
        return mIThingSmartCamera.queryValueByDPCode("vth_chime_ring_tune", String.class);
    }

    @Override
    public String getId() {
        return "vth_chime_ring_tune";
    }
}
