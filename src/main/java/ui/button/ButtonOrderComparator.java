package ui.button;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Orders buttons by checked state, then by pressed state (false before true), then by position in the group.
 * The casts throw for items that are not MaterialButton.
 */
public final class ButtonOrderComparator implements Comparator {

    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        MaterialButton aButton = (MaterialButton) o1;
        MaterialButton bButton = (MaterialButton) o2;

        int result = Boolean.valueOf(aButton.isChecked()).compareTo(bButton.isChecked());
        if (result != 0) {
            return result;
        }

        // Check pressed
        result = Boolean.valueOf(aButton.isPressed()).compareTo(bButton.isPressed());
        if (result != 0) {
            return result;
        }

        // Check view order
        return (Integer.valueOf(group.indexOfChild(aButton))).compareTo(group.indexOfChild(bButton));
    }
}
