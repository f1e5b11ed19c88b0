/*
 * Click listener for dialer rows that carries its row's position, so one class serves every row;
 * onClick switches on kind and, for kind 2, reads the adapter's list and listener to hand the
 * choice back to the picker activity.
 */
package app.rules.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.DefaultDialPicker;

import model.DialerApp;

/**
 * Row click listener: kind picks the behaviour, owner and position say which row. Kind 2 (owner
 * DialerAppAdapter): returns the tapped dialer's package to the picker.
 */
public final class DialerAppClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public DialerAppClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                DialerAppAdapter adapter = (DialerAppAdapter) this.owner;
                // position is fixed when the listener is built, so it must still index the
                // adapter's apps list at tap time; a shorter list makes get throw.
                DialerApp app = (DialerApp) adapter.apps.get(this.position);
                DefaultDialPicker picker = (DefaultDialPicker) adapter.listener;
                Intent result = new Intent("DEFAULT_APP_SELECTED");
                result.putExtra("DEFAULT_DIAL_PICKER_PACKAGE_KEY", app.packageName);
                // setResult comes before finish so that the result reaches the activity that
                // started the picker.
                picker.setResult(Activity.RESULT_OK, result);
                picker.finish();
                return;
            }
            default:
                return;
        }
    }
}
