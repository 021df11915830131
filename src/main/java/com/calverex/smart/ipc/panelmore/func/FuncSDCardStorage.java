/*
 * Builds the SD card storage section of a camera settings panel from the device's storage value,
 * which is a string of numeric fields separated by vertical bars. If the device reports the
 * ipc_save_percent data point, the section is a title plus one progress item with used and
 * available percentages. Otherwise it is a title plus three rows for total, used and remaining
 * space, each with two decimals and a GB suffix. onOperate does nothing, so the rows are only for
 * display.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FuncSDCardStorage extends DpFunc {
    /**
     * Applied twice, so each raw field is divided by 1024 × 1024 before it is labelled GB.
     */
    private static final int CONVERSION_RATIO = 1024;
    private static final int STRING_LENGTH = 3;
    private static final int STRING_MAX_INDEX = 2;
    private static final int SHOW_RATIO = 100;
    public FuncSDCardStorage(IThingMqttCameraDeviceManager mThingCamera) {
        super(mThingCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStorage();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean bre, Handler handler) {

    }

    @Override
    public String getId() {
        return "FuncSDCardStorage";
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera != null ? mIThingSmartCamera.getSDCardStorageValue() : null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // The bar is escaped because split takes a regular expression, where a bare bar matches
        // the empty string and would split the value into single characters.
        String[] sdcardScapeDouble = ((String) getCurrentValue()).split("\\|");
        Boolean querySupport = false;
        if (mIThingSmartCamera != null) {
            // Stays false when there is no camera manager, which selects the three-row layout
            // below.
            querySupport = mIThingSmartCamera.querySupportByDPCode("ipc_save_percent");
        }
        if (querySupport) {
            int value = 0;
            String used = "0";
            String payload = "0";
            try {
                long all = Long.parseLong(sdcardScapeDouble[0]);
                long remainder = Long.parseLong(sdcardScapeDouble[1]);
                remainder = remainder * 100;
                // The progress bar gets a truncated integer percentage: for "1000|333" it is 33300
                // / 1000 = 33, while the text below shows 33.30.
                value = (int) (remainder / all);
                BigDecimal bigDecimal = new BigDecimal(remainder);
                // Rounds half-up to two places: "1000|250" gives 25.00, so used is "25.00" and
                // available is "75.00". If parsing or dividing throws, the zero defaults above are
                // shown.
                BigDecimal divide = bigDecimal.divide(new BigDecimal(all), 2, BigDecimal.ROUND_HALF_UP);
                final double v = divide.doubleValue();
                used = new DecimalFormat("#0.00").format(v);
                payload = new DecimalFormat("#0.00").format(100 - v);
            } catch (Exception ignored) {
            }
            list.add(DelegateUtil.generateProgressItem("", value, context.getString(R.string.ipc_used_space) + used
                    + "% / " + context.getString(R.string.ipc_available_space)
                    + payload + "%" ));
        } else {
            String[] sdcardScapeStrings = new String[STRING_LENGTH];
            for (int i = 0; i < sdcardScapeDouble.length; i++) {
                try {
                    float sdcardScape = Long.parseLong(sdcardScapeDouble[i]) * 1.0f /
                            CONVERSION_RATIO / CONVERSION_RATIO;
                    // Rounds to hundredths before formatting: 31457280 becomes 30.0, and 29.996
                    // becomes 3000 / 100 = 30.0, printed as "30.00".
                    sdcardScape = Math.round(sdcardScape * SHOW_RATIO) * 1.0f / SHOW_RATIO;
                    sdcardScapeStrings[i] = String.format(Locale.US, "%.2f", sdcardScape);
                } catch (Exception e) {
                    // A field that does not parse as a whole number becomes "None", and that skips
                    // the remaining-space step below.
                    sdcardScapeStrings[i] = "None";
                }
            }
            // Remaining space is total minus used, taken from the already rounded strings, so
            // "30.00" and "10.00" give "20.00 GB". If either field is "None", no suffixes are
            // added and the third slot keeps what the loop stored, which is null when the value
            // had only two fields.
            if (!"None".equals(sdcardScapeStrings[0]) && !"None".equals(sdcardScapeStrings[1])) {
                try {
                    sdcardScapeStrings[STRING_MAX_INDEX] = String.format(Locale.US, "%.2f", Float.parseFloat(sdcardScapeStrings[0]) - Float.parseFloat(sdcardScapeStrings[1])) + " GB";
                    sdcardScapeStrings[1] = sdcardScapeStrings[1] + " GB";
                    sdcardScapeStrings[0] = sdcardScapeStrings[0] + " GB";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_sdcard_capacity_total), sdcardScapeStrings[0], NormaItem.LOCATE.START,
                    CheckClickItem.CHECK_STATUS.NONE, false));
            list.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_sdcard_capacity_used), sdcardScapeStrings[1], NormaItem.LOCATE.MIDDLE,
                    CheckClickItem.CHECK_STATUS.NONE, false));
            list.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_sdcard_capacity_residue), sdcardScapeStrings[STRING_MAX_INDEX], NormaItem.LOCATE.END,
                    CheckClickItem.CHECK_STATUS.NONE, false));
        }
        return list;
    }
}
