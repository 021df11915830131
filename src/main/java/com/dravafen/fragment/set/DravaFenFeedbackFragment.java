package com.dravafen.fragment.set;

import android.os.Bundle;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.R;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.moresport.SportHelpFragment;

/**
 * The contact (feedback) page of the help settings, shown as the sport help pages are.
 */
public class DravaFenFeedbackFragment extends SportHelpFragment {

	public DravaFenFeedbackFragment() {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, RequestManager.getFeedBackUrl());
		bundle.putString(KEY_TITLE, DravaFenApplication.INSTANCE.getString(R.string.help_and_feedback));
		setArguments(bundle);
	}
}
