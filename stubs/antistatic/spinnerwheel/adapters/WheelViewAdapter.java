/*
 * Stands in for android-spinnerwheel (antistatic.spinnerwheel), which Maven Central does not serve. The items a wheel shows, and the size of their text.
 */
package antistatic.spinnerwheel.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);

    /** The text size in sp. */
    int getTextSize();
}
