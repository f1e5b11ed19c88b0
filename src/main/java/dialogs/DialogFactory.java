/*
 * Every call builds a new untitled Dialog, chooses its layout by kind and wires only the buttons
 * set here; the caller then finds and wires the rest and calls show. The close buttons use
 * DismissDialogClickListener with a different second argument each (0, 1, 2 and 6). The rate and
 * go-pro buttons use DialogClickListener with the context and the values 1 and 0.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.dialog.DialogClickListener;
import app.listeners.DismissDialogClickListener;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

/**
 * Builds the app's popups by kind: 3 invalid number, 7 confirm delete, 8 remove the picked
 * contact, 9 call-screening info, 11 default dialer not changed, 12 rate the app, 13 number rule
 * summary, 14 contact rule summary, 15 unknown-calls rule summary, 17 go pro, 18 purchase pending,
 * 19 scheduled rule summary.
 * Callers look up and wire the confirm and cancel views; the factory wires the close buttons that
 * no caller wires, the go-pro button (opens the pro screen) and the rate button. The dialog is
 * returned unshown.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static Dialog create(Context context, int kind) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (kind) {
            case 3:
                dialog.setContentView(R.layout.dialog_invalid_number);
                dialog.findViewById(R.id.popup_invalid_number_ok_cta).setOnClickListener(new DismissDialogClickListener(dialog, 0));
                break;
            case 7:
                dialog.setContentView(R.layout.dialog_confirm_delete);
                // Kinds 7, 8, 9, 13, 14, 15, 18 and 19 only set a layout, so every button on them
                // is the caller's to wire.
                break;
            case 8:
                dialog.setContentView(R.layout.dialog_confirm_remove_contact);
                break;
            case 9:
                dialog.setContentView(R.layout.dialog_call_screening_info);
                break;
            case 11:
                dialog.setContentView(R.layout.dialog_default_dialer_error);
                dialog.findViewById(R.id.popup_default_dialer_ok_cta).setOnClickListener(new DismissDialogClickListener(dialog, 1));
                break;
            case 12:
                dialog.setContentView(R.layout.dialog_rate_app);
                dialog.findViewById(R.id.popup_rate_app_cta).setOnClickListener(new DialogClickListener(context, dialog, 1));
                dialog.findViewById(R.id.popup_rate_app_later_cta).setOnClickListener(new DismissDialogClickListener(dialog, 2));
                break;
            case 13:
                dialog.setContentView(R.layout.dialog_confirm_rule);
                break;
            case 14:
                dialog.setContentView(R.layout.dialog_confirm_rule_contact);
                break;
            case 15:
                dialog.setContentView(R.layout.dialog_confirm_rule_unknown);
                break;
            case 17:
                dialog.setContentView(R.layout.dialog_go_pro);
                dialog.findViewById(R.id.go_pro_popup_cta).setOnClickListener(new DialogClickListener(context, dialog, 0));
                dialog.findViewById(R.id.go_pro_popup_close_cta).setOnClickListener(new DismissDialogClickListener(dialog, 6));
                break;
            case 18:
                dialog.setContentView(R.layout.dialog_pro_pending);
                break;
            case 19:
                dialog.setContentView(R.layout.dialog_confirm_dnd_rule);
                break;
            default:
                // Kinds missing from the switch, such as 1, 2, 10 or 16, throw here rather than
                // return an empty dialog.
                throw new IllegalArgumentException("Unknown dialog kind " + kind);
        }
        return dialog;
    }

    /** The same as create. */
    public static Dialog createDialog(Context context, int kind) {
        // Passes straight to create, so both names accept the same kinds and throw on the same
        // ones.
        return create(context, kind);
    }
}
