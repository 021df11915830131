/*
 * Builds the body and title bar of a Bluetooth prompt screen for the CommonTitleFragment base. The
 * body fills one description from an HTML string resource, and swaps a second description when
 * charging is not allowed. The title's back arrow pops the back stack and broadcasts a hide-BLE
 * notice.
 */
package com.dravafen.fragment.me;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.model.ProductType;
import com.dravafen.fragment.CommonTitleFragment;

/**
 * @ClassName: DravaFenBleFragment
 * @Description: senseu蓝牙封装
 */
public class DravaFenBleFragment extends CommonTitleFragment {

	private BroadcastNotifier mBroadcastNotifier;

	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_bluetooth_promot, null);
		TextView textView = (TextView) view.findViewById(R.id.textView3);
		textView.setText(Html.fromHtml(getResources().getString(R.string.bluetooth_desc3)));

		// tv_desc2 is overwritten only in the no-charge case; otherwise it keeps the layout's own
		// text.
		if (!ProductType.isAllowCharge()) {
			TextView textView1 = (TextView) view.findViewById(R.id.tv_desc2);
			textView1.setText(getResources().getText(R.string.bluetooth_baby_desc2));
		}

		return view;
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		// The notifier is created here, so the back-arrow handler depends on getMainTitle having
		// run first.
		mBroadcastNotifier =new BroadcastNotifier(getActivity());
		View maintitle = inflater.inflate(R.layout.fragment_chat_title_layout, null);
		ImageView imgv_arrow = (ImageView) maintitle.findViewById(R.id.arrow_left);
		imgv_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().getSupportFragmentManager().popBackStack();
				mBroadcastNotifier.broadCastHideBle();
			}
		});

		TextView title = (TextView) maintitle.findViewById(R.id.dravafen_title);
		title.setText(R.string.bluetooth_title);
		return maintitle;
	}

}
