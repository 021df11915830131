package com.calverex.smart.ipc.panelmore.utils;

import java.util.List;

/**
 * The configList.json asset: the camera setting items in the order the settings page shows them.
 * An entry with bind types stands for a group whose spacer is shown when one of those items is.
 */
public class ConfigListBean {

    private List<CameraSettingIndexBean> cameraSettingIndex;

    public List<CameraSettingIndexBean> getCameraSettingIndex() {
        return cameraSettingIndex;
    }

    public void setCameraSettingIndex(List<CameraSettingIndexBean> cameraSettingIndex) {
        this.cameraSettingIndex = cameraSettingIndex;
    }

    public static class CameraSettingIndexBean {

        private String type;

        private List<String> bindTypes;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getBindTypes() {
            return bindTypes;
        }

        public void setBindTypes(List<String> bindTypes) {
            this.bindTypes = bindTypes;
        }
    }
}
