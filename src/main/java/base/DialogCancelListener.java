/*
 * Cancel listener for dialogs: onCancel switches on kind and acts on owner, and every kind other
 * than 2 does nothing.
 */
package base;

import android.content.DialogInterface;

import app.dnd.SettingsSwitchListener;

/**
 * A dialog's cancel listener: kind picks the behaviour and owner is what it acts on. Kind 2
 * (owner SettingsSwitchListener): cancelling the call-screening info dialog turns the switch back
 * off.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    public DialogCancelListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 2:
                ((SettingsSwitchListener) this.owner).fragment.callScreeningSwitch.setChecked(false);
                return;
            default:
                return;
        }
    }
}
