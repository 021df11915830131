/*
 * Extends the platform Gallery so it can also serve as an EcoGalleryAdapterView. Each listener
 * setter wraps the given listener in a platform listener that calls it with this gallery in place
 * of the platform's AdapterView argument. The view, position and id pass through unchanged.
 * Selection, scrolling and snapping stay the platform Gallery's.
 */
package com.android.framework.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * A horizontal strip of items that scrolls and snaps with the selected one in the middle (the
 * platform's Gallery), telling its item listeners of clicks and selections.
 */
@SuppressWarnings("deprecation")
public class EcoGallery extends Gallery implements EcoGalleryAdapterView<SpinnerAdapter> {

    public EcoGallery(Context context) {
        super(context);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null listener clears the platform listener instead of wrapping null.
     */
    public void setOnItemClickListener(final EcoGalleryAdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(EcoGallery.this, view, position, id);
            }
        });
    }

    public void setOnItemSelectedListener(final EcoGalleryAdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(EcoGallery.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Forwarded when the platform reports that the selection became empty, passing
                // only this gallery.
                listener.onNothingSelected(EcoGallery.this);
            }
        });
    }
}
