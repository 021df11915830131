// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.view;

import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean;

import java.util.List;

/** The page of one known face and its captured records, grouped by day. */
public interface IFaceDetailView {
    void initList(List<FaceDetailCatalogBean> list);

    void updateList(List<FaceDetailCatalogBean> list);

    void updateName(String name);
}
