package com.dravafen.baby.setting.base;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.dravafen.baby.base.BaseActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * Base of the screens that take a picture (an avatar) with the camera or from the gallery: it is
 * the TakeResultListener that ImgSelectDialog is given, holds the TakePhoto that the dialog drives
 * and hands it the activity results. Subclasses override takeSuccess to use the picture.
 */
public class BaseTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhotoImpl takePhoto;

    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }
}
