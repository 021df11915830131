package com.dravafen.baby.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The rows of a settings list: each row map's values under the given keys go into the text views of
 * the given ids.
 */
public class TextListAdapter extends SimpleAdapter {

    public TextListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
                           int[] to) {
        super(context, data, resource, from, to);
    }
}
