/*
 * Builds a fixed screen layout with two frames. It fills the title frame from getMainTitle and the
 * list frame from getFragmentlistView, which subclasses supply because onCreateView is final. It
 * also offers a loading dialog that shows a spinning icon and can be dismissed through
 * cancelRoundProcessDialog. The host activity has to be DravaFenCommonTabActivity for onResume to
 * work.
 */
package com.dravafen.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.utils.AlertUtils;

/**
 * @Description: 公共的TitleFragment
 */
public abstract class CommonTitleFragment extends Fragment {

	/**
	 * Both fields are replaced on every showRoundProcessDialog call, so cancelRoundProcessDialog
	 * acts only on the most recently shown dialog.
	 */
	private Dialog mDialog;
    private ImageView mImgvLoading;
    
    public AlertUtils alertUtils;
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new AlertUtils is created each time the view is built, so the field stays null until
		// onCreateView first runs.
		alertUtils=new AlertUtils();
		View layout = inflater.inflate(R.layout.common_titlefragment_layout,container, false);
		
		// The title hook runs before the list hook. A null from either hook leaves its frame
		// empty.
		View title_view = getMainTitle(inflater);
		if(title_view!=null){
			FrameLayout maintitle_container=(FrameLayout) layout.findViewById(R.id.common_tabfragment_title);
			maintitle_container.addView(title_view);
		}
		
		FrameLayout listlayout=(FrameLayout) layout.findViewById(R.id.common_titlefragment_list);
        
		View listView=getFragmentlistView(inflater, savedInstanceState);
		if(listView!=null)listlayout.addView(listView);
        
		return layout;
	}
	
	@Override
	public void onResume() {
		// The host activity must be DravaFenCommonTabActivity, or the cast throws. The action menu
		// is hidden again on every resume.
		super.onResume();
		((DravaFenCommonTabActivity)getActivity()).hideActionMenu();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
    
	/**
	 * Shows a non-cancelable dialog with a rotating loading icon
	 */
    protected final void showRoundProcessDialog() {
        mDialog = new AlertDialog.Builder(getActivity()).create();
        // Only outside touches are blocked, since setCancelable is never called here and the back
        // key can still cancel the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // The image and its rotation are attached after show(), and the image is set as the whole
        // dialog content.
        mImgvLoading = new ImageView(getActivity());
        mImgvLoading.setImageResource(R.drawable.ic_loading);
        mDialog.setContentView(mImgvLoading);
        mImgvLoading.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time));
    }
    
    /**
     * Does nothing when no dialog was ever shown or the last one is already dismissed. The
     * animation is cleared before the dialog is cancelled.
     */
    public void cancelRoundProcessDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mImgvLoading.clearAnimation();
            mDialog.cancel();
        }
    }
	
	/**
	 * 获取listview
	 * @return
	 */
	protected abstract View getFragmentlistView(LayoutInflater inflater,Bundle savedInstanceState);
	
	/**
	 * 获取主标题
	 * @return
	 */
	protected abstract View getMainTitle(LayoutInflater inflater);

}
