/*
 * Drives a screen that pages through the current home's unconfirmed faces and lets the user accept
 * or reject each one. initList fetches the list through AIBusiness, stores it in AddFaceModel and
 * asks the view to set up its pager, which leads to initViewPager. agreeOrRefuseAdd then sends a
 * decision for the model's current item and asks the view to move on. The model's current index,
 * kept in step by the page listener, is the state shared by paging and the confirm call.
 */
package com.calverex.smart.ipc.recognition.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.uiview.view.ProgressLine;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.recognition.adapter.FaceViewPagerAdapter;
import com.calverex.smart.ipc.recognition.bean.FacePhoto;
import com.calverex.smart.ipc.recognition.business.AIBusiness;
import com.calverex.smart.ipc.recognition.model.AddFaceModel;
import com.calverex.smart.ipc.recognition.view.IFaceAddView;
import com.calverex.smart.ipc.camera.multi.widget.InterceptViewPager;

import java.util.ArrayList;

public class FaceAddPresenter extends BasePresenter {
    private IFaceAddView mView;
    /**
     * Holds the face list and the current index; it is built with the inherited mHandler.
     */
    private AddFaceModel addFaceModel;
    private Context context;

    public FaceAddPresenter(Context context, IFaceAddView iCameraAddFaceView) {
        super(context);
        this.context = context;
        this.mView = iCameraAddFaceView;
        addFaceModel = new AddFaceModel(context, mHandler);
    }

    /**
     * 初始化ViewPage
     */
    public void initViewPager(InterceptViewPager viewPager, final ProgressLine mProgressLine) {
        FaceViewPagerAdapter faceViewPagerAdapter = new FaceViewPagerAdapter(context, addFaceModel.getFaceViewPageItems());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(faceViewPagerAdapter);
        // The counter starts at the model's 0-based index plus one, so index 0 of 5 items shows as
        // 1 of 5.
        this.mView.setStringCount(addFaceModel.getFaceSum(), addFaceModel.getCurIndex() + 1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position + 1 is evaluated before the empty string is appended, so page 0 logs
                // "1", not "01".
                L.i("onPageSelected", position + 1 + "");
                // Progress and counter are 1-based while the model keeps the 0-based position, so
                // the next confirm call targets the page now shown.
                mProgressLine.setTarget(position + 1);
                mView.setStringCount(addFaceModel.getFaceSum(), position + 1);
                addFaceModel.setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mProgressLine.setSum(addFaceModel.viewPagerSize());
    }

    /**
     * 初始化列表
     */
    public void initList() {
        AIBusiness business = new AIBusiness();
        business.getUnConfirmFace(FamilyManagerUtils.getCurrentHomeId(), new Business.ResultListener<ArrayList<FacePhoto>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FacePhoto> authorizeBeanArrayList, String apiName) {
                L.i("initNewFaceList", "failed");
                mView.showError();
                // Without a list there is nothing to page through, so a failed load closes the
                // screen after the error is shown.
                closePage();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FacePhoto> authorizeBeanArrayList, String apiName) {
                L.i("initNewFaceList", "Success");
                // The model must be filled before the view builds its pager, because initViewPager
                // reads the items and counts from it.
                addFaceModel.initFaceList(authorizeBeanArrayList);
                mView.initViewPager();
            }
        });
    }

    /**
     * 同意或拒绝添加
     *
     * @param isAggee true 同意  false 拒绝
     */
    public void agreeOrRefuseAdd(final boolean isAggee) {
        // true maps to type 1 and false to type 2 in the confirmFace call.
        int type = isAggee ? 1 : 2;
        // An item whose id is null or empty is skipped without a server call, and the view just
        // moves to the next page.
        if (TextUtils.isEmpty(addFaceModel.getCurFaceItemId())) {
            mView.scrollToNext();
            return;
        }
        AIBusiness business = new AIBusiness();
        business.confirmFace(FamilyManagerUtils.getCurrentHomeId(), addFaceModel.getCurFaceItemId(), type,
                "", "", new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                        L.i("aggreeOrRefuseAdd", "Failed");
                        // A failure that carries a response shows its server message, otherwise a
                        // generic error is shown; scrollToNext is not called, so the same face
                        // stays current.
                        if (businessResponse != null) {
                            mView.showErrorStr(businessResponse.getErrorMsg());
                        } else {
                            mView.showError();
                        }

                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                        L.i("aggreeOrRefuseAdd", "Success");
                        mView.scrollToNext();
                    }
                });
    }

    public void closePage() {
        mView.closeActivity();
    }

    @Override
    public void onDestroy() {
        if (addFaceModel != null) {
            addFaceModel.onDestroy();
        }
        super.onDestroy();
    }
}
