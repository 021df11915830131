package com.dravafen.fragment.set;

import android.os.Bundle;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.R;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.moresport.SportHelpFragment;

/**
 * The user manual page of the help settings, shown as the sport help pages are.
 */
public class DravaFenManulFragment extends SportHelpFragment {

	public DravaFenManulFragment() {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, RequestManager.getManualUrl());
		bundle.putString(KEY_TITLE, DravaFenApplication.INSTANCE.getString(R.string.user_manual));
		setArguments(bundle);
	}
}
