/*
 * Bottom-tab host activity. Each addTabFragment call creates a FrameLayout inside the shared
 * fragment container, puts the tab's fragment in it, and gives the tab view an Integer tag holding
 * the tab index. Switching tabs toggles the visibility of these layouts instead of replacing
 * fragments. Secondary screens are added with tags prefixed by the current tab index, and
 * onBackPressed matches that prefix to decide whether to pop the back stack. The "me" icon badge
 * is refreshed at creation and on the EventBus tag "newmessage". Subclasses must assign
 * mFloatingActionMenu before calling the add…Fragment methods, which use it without a null check.
 */
package com.dravafen.baby.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.android.framework.customview.arcmenu.FloatingActionButton;
import com.android.framework.customview.arcmenu.FloatingActionMenu;
import com.dravafen.baby.R;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenControl;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class DravaFenCommonTabActivity extends FragmentActivity
				implements View.OnClickListener {
	private FrameLayout mTabFragmentContainer;
	/**
	 * Per-tab layouts, where position equals tab index.
	 */
	private ArrayList<FrameLayout> mFragmentContainers = new ArrayList<FrameLayout>(
					2);
	/**
	 * Tab views are appended only when addTabFragment receives a non-null view, so positions line
	 * up with tab indexes only if every tab supplied one.
	 */
	private ArrayList<View> mTabContainers = new ArrayList<View>(2);
	private int mTabCount = 0;
	protected BGABadgeImageView imgv_me;
	protected LinearLayout ll_me;
	protected LinearLayout ll_health;
	private static final int INVALID_TAB_INDEX = -1;
	private static final String TAG = "CommonTabActivity";
	private static final int DEFAULT_TABS = 2;
	private static final boolean DEBUG = true;
	/**
	 * Index of the visible tab, -1 until the first tab is added. It also serves as the prefix for
	 * secondary fragment tags.
	 */
	private int mCurrentIndex = INVALID_TAB_INDEX;

	protected FloatingActionMenu mFloatingActionMenu;
	protected FloatingActionButton mFloatingActionButton;
	protected View mBlurView;

	protected FrameLayout mAddFrameLayout;
	protected LinearLayout common_tabactivity_tab_container;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_tabactivity_layout);
		mTabFragmentContainer = (FrameLayout) findViewById(R.id.common_tabactivity_fragment_container);
		mBlurView = findViewById(R.id.mBlurView);
		mBlurView.setVisibility(View.GONE);
		mBlurView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideActionMenu();
			}
		});
		ll_me = (LinearLayout) findViewById(R.id.ll_me);
		imgv_me=(BGABadgeImageView) findViewById(R.id.imgv_me);
		// This must follow the imgv_me lookup, because checkMessage updates that view.
		checkMessage();
		ll_health = (LinearLayout) findViewById(R.id.ll_health);

		mAddFrameLayout = (FrameLayout) findViewById(R.id.frm);
		common_tabactivity_tab_container = (LinearLayout) findViewById(R.id.common_tabactivity_tab_container);
	}

	public void addTabFragment(View tabview, Fragment fragment, String tag) {
		// Tab tags must not start with the current index, since secondary tags are built as
		// index+tag and onBackPressed matches by that prefix. For example, with mCurrentIndex 0
		// the tag "0home" throws. Before any tab exists, the check compares against "-1".
		if (tag.startsWith(String.valueOf(mCurrentIndex))) {
			throw new IllegalArgumentException("tag name can't start with index tag="+tag+" currentInex="+mCurrentIndex);
		}
		mTabCount++;
		int lastIndex = mCurrentIndex;
		// The newest tab becomes current: after the first call mTabCount is 1 and mCurrentIndex is
		// 0; after the second, 1 and 1.
		mCurrentIndex = mTabCount - 1;
		FrameLayout layout = new FrameLayout(this);
		layout.setVisibility(View.VISIBLE);
		// Layout ids are index+1, so tab 0 gets id 1. The transaction below targets the container
		// by this id, so the layout is attached to the view tree before the commit.
		layout.setId(getLayoutIdByIndex(mCurrentIndex));
		mTabFragmentContainer.addView(layout,
						new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
										FrameLayout.LayoutParams.MATCH_PARENT));
		mFragmentContainers.add(layout);
		// Hides the previous tab so only the new layout is visible.
		if (lastIndex != INVALID_TAB_INDEX) {
			mFragmentContainers.get(lastIndex).setVisibility(View.INVISIBLE);
		}
		FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
		transaction.add(getLayoutIdByIndex(mCurrentIndex), fragment,
						tag).commit();
		if (tabview != null) {
			// onClick reads this Integer back to know which tab to select.
			tabview.setTag(mCurrentIndex);
			tabview.setOnClickListener(this);
			mTabContainers.add(tabview);
		}
	}

	private int getLayoutIdByIndex(int index) {
		return index + 1;
	}

	public  void addFragmentWithoutBottom(Fragment fragment, String tag,boolean inBackStack){
        if (mFloatingActionMenu.isOpen()) {
			mFloatingActionMenu.close(true);
		}
		// Example: with current tab 1 and tag "detail", newtag is "1detail". If a fragment already
		// holds that tag, nothing is added, so repeated calls do not stack duplicates.
		String newtag = String.valueOf(mCurrentIndex) + tag;
		if (getSupportFragmentManager().findFragmentByTag(newtag) == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_left, R.anim.slide_in_right,
					R.anim.slide_out_right);
			// The fragment goes into R.id.common_tabactivity, not into a per-tab layout.
			transaction.add(R.id.common_tabactivity, fragment, newtag);
			if (inBackStack) {
				// The back stack entry is named with the same prefixed tag.
				transaction.addToBackStack(newtag);
			}
			transaction.commit();
		}
	}
	/**
	 * Returns the same index-prefixed tag that the add methods assign, so callers can look
	 * fragments up.
	 */
	public String getTag(String tag) {
		return String.valueOf(mCurrentIndex) + tag;
	}

	/**
	 * Same steps as addFragmentWithoutBottom, with the same horizontal slide animations.
	 */
	public void addMainFragment(Fragment fragment, String tag, boolean inBackStack) {
        if (mFloatingActionMenu.isOpen()) {
			mFloatingActionMenu.close(true);
		}
		String newtag = String.valueOf(mCurrentIndex) + tag;
		if (getSupportFragmentManager().findFragmentByTag(newtag) == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_left, R.anim.slide_in_right,
					R.anim.slide_out_right);
			transaction.add(R.id.common_tabactivity, fragment, newtag);
			if (inBackStack) {
				transaction.addToBackStack(newtag);
			}
			transaction.commit();
		}
	}

	public void addMoreSportFragment(Fragment fragment, String tag, boolean inBackStack) {
        if (mFloatingActionMenu.isOpen()) {
			mFloatingActionMenu.close(true);
		}
		String newtag = String.valueOf(mCurrentIndex) + tag;
		if (getSupportFragmentManager().findFragmentByTag(newtag) == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// Uses vertical slide animations in place of the horizontal ones.
			transaction.setCustomAnimations(R.anim.slide_in_top,
					R.anim.slide_out_top, R.anim.slide_in_bottom,
					R.anim.slide_out_bottom);
			transaction.add(R.id.common_tabactivity, fragment, newtag);
			if (inBackStack) {
				transaction.addToBackStack(newtag);
			}
			transaction.commit();
		}
	}


	
	protected void selectTabFragment(int index) {
		if (DEBUG) {
			Log.d(TAG, "selectTabFragment currentIndex=" + mCurrentIndex
							+ " intent to=" + index);
		}
		// Selecting the tab that is already current does nothing.
		if (index == mCurrentIndex) {
			return;
		}
		if (mCurrentIndex != INVALID_TAB_INDEX) {
			mFragmentContainers.get(mCurrentIndex).setVisibility(View.INVISIBLE);
			if (mFloatingActionMenu != null && mFloatingActionMenu.isOpen()) {
				mFloatingActionMenu.close(true);
			}
		}
		mTabContainers.get(mCurrentIndex).setSelected(false);
		mCurrentIndex = index;
		// The target index must be valid for both mFragmentContainers and mTabContainers.
		mFragmentContainers.get(mCurrentIndex).setVisibility(View.VISIBLE);
		mTabContainers.get(mCurrentIndex).setSelected(true);
		// Selecting tab 1 posts "selected" under the EventBus tag "TAG_PULL_GOLAS" for any
		// subscribers to that tag.
		if (mCurrentIndex == 1) {
			EventBus.getDefault().post("selected", "TAG_PULL_GOLAS");
		}
	}

	public int getCurrentTabIndex() {
		return mCurrentIndex;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Only views tagged with an Integer by addTabFragment trigger a tab switch.
		if (tag instanceof Integer) {
			Integer index = (Integer) tag;
			if (index.intValue() != mCurrentIndex) {
				selectTabFragment(index);
			}
		}
	}

	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		List<Fragment> fragmentlist = manager.getFragments();
		if (fragmentlist != null) {
			// When the back stack is not empty, one entry is popped if some fragment's tag starts
			// with the current index; otherwise the activity finishes. Example: with current tab 0
			// and a fragment tagged "0detail" present, the stack is popped.
			if (manager.getBackStackEntryCount() != 0) {
				for (Fragment fragment : fragmentlist) {
					if (null != fragment) {
						String tag = fragment.getTag();
						if (tag.startsWith(String.valueOf(mCurrentIndex))) {
							manager.popBackStack();
							return;
						}
					}
				}
				finish();
			} else {
				// With an empty back stack, the app goes to the home screen instead of finishing,
				// so this activity stays alive.
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}
		} else {
			// If there is no fragment list, the default back handling applies.
			super.onBackPressed();
		}
	}

	 // Tab的点击弹框

	public void hideActionMenu() {
		if (mFloatingActionMenu != null && mFloatingActionMenu.isOpen()) {
			mFloatingActionMenu.close(true);
		}
	}
	private ProgressDialog pd;
	public void showProgressDialog() {
		// Any earlier dialog is dismissed first, so replacing pd never leaves an older dialog on
		// screen.
		cancelProgressDialog();
		pd = ProgressDialog
						.show(DravaFenCommonTabActivity.this, "", getResources()
										.getString(R.string.upgrading));
	}

	public void cancelProgressDialog() {
		if (pd != null) {
			pd.dismiss();
		}
	}

	private List<MainActivityObserver> mActivityObservers = new ArrayList<MainActivityObserver>();

	public void registerActivityObserver(
					MainActivityObserver mainActivityObserver) {
		// Duplicates, judged by equals, are ignored.
		if (mActivityObservers.indexOf(mainActivityObserver) == -1) {
			mActivityObservers.add(mainActivityObserver);
		}
	}

	public void UnregisterActivityObserver(
					MainActivityObserver mainActivityObserver) {
		if (mActivityObservers.indexOf(mainActivityObserver) != -1) {
			mActivityObservers.remove(mainActivityObserver);
		}
	}

	public static interface MainActivityObserver {
		public void confirmAckError();
	}

	protected void notifyconfirmAckError() {
		if (mActivityObservers.size() > 0) {
			// Observers are notified in registration order.
			for (MainActivityObserver mainActivityObserver : mActivityObservers) {
				mainActivityObserver.confirmAckError();
			}
		}
	}
    //接收消息
	@Subscriber(tag = "newmessage")
	private void newmessage(String msg) {
		checkMessage();
	}
    //发现是否有新消息，以显示图标提示
	private void checkMessage(){
		// The badge shows only when an account exists and the boolean stored under its uid is
		// true. That value defaults to false, so a missing value hides the badge.
		Account account = RequestManager.getInstance()
				.getmAccountReq().getAccount();
		if (account != null) {
			if ( DravaFenControl.restoreBoolean(
					account
							.getUid(), false)) {
                imgv_me.showCirclePointBadge();
			} else {
                imgv_me.hiddenBadge();
			}
		}else{
            imgv_me.hiddenBadge();
		}
	}
}
