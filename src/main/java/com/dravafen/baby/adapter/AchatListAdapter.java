/*
 * Binds a list of string-keyed maps to list rows. Each row shows the value stored under mFrom[i]
 * in the TextView with id mTo[i]. refresh swaps in a whole new mListData from one of three request
 * or transaction sources, chosen by ChartPosture, and then tells the list to redraw. getCount,
 * getItem and getView all read that same list.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.server.RequestManager;

import java.util.ArrayList;
import java.util.Map;

public class AchatListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mResource;
    private String[] mFrom;
    private int[] mTo;

    private ArrayList<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();

    private int index = 0;

    public enum ChartPosture {
        normal, posture, sit
    }

    /**
     * Instantiates a new chart list adapter.
     * 
     * @param context the context
     * @param resource the item layout resource
     * @param from the map keys to bind
     * @param to the text view ids to bind the keys to
     */
    public AchatListAdapter(Context context, int resource, String[] from,
            int[] to) {
        mResource = resource;
        mFrom = from;
        mTo = to;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * ChartPosture.normal loads page pageNo of chart data and falls back to the template list when
     * the page is null or empty. posture and sit take the posture list from the matching detail
     * data. A null posture keeps the old list but still notifies.
     */
    public void refresh(ChartPosture chartPosture, int pageNo) {
        if (chartPosture == ChartPosture.normal) {
            mListData = RequestManager.getInstance().getmChartReq().getCurrentListData(pageNo);

            if (mListData == null || mListData.size() == 0)
                mListData = RequestManager.getInstance().getmChartReq().getCurrentTemplateListData();

        } else if (chartPosture == ChartPosture.posture) {
            mListData = ServerTransaction.getInstance().getmThDetailData().getmArrayListPosture();

        } else if (chartPosture == ChartPosture.sit) {
            mListData = ServerTransaction.getInstance().getmSitDetailData().getmArrayListPosture();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A source may return null, which gives zero rows rather than a crash.
        return (mListData == null) ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate a new view if necessary.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }

        // Bind the data efficiently with the holder.
        Map<String, Object> row = mListData.get(position);
        // mFrom and mTo are paired by index, so mFrom must be at least as long as mTo. Each bound
        // value must be a CharSequence or null, since it is cast before setText. The loop counter
        // is the shared index field.
        for (index = 0; index < mTo.length; index++) {
            TextView newView = AbViewHolder.get(convertView, mTo[index]);
            newView.setText((CharSequence) row.get(mFrom[index]));
        }

        return convertView;
    }

}
