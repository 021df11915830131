/*
 * Stands in for android-spinnerwheel (antistatic.spinnerwheel), which Maven Central does not serve. The items of an array, shown by their toString().
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;
    private int textSize = 24;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < items.length && items[index] != null ? items[index].toString() : null;
    }
}
