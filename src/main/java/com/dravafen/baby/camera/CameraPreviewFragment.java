/*
 * Fragment whose only real work is inflating CameraPreviewBinding as its view; the three
 * BaseFragment hooks it overrides are empty. Instances come from newInstance, which attaches an
 * empty argument Bundle.
 */
package com.dravafen.baby.camera;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.camera.databinding.CameraPreviewBinding;

public class CameraPreviewFragment extends BaseFragment<CameraPreviewBinding> {

    @Override
    protected void initSyncData() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected CameraPreviewBinding initViewBinding(ViewGroup container) {
        // With attachToParent false the binding never calls addView, so the container only shapes
        // the inflated root and is not given it here.
        return CameraPreviewBinding.inflate(getLayoutInflater(), container, false);
    }

    public static CameraPreviewFragment newInstance() {
        Bundle arguments = new Bundle();
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        // Setting an empty Bundle means getArguments() returns a bundle rather than null, so
        // callers can add values to it without a null check.
        fragment.setArguments(arguments);
        return fragment;
    }

}
