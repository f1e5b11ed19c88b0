package app.ui.dnd;

import androidx.lifecycle.c0_2;

import com.google.android.material.button.MaterialButton;

import model.CallRule;
import rules.RepeatMode;
import toggle.CheckChangeListener;

public final class RepeatModeListener implements CheckChangeListener {
    public final com.google.android.material.datepicker.d_2 picker;

    public RepeatModeListener(com.google.android.material.datepicker.d_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(int checkedId, boolean isChecked) {
        c0_2 liveData = (c0_2) picker.f;
        CallRule rule = (CallRule) picker.a;
        // Buttons are checked in turn, so if several report set, the last one decides both the
        // rule type and the posted mode.
        if (((MaterialButton) picker.c).p) {
            rule.type = 5;
            liveData.f(RepeatMode.DAYS);
        }

        if (((MaterialButton) picker.d).p) {
            rule.type = 4;
            liveData.f(RepeatMode.DAILY);
        }

        if (((MaterialButton) picker.e).p) {
            rule.type = 6;
            liveData.f(RepeatMode.ONCE);
        }
    }

}
