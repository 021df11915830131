/*
 * Holds the list of unconfirmed faces shown in a pager, together with the index of the page the
 * user is on. initFaceList refills the list from FacePhoto beans, and getCurFaceItemId reads the
 * id at the current index. For that reason, setCurIndex has to follow the pager position after
 * each list load. getFaceViewPageItems returns the live list, so an adapter built on it sees later
 * refills.
 */
package com.calverex.smart.ipc.recognition.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.recognition.adapter.item.FaceViewPagerItem;
import com.calverex.smart.ipc.recognition.bean.FacePhoto;

import java.util.ArrayList;
import java.util.List;

public class AddFaceModel extends BaseModel {
    private List<FaceViewPagerItem> faceViewPagerItemList;
    private int curIndex = 0;
    public AddFaceModel(Context con, SafeHandler handler) {
        super(con, handler);
        faceViewPagerItemList = new ArrayList<FaceViewPagerItem>();
    }

    public List<FaceViewPagerItem> getFaceViewPageItems() {
        return faceViewPagerItemList;
    }

    public int viewPagerSize() {
        if (faceViewPagerItemList != null) {
            return faceViewPagerItemList.size();
        } else {
            return 0;
        }
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getFaceSum() {
        if (faceViewPagerItemList == null) {
            return 0;
        } else {
            return faceViewPagerItemList.size();
        }
    }

    public void setCurIndex(int index) {
        L.i("setCurIndex",""+index);
        this.curIndex = index;
    }

    /**
     * Returns "" when the index is past the end or the slot is null; for example, curIndex 3 with
     * two items yields "".
     */
    public String getCurFaceItemId() {
        if (curIndex < viewPagerSize()){
            if (faceViewPagerItemList.get(curIndex) == null) {
                return "";
            } else {
                return faceViewPagerItemList.get(curIndex).getId();
            }
        } else {
            return "";
        }
    }

    /**
     * The existing list is cleared rather than replaced, so references handed out earlier keep
     * seeing the current data. A null faceList throws in the loop.
     */
    public void initFaceList(List<FacePhoto> faceList) {
        if (faceViewPagerItemList == null) {
            faceViewPagerItemList = new ArrayList<>();
        } else {
            faceViewPagerItemList.clear();
        }

        for (FacePhoto photo : faceList) {
            FaceViewPagerItem item = convertFacePhotoToFaceViewPagerItem(photo);
            faceViewPagerItemList.add(item);
        }
    }

    /**
     * Copies the scene and face paths, creation time, device name, id and encryption into a pager
     * item, in that order.
     */
    private FaceViewPagerItem convertFacePhotoToFaceViewPagerItem(FacePhoto fp) {
        return new FaceViewPagerItem(fp.getScenePath(), fp.getFacePath(), fp.getCreateTime(), fp.getDevName(),fp.getId(),fp.getEncryption());
    }

    @Override
    public void onDestroy() {

    }
}
