/*
 * Shows a list of images full screen in a focusable popup over a dimmed background, using a
 * ViewPager backed by PicPreviewAdapter. The constructor builds the whole popup and opens the
 * pager at the given position. show must then be called to display it, and a tap on any image
 * dismisses it. A private helper writes image bytes to the public pictures folder and returns a
 * status message.
 */
package com.dravafen.baby.widget.picpreview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nordarel.baby.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PicPreviewPopupWindow {
    private PopupWindow picPreviewPopupWindow;
    private String remind = "";
    private View root;

    private final MultiPointerViewPager vpPicPreview;

    /**
     * root is both the parent used when inflating the layout and the anchor view that show passes
     * to showAtLocation.
     */
    public PicPreviewPopupWindow(Context context, List<String> ivList, int position, ViewGroup root) {
        if (picPreviewPopupWindow != null){
            picPreviewPopupWindow = null;
        }

        this.root = root;

        //初始化popupWindow
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupWindowView = inflater.inflate(R.layout.pop_picture_preview, root, false);
        vpPicPreview = popupWindowView.findViewById(R.id.vp_piv_preview);

        PicPreviewAdapter picPreviewAdapter = new PicPreviewAdapter(context, ivList);
        vpPicPreview.setAdapter(picPreviewAdapter);
        // Passing false skips the scroll animation, so the preview opens directly on the chosen
        // page.
        vpPicPreview.setCurrentItem(position,false);  //viewpage跳转到第position张图

        //声明popupWindow
        picPreviewPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        picPreviewPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        picPreviewPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        picPreviewPopupWindow.setOutsideTouchable(true);
        picPreviewPopupWindow.setFocusable(true);
        picPreviewPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB7000000));
        picPreviewPopupWindow.setAnimationStyle(R.style.popup_window_bottom_anim);

        picPreviewAdapter.setOnPicPreviewClickListener(new PicPreviewAdapter.OnPicPreviewClickListener() {
            @Override
            public void onPicPreviewClick() {
                // The isShowing check keeps a tap from calling dismiss on a popup that is already
                // closed.
                if (picPreviewPopupWindow.isShowing()) {
                    picPreviewPopupWindow.dismiss();
                }
            }
        });
    }

    public void show(){
        // Does nothing if no popup exists. Otherwise it centers the popup in the window of root
        // with zero offset.
        if (picPreviewPopupWindow != null){
            //显示PopupWindow
            picPreviewPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }

    // 保存方法
    private String savePicToSD(Context context, byte[] bytes) {
        // Returns one of three results: a success message with the saved file's path, a
        // not-available message when external storage is not mounted, or an empty string when any
        // step throws. A caller can therefore detect failure by the empty result.
        String message;
        try {
            //sd卡文件夹路径，和DCIM文件夹同级
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                File dirName = new File(path, "GybxApp");
                if (!dirName.exists()){
                    dirName.mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";

                File file = new File(dirName, fileName);
                FileOutputStream fout = new FileOutputStream(file);
                fout.write(bytes);
                fout.close();
                message = "图片已成功保存到："+file.getAbsolutePath();
            }
            else {
                message = "SD卡不存在或者不可读写";
            }
            return message;
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
