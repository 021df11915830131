/*
 * Bottom action panel for cloud video with four rows: delete today, download, delete selected and
 * delete. showDownloadView or showDeleteView shows just one of them. The rows' layout is inflated
 * without a parent and then added as this frame's child. init caches the row references that the
 * switch methods use.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calverex.smart.ipc.camera.ui.R;

public class CameraCloudVideoOpera extends FrameLayout {

    private View mCloudOperaLayout;
    private LinearLayout cloudDeleteToday,cloudDownload,cloudDeleteSelect,cloudDelete;

    /**
     * Each constructor calls the matching super and then init, rather than chaining, so init still
     * runs once per instance.
     */
    public CameraCloudVideoOpera(Context context) {
        super(context);
        init(context);
    }

    public CameraCloudVideoOpera(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraCloudVideoOpera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the XML root's layout_ attributes. The addView below
        // then gives it FrameLayout's default params, match parent in both directions.
        mCloudOperaLayout =  inflater.inflate(R.layout.video_cloud_newui_opera_layout,null);
        cloudDeleteToday = mCloudOperaLayout.findViewById(R.id.ll_cloud_delete_today);
        cloudDownload = mCloudOperaLayout.findViewById(R.id.ll_cloud_download);
        cloudDeleteSelect = mCloudOperaLayout.findViewById(R.id.ll_cloud_delete_select);
        cloudDelete = mCloudOperaLayout.findViewById(R.id.ll_cloud_delete);
        addView(mCloudOperaLayout);

    }

    /**
     * Lookups go through the inflated child, not through this frame.
     */
    public View getChildView(int resId) {
        return mCloudOperaLayout.findViewById(resId);
    }

    public void showDownloadView(){
        // Exactly one of the four rows ends up VISIBLE; the other three are GONE and take no
        // space.
        cloudDeleteToday.setVisibility(GONE);
        cloudDownload.setVisibility(VISIBLE);
        cloudDeleteSelect.setVisibility(GONE);
        cloudDelete.setVisibility(GONE);
    }

    public void showDeleteView(){
        cloudDelete.setVisibility(VISIBLE);
        cloudDeleteToday.setVisibility(GONE);
        cloudDownload.setVisibility(GONE);
        cloudDeleteSelect.setVisibility(GONE);
    }

}
