/*
 * Fragment that shows a fixed ListView under a search box, fed from a full list filtered by text.
 * setDatas stores the full list, updateFilterData(String) keeps beans with any filter name
 * containing the text ignoring case, and the list overload pushes a ready list straight to the
 * adapter. The adapter exists only after onCreateView, so display updates before then are dropped,
 * although stored data is kept. Item taps go to the registered listener with the bean under the
 * tap.
 */
package com.calverex.smart.uispecs.component.searchview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calverex.smart.uispecs.R;

import java.util.ArrayList;
import java.util.List;

// 用于搜索框下方的固定不变的列表内容
public class SearchStaticListSupportFragment extends Fragment {

    // 全部数据, 按搜索文本从中过滤出要显示的条目
    private List<ISearchBean> allDatas = new ArrayList<>();

    private SearchListViewAdapter mAdapter;

    // 列表的item点击监听
    private OnItemSelectListener mListener;

    public interface OnItemSelectListener {

        void onItemSelect(ISearchBean bean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.uispecs_fragment_search_static_list, container, false);
        ListView listView = contentView.findViewById(R.id.lv_search_static_list);
        mAdapter = new SearchListViewAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking the gesture, so the list scrolls on its own inside
                // a scrolling parent; returning false lets the ListView handle the event as usual.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mListener) {
                    // The adapter holds only the filtered entries, so the position maps to the
                    // currently shown bean.
                    mListener.onItemSelect(mAdapter.getItem(position));
                }
            }
        });

        return contentView;
    }

    public void updateFilterData(String filter) {
        List<ISearchBean> datas = new ArrayList<>();
        // A null or empty filter leaves the result empty, which clears the list rather than
        // showing everything.
        if (!TextUtils.isEmpty(filter)) {
            for (ISearchBean bean : allDatas) {
                if (bean.getFilterName() != null) {
                    String[] arr = bean.getFilterName();
                    for (String s : arr) {
                        // Case-insensitive substring match, e.g. filter "ab" matches "xABy"; break
                        // stops a bean with several matching names from being added twice.
                        if (s.toUpperCase().contains(filter.toUpperCase())) {
                            datas.add(bean);
                            break;
                        }
                    }
                }
            }
        }
        // Before onCreateView the adapter is null and the filtered result is discarded.
        if (null != mAdapter) {
            mAdapter.setDatas(datas);
        }
    }


    public void updateFilterData(List<ISearchBean> filterDatas) {
        if (null != mAdapter) {
            mAdapter.setDatas(filterDatas);
        }
    }

    public void setDatas(List<ISearchBean> datas) {
        // Null is ignored and the previous data kept; the shown list is not refreshed here, so
        // call updateFilterData afterwards.
        if (null != datas) {
            allDatas.clear();
            allDatas.addAll(datas);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

}
