/*
 * Keeps the rule's repeat type and the repeat-mode LiveData in step with whichever repeat button
 * is checked, reading the buttons themselves rather than the callback arguments.
 */
package app.ui.dnd;

import androidx.lifecycle.MutableLiveData;

import model.CallRule;
import rules.RepeatMode;
import ui.button.OnButtonCheckedListener;

public final class RepeatModeListener implements OnButtonCheckedListener {
    public final RepeatSection picker;

    public RepeatModeListener(RepeatSection picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(int checkedId, boolean isChecked) {
        MutableLiveData<RepeatMode> liveData = picker.repeatMode;
        CallRule rule = picker.rule;
        // Checked in this order, so if several buttons are checked the last match wins: once over
        // daily over days.
        if (picker.daysButton.isChecked()) {
            rule.type = 5;
            liveData.setValue(RepeatMode.DAYS);
        }

        if (picker.dailyButton.isChecked()) {
            rule.type = 4;
            liveData.setValue(RepeatMode.DAILY);
        }

        if (picker.onceButton.isChecked()) {
            rule.type = 6;
            liveData.setValue(RepeatMode.ONCE);
        }
    }

}
