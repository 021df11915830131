package com.dravafen.fragment.set;

import android.os.Bundle;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.R;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.moresport.SportHelpFragment;

/**
 * The privacy policy and user agreement page of the help settings, shown as the sport help pages are.
 */
public class DravaFenHideAndagreeFragment extends SportHelpFragment {

	public DravaFenHideAndagreeFragment() {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, RequestManager.hideNetUrl());
		bundle.putString(KEY_TITLE, DravaFenApplication.INSTANCE.getString(R.string.privacy_and_service_policy));
		setArguments(bundle);
	}
}
