/*
 * Callback that receives a button's id and its new checked state when that state changes.
 */
package ui.button;

public interface OnButtonCheckedListener {
    void onCheckedChanged(int checkedId, boolean isChecked);
}
