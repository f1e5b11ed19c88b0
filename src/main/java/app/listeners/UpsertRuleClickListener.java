/*
 * Handles the clicks of the rule add/edit screen, picking its behaviour from an integer action
 * code fixed at construction, so one class serves many buttons. Each case reads and changes the
 * activity's presenter, a `RuleFormBase`, by toggling radios, showing or hiding sections,
 * scrolling, or opening dialogs. Contact-related actions first check `READ_CONTACTS` and, if it is
 * missing, request it with a distinct request code (102 or 101) so the activity's permission
 * callback can tell the two flows apart. Otherwise they proceed at once.
 */
package app.listeners;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import app.rule.upsert.NewRuleForm;
import app.rule.upsert.RuleFormBase;
import app.ui.dnd.DndClickListener;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import androidx.core.app.ActivityCompat;

import dialogs.DialogFactory;

public final class UpsertRuleClickListener implements View.OnClickListener {
    public final UpsertRuleActivity activity;
    public final int action;



    public UpsertRuleClickListener(UpsertRuleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Codes 0 and 1 both pick silence. Code 12 and any code not listed pick reject.
        switch (action) {
            case 0:
                activity.presenter.chooseSilence();
                break;
            case 1:
                activity.presenter.chooseSilence();
                break;
            case 2:
            case 3:
                // For codes 2 and 3, nothing happens unless the presenter is a `NewRuleForm`.
                if (activity.presenter instanceof NewRuleForm) {
                    NewRuleForm form = (NewRuleForm) activity.presenter;
                    Context context = activity.getApplicationContext();
                    boolean permitted = context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                            == PackageManager.PERMISSION_GRANTED;

                    if (!permitted) {
                        String[] permissions = new String[] {
                                Manifest.permission.READ_CONTACTS };

                        // 102 keeps this request apart from the 101 used by the contact picker in
                        // case 9.
                        int requestCode = 102;

                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    } else {
                        // With the permission already held, the form switches to unknown-number
                        // mode straight away.
                        form.showUnknownMode();
                    }
                }
                break;
            case 4:
                activity.presenter.showConfirmDialog();
                break;
            case 5:
            case 6: {
                RuleFormBase form = activity.presenter;
                form.scrollTo(form.enterNumberSection);
                // Exactly one of the three match-type radios is left checked: starts-with here,
                // and matches in cases 7 and 8.
                form.startsWithRadio.setChecked(true);
                form.matchesRadio.setChecked(false);
                form.unknownRadio.setChecked(false);
                form.showStartsWithMode();
                break;
            }
            case 7:
            case 8: {
                RuleFormBase form = activity.presenter;
                form.scrollTo(form.enterNumberSection);
                form.startsWithRadio.setChecked(false);
                form.matchesRadio.setChecked(true);
                form.unknownRadio.setChecked(false);
                form.showMatchingMode();
                break;
            }
            case 9: {
                UpsertRuleActivity activity = this.activity;
                // The action section is hidden before a contact is picked.
                activity.enterActionSection.setVisibility(View.GONE);

                boolean hasPerm = activity.getApplicationContext().checkSelfPermission(Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED;

                if (!hasPerm) {
                    ActivityCompat.requestPermissions(activity,
                            new String[] { Manifest.permission.READ_CONTACTS },
                            101);
                } else {
                    activity.pickContact();
                }

                break;
            }
            case 10:
                // Action 10 needs the presenter to be a `NewRuleForm`; with any other presenter
                // the cast throws.
                NewRuleForm presenter = (NewRuleForm) activity.presenter;

                Dialog dialog = DialogFactory.create(presenter.activity2, 8);

                // The views looked up below must exist in the layout of the dialog built with kind
                // 8, or `findViewById` returns null.
                RelativeLayout removeContactCta = dialog.findViewById
                        (R.id.popup_confirm_remove_contact_confirm_cta);

                RelativeLayout cancelCta = dialog.findViewById
                        (R.id.popup_confirm_remove_contact_cancel_cta);


                // Confirm hands the presenter and the dialog to `DndClickListener` with action 5.
                // Cancel only dismisses the dialog.
                removeContactCta.setOnClickListener(new DndClickListener(presenter, 5, dialog));

                cancelCta.setOnClickListener(new DismissDialogClickListener(dialog, 3));


                dialog.show();
                break;
            case 11:
                Context context = activity.presenter.activity;

                // On valid input the number step closes and the action step opens. The done button
                // and the validation section are hidden, and the action section slides in. Both
                // action radios are cleared so the user must choose one.
                if (activity.presenter.isValidInput()) {
                    activity.presenter.doneButton.setVisibility(View.GONE);
                    activity.presenter.validatePhoneSection.setVisibility(View.GONE);

                    activity.presenter.enterActionSection.setVisibility(View.VISIBLE);
                    activity.presenter.enterActionSection.startAnimation(
                            activity.presenter.slideUpAnimation);

                    activity.presenter.rejectRadio.setChecked(false);
                    activity.presenter.silenceRadio.setChecked(false);

                    activity.presenter.scrollTo(activity.presenter.enterActionSection);

                    // Within this listener, the typed number is copied into the presenter only at
                    // this step.
                    activity.presenter.number =
                            activity.presenter.phoneNumberEdit.getText().toString();

                    activity.presenter.phoneNumberEdit.clearFocus();

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    // Clearing focus alone does not close the soft keyboard, so it is hidden
                    // explicitly using the field's window token.
                    imm.hideSoftInputFromWindow(activity.presenter.phoneNumberEdit.getWindowToken(), 0);
                } else {
                    // Invalid input reuses the `dialog` variable to show the factory's kind-3
                    // dialog, and the form stays on the number step.
                    dialog = DialogFactory.create(context, 3);

                    dialog.show();
                }
                break;
            case 12:
            default:
                activity.presenter.chooseReject();
                break;
        }
    }
}
