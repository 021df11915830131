/*
 * Static helpers for the face-recognition list: they build the per-person menu, load a face image
 * with or without a decryption key, read a positive height from an encryption JSON object and
 * format timestamps given in seconds.
 */
package com.calverex.smart.ipc.recognition.utils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.calverex.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public final class WidgetUtil {

    private WidgetUtil() {

    }

    private static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String DEFAULT_ALGORITHM = "AES";


    /**
     * listType 1 yields edit and rename, and any other value also adds delete. Each bean's id is
     * its position, so delete is id 2 and exists only in the three-item menu.
     */
    public static ArrayList<PanelMenuBean> getCameraFaceRecognitionMenu(int listType) {
        int[] arr;
        if (listType == 1) {
            arr = new int[2];
            arr[0] = R.string.ipc_ai_fr_list_person_more_edit;
            arr[1] = R.string.ipc_ai_fr_list_person_more_rename;
        } else {
            arr = new int[3];
            arr[0] = R.string.ipc_ai_fr_list_person_more_edit;
            arr[1] = R.string.ipc_ai_fr_list_person_more_rename;
            arr[2] = R.string.ipc_ai_fr_list_person_more_delete;
        }

        ArrayList<PanelMenuBean> menus = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            PanelMenuBean bean = new PanelMenuBean();
            bean.setId(i);
            bean.setStringId(arr[i]);
            menus.add(bean);
        }

        return menus;
    }


    public static void setDecryptImage(FaceDetectItem item, DecryptImageView iv) {
        setDecryptImage(item.getEncryption(), item.getAver(), iv);
    }

    public static void setDecryptImage(Object encryptionObj, String url, DecryptImageView iv) {
        // encryptionObj must be a fastjson JSONObject, because the cast fails for any other type.
        JSONObject encryption = (JSONObject) encryptionObj;
        String key = null;
        if (encryption.get("key") != null) {
            key = encryption.getString("key");
        }

        // With no key the url is loaded plainly; a key is passed as the bytes of its string in the
        // platform default charset.
        if (key == null) {
            try {
                iv.setImageURI(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            iv.setImageURI(url, key.getBytes());
        }
    }

    public static int getHeight(Object encryptionObj) {
        JSONObject encryption = (JSONObject) encryptionObj;
        int height = -1;
        if (encryption.get("height") != null) {
            height = encryption.getInteger("height");
        }
        // A zero, negative or missing height all return -1; for example height 0 gives -1.
        if (height > 0) {
            return height;
        }

        return -1;
    }

    public static String parseTime(int timeSec) {
        // Multiplying by 1000L keeps the math in long, so 3,000,000 seconds becomes 3,000,000,000
        // ms instead of overflowing int.
        return CameraTimeUtil.parseTime(timeSec * 1000L, "yyyy-MM-dd HH:mm:ss");
    }
}
