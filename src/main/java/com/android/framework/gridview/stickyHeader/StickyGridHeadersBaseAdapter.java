/*
 * ListAdapter that also reports a header count, how many items each header covers, and each
 * header's view.
 */
package com.android.framework.gridview.stickyHeader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {
	public int getNumHeaders();

	public int getCountForHeader(int header);

	public View getHeaderView(int position, View convertView, ViewGroup parent);
}
