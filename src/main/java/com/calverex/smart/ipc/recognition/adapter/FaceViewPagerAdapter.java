/*
 * Feeds a ViewPager with one inflated page per FaceViewPagerItem, each page showing a scene image,
 * a face crop, a capture time and a location. instantiateItem builds a page for a position and
 * attaches it to the container. destroyItem detaches it again. isViewFromObject works because the
 * page view itself is the key object handed back to the pager. The constructor stores the caller's
 * list reference, so getCount reflects whatever that list holds at the moment of the call.
 */
package com.calverex.smart.ipc.recognition.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.adapter.item.FaceViewPagerItem;

import java.util.ArrayList;
import java.util.List;

public class FaceViewPagerAdapter extends PagerAdapter {
    private List<FaceViewPagerItem> list;
    private Context context;
    private List<View> viewList;

    public FaceViewPagerAdapter(Context context, List<FaceViewPagerItem> list) {
        this.list = list;
        this.context = context;
        viewList = new ArrayList<>();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, whose default reports every page as unchanged, so
        // notifyDataSetChanged does not rebuild pages that are already instantiated.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a new page and appends it to viewList; destroyItem takes it out again.
        View singleview = View.inflate(context, R.layout.camera_item_face_list_viewpager, null);
        DecryptImageView ivBackGround = singleview.findViewById(R.id.iv_face_item_viewpager_bg);
        DecryptImageView ivProfile = singleview.findViewById(R.id.iv_face_item_viewpager_profile);
        TextView tvTime = singleview.findViewById(R.id.tv_face_item_vipager_time);
        TextView tvLocation = singleview.findViewById(R.id.tv_face_item_vipager_location);
        FaceViewPagerItem item = list.get(position);
        // The encryption field is cast to a fastjson JSONObject. When it is absent, the two paths
        // are parsed as plain URI strings; otherwise its "key" entry decides how the images are
        // loaded.
        JSONObject enObj = (JSONObject) item.getEncryption();
        Uri bgUri = null;
        Uri profileUri = null;
        if(enObj!=null){
            String key=null;
            if(enObj.get("key")!=null){
                key = enObj.get("key").toString();
            }
            // An encryption object without a key falls back to the string overload of setImageURI,
            // and any exception there is only logged.
            if(key==null){
                try {
                    ivBackGround.setImageURI(item.getBackGround());
                    ivProfile.setImageURI(item.getProfile());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // With a key present, its bytes in the platform default charset are passed along
                // with each path so the view can decrypt the scene and face images.
                ivBackGround.setImageURI(item.getBackGround(),key.getBytes());
                ivProfile.setImageURI(item.getProfile(),key.getBytes());
            }
        }else{
            // A parse failure leaves the Uri null, and that null is still passed to the view.
            try {
                bgUri = Uri.parse(item.getBackGround());
            }catch (Exception e){
                e.printStackTrace();
            }
            ivBackGround.setImageURI(bgUri);
            try {
                profileUri = Uri.parse(item.getProfile());
            }catch (Exception e){
                e.printStackTrace();
            }
            ivProfile.setImageURI(profileUri);
        }
        // The item time is a count of seconds held as a string, and multiplying by 1000 gives
        // milliseconds: "60" becomes 60000. A null or non-numeric time throws
        // NumberFormatException here.
        tvTime.setText(CameraTimeUtil.getDayHourMinute(Long.parseLong(item.getTime())*1000));
        tvLocation.setText(item.getLocation());
        viewList.add(singleview);
        container.addView(singleview);
        return singleview;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        viewList.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own key objects, so an identity comparison is enough.
        return view == object;
    }
}
