package app.ui.dnd;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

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
        MutableLiveData liveData = (MutableLiveData) picker.f;
        CallRule rule = (CallRule) picker.a;
        // Buttons are checked in turn, so if several report set, the last one decides both the
        // rule type and the posted mode.
        if (((MaterialButton) picker.c).isChecked()) {
            rule.type = 5;
            liveData.setValue(RepeatMode.DAYS);
        }

        if (((MaterialButton) picker.d).isChecked()) {
            rule.type = 4;
            liveData.setValue(RepeatMode.DAILY);
        }

        if (((MaterialButton) picker.e).isChecked()) {
            rule.type = 6;
            liveData.setValue(RepeatMode.ONCE);
        }
    }

}
