/*
 * Builds the advanced settings screen: a two-row list showing the current app language and the
 * device's default time zone ID, plus a title bar whose back arrow calls the host's onBackPressed.
 * Rows are HashMaps keyed "itemstitle" and "itemstext", which TextListAdapter binds to the
 * matching text views. Tapping row 0 opens a single-choice dialog offering Chinese and English.
 * Choosing one changes the app language through DravaFenApplication and recreates the activity,
 * which rebuilds this screen with the new strings. Both the dialog's preselection and the row text
 * come from getCurrentLanguage.
 */
package com.dravafen.fragment.set;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.activity.DravaFenMainActivity;
import com.dravafen.baby.adapter.TextListAdapter;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class DravaFenHighSettingFragment extends CommonTitleFragment implements OnItemClickListener, OnItemLongClickListener {

	private ImageView arrow_left = null;
	private ListView mListView = null;
	// Row data behind myListViewAdapter. It is filled once by show_setting_list and emptied in
	// onDestroy.
	private List<Map<String, Object>> list = null;// 列表数据
	private TextListAdapter myListViewAdapter = null;// 自定义适配器

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dravafen_setting_high_fragment_layout, null);
		mListView = (ListView) view.findViewById(R.id.mListView);
		list = new ArrayList<Map<String, Object>>();
		// The key array and the id array are paired by index, so each map's "itemstitle" goes to
		// R.id.itemstitle and its "itemstext" goes to R.id.itemstext.
		myListViewAdapter = new TextListAdapter(DravaFenApplication.INSTANCE, list, R.layout.dravafen_list_layout, new String[] { "itemstitle", "itemstext" },
				new int[] { R.id.itemstitle, R.id.itemstext });

		mListView.setAdapter(myListViewAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the language row reacts. Position 1, the time-zone row, has no action.
				if (position == 0) {

					// This cast needs the host to be a DravaFenMainActivity; any other host throws
					// ClassCastException.
					AlertDialog.Builder builder = new AlertDialog.Builder((DravaFenMainActivity) getActivity());
					String[] items = new String[] { getResources().getString(R.string.setting_high_lang_zh), getResources().getString(R.string.setting_high_lang_en) };
					int checkedItem = 0;
					// Locale.CHINESE.getLanguage() is "zh", so any Chinese locale (zh_CN, zh_TW)
					// preselects item 0. Every other language preselects item 1, English.
					boolean languageZH = Locale.CHINESE.getLanguage().equals(getCurrentLanguage());
					if (languageZH) {
						checkedItem = 0;
					} else {
						checkedItem = 1;
					}
					builder.setSingleChoiceItems(items, checkedItem, new AlertDialog.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// which is the index into items, so 0 maps to "zh" and 1 to "en".
							// recreate rebuilds the activity so its resources load for the chosen
							// language.
							if (which == 0) {
								DravaFenApplication.changeAppLanguage("zh");
								getActivity().recreate();

							} else if (which == 1) {

								DravaFenApplication.changeAppLanguage("en");
								getActivity().recreate();
							}
						}
					}).setNegativeButton("", null).show();
				}
			}
		});
		// Fills the rows after setAdapter, while the view is still being built and before it is
		// returned to the base class.
		show_setting_list();
		return view;
	}

	private void show_setting_list() {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("itemstitle", getResources().getString(R.string.setting_high_lang));
		// Uses the same "zh" test as the dialog, so the row text and the dialog's preselected item
		// always agree.
		boolean languageZH = Locale.CHINESE.getLanguage().equals(getCurrentLanguage());
		if (languageZH) {
			map.put("itemstext", getResources().getString(R.string.setting_high_lang_zh));
		} else {
			map.put("itemstext", getResources().getString(R.string.setting_high_lang_en));
		}
		list.add(map);
		map = new HashMap<String, Object>();
		TimeZone tz = TimeZone.getDefault();
		// Concatenating with "" makes the value a String. The ID has the region/city form, e.g.
		// "Europe/Berlin".
		String timeValue = "" + tz.getID();
		map.put("itemstitle", getResources().getString(R.string.setting_high_time));
		map.put("itemstext", timeValue);
		list.add(map);
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_setting_high_title_layout, null);

		// arrow
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		return maintitle;
	}

	// Static, and reads the locale from the application instance's resources rather than the host
	// activity's, so it needs no attached activity.
	private static String getCurrentLanguage() {
		Locale locale = DravaFenApplication.INSTANCE.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		return language;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the row data when the fragment is destroyed. getFragmentlistView creates a new
		// list on the next build.
		list.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
