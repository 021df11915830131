/*
 * A pull-to-refresh footer built on the library's FlipLoadingLayout. It supplies footer-specific
 * pull, release and refreshing labels from string resources and suppresses the secondary label.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.FlipLoadingLayout;
import com.dravafen.baby.R;

public class FootLoadingLayout extends FlipLoadingLayout{

	@Override
	protected String loadSubLabel(Context context, TypedArray attrs,
			com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode) {
		// Hides the secondary text view and returns null, so no secondary label string is
		// supplied.
		hideSubHeaderText1();
		return null;
	}

	public FootLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		// Adds nothing to the flip layout's pull handling.
		super.onPullImpl(scaleOfLayout);
	}

	@Override
	protected String loadPullLabel(Context context, TypedArray attrs,
			PullToRefreshBase.Mode mode) {
		// Each label is read from resources on every call, so locale-specific strings apply.
		return context.getResources().getString(R.string.pull_to_refresh_pull_foot_label);
	}

	@Override
	protected String loadRefreshingLabel(Context context, TypedArray attrs,
			PullToRefreshBase.Mode mode) {
		return context.getResources().getString(R.string.pull_to_refresh_refreshing_foot_label);
	}

	@Override
	protected String loadReleaseLabel(Context context, TypedArray attrs,
			PullToRefreshBase.Mode mode) {
		return context.getResources().getString(R.string.pull_to_refresh_release_foot_label);
	}
	
}
