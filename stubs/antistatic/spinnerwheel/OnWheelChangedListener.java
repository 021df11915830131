/*
 * Stands in for android-spinnerwheel (antistatic.spinnerwheel), which Maven Central does not serve. Told when the current item of a wheel changes.
 */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
