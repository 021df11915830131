package com.android.framework.gallery;

import android.view.View;
import android.widget.Adapter;

/**
 * An adapter view of the gallery: what its item listeners are handed as the view their item is in.
 */
public interface EcoGalleryAdapterView<T extends Adapter> {

    T getAdapter();

    int getSelectedItemPosition();

    interface OnItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }

    interface OnItemSelectedListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }
}
