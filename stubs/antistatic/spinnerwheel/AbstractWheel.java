/*
 * Stands in for android-spinnerwheel (antistatic.spinnerwheel), which Maven Central does not serve. A wheel
 * of items (concrete here, as the layouts name it): it draws and scrolls through the com.gynb.view
 * WheelView stand-in inside it, and tells each OnWheelChangedListener when the current item changes.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.gynb.view.views.WheelAdapter;
import com.gynb.view.views.WheelView;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

public class AbstractWheel extends FrameLayout {
    private final WheelView wheel;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int currentItem;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                changed(index);
            }
        });
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewAdapter(final WheelViewAdapter adapter) {
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
                getResources().getDisplayMetrics()));
        wheel.setAdapter(new WheelAdapter<CharSequence>() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public CharSequence getItem(int index) {
                return adapter.getItemText(index);
            }

            @Override
            public int indexOf(CharSequence item) {
                for (int i = 0; i < adapter.getItemsCount(); i++) {
                    if (String.valueOf(adapter.getItemText(i)).equals(String.valueOf(item))) {
                        return i;
                    }
                }
                return -1;
            }
        });
        currentItem = wheel.getCurrentItem();
    }

    public void setCurrentItem(int index) {
        wheel.setCurrentItem(index);
        changed(wheel.getCurrentItem());
    }

    public int getCurrentItem() {
        return wheel.getCurrentItem();
    }

    public void setVisibleItems(int count) {
        wheel.setVisibleItems(count);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changed(int index) {
        int old = currentItem;
        currentItem = index;
        if (old == index) {
            return;
        }
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }
}
