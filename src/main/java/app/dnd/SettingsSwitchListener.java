/*
 * Reacts to the four settings switches of SettingsFragment, chosen by the action given at
 * construction: 0 for call screening, 1 for the country-code check, 2 for pausing rules and any
 * other value for the contacts whitelist. All state lives in the CALL_BLOCKER_PREFERENCES shared
 * preferences, opened in private mode (0). Turning call screening off starts system dialer
 * activities through the fragment, so their results arrive in SettingsFragment.onActivityResult.
 * When a non-pro user flips one of the two pro-only switches, this listener resets it itself and
 * shows a DialogFactory dialog.
 */
package app.dnd;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telecom.TelecomManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.DialogCancelListener;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.DefaultDialPicker;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import activity.AppActivity;
import app.ui.dnd.DndClickListener;
import common.ColorUtils;
import dialogs.DialogFactory;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which settings switch this listener handles.
    public final int action;

    public final SettingsFragment fragment;

    public SettingsSwitchListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            // Switching on only shows an info dialog when screening is not yet stored as on; its
            // call-to-action and cancel handlers receive this listener.
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                if (isChecked) {
                    AppActivity hostActivity = settingsFragment.getHostActivity();
                    SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
                    if (!sharedPreferences.getBoolean("CALL_SCREENING_SETTING", false)) {
                        Dialog dialog = DialogFactory.createDialog(settingsFragment.getHostActivity(), 9);
                        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.popup_call_screening_info_cta);
                        relativeLayout.setOnClickListener(new DndClickListener(this, 6, dialog));
                        dialog.setOnCancelListener(new DialogCancelListener(2, this));
                        dialog.show();
                    }
                    return;
                }
                // Switching off does anything only when screening is stored as on.
                if (settingsFragment.getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getBoolean("CALL_SCREENING_SETTING", false)) {
                    AppActivity hostActivity2 = settingsFragment.getHostActivity();
                    String defaultDialerPackage = ((TelecomManager) hostActivity2.getSystemService(TelecomManager.class)).getDefaultDialerPackage();
                    // When this app is the default dialer, the user first picks a replacement in
                    // DefaultDialPicker (request 3); otherwise the change-default-dialer request
                    // is sent with the current default package (request 2).
                    if (defaultDialerPackage.equals(settingsFragment.getHostActivity().getPackageName())) {
                        settingsFragment.startActivityForResult(new Intent(settingsFragment.getHostActivity(), DefaultDialPicker.class), 3);
                        return;
                    }
                    Intent changeDialerIntent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER").putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", defaultDialerPackage);
                    settingsFragment.startActivityForResult(changeDialerIntent, 2);
                    return;
                }
                return;
            case 1:
                // commit writes synchronously, unlike apply in the pro-only cases below, and this
                // flag is stored with no pro check.
                SharedPreferences.Editor editor = this.fragment.getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                editor.putBoolean("COUNTRY_CHECK_ENABLED", isChecked);
                editor.commit();
                return;
            case 2:
                SettingsFragment settingsFragment2 = this.fragment;
                AppActivity hostActivity7 = settingsFragment2.getHostActivity();
                SharedPreferences sharedPreferences7 = hostActivity7.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
                // Comparing with the stored value stops re-entry: take a non-pro user with the
                // flag stored false. Turning the switch on gives true != false and resets it,
                // setChecked fires this listener with false, and false == false returns with no
                // second dialog.
                if (isChecked != sharedPreferences7.getBoolean("PAUSE_RULE_ENABLED", false)) {
                    if (ColorUtils.isProUser(settingsFragment2.getHostActivity())) {
                        SharedPreferences.Editor editor2 = settingsFragment2.getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                        editor2.putBoolean("PAUSE_RULE_ENABLED", isChecked);
                        editor2.apply();
                        return;
                    }
                    // The switch is reset before the dialog shows, and the stored flag stays
                    // unchanged.
                    settingsFragment2.disableRulesSwitch.setChecked(false);
                    DialogFactory.createDialog(settingsFragment2.getHostActivity(), 17).show();
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment3 = this.fragment;
                AppActivity hostActivity8 = settingsFragment3.getHostActivity();
                SharedPreferences sharedPreferences9 = hostActivity8.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
                // Same guard as action 2, but here the pro dialog's heading and description are
                // replaced with whitelist text before it is shown.
                if (isChecked != sharedPreferences9.getBoolean("WHITELIST_CONTACTS", false)) {
                    if (ColorUtils.isProUser(settingsFragment3.getHostActivity())) {
                        SharedPreferences.Editor editor3 = settingsFragment3.getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                        editor3.putBoolean("WHITELIST_CONTACTS", isChecked);
                        editor3.apply();
                        return;
                    }
                    Dialog dialog2 = DialogFactory.createDialog(settingsFragment3.getHostActivity(), 17);
                    TextView textView = (TextView) dialog2.findViewById(R.id.go_pro_popup_heading);
                    Resources resources = settingsFragment3.getResources();
                    textView.setText(resources.getString(R.string.whitelist_contacts));
                    TextView textView2 = (TextView) dialog2.findViewById(R.id.go_pro_popup_desc);
                    Resources resources2 = settingsFragment3.getResources();
                    textView2.setText(resources2.getString(R.string.whitelist_contacts_desc));
                    dialog2.show();
                    // The reset comes after show here; the re-fired call with false returns at the
                    // guard when the stored flag is false.
                    settingsFragment3.allowContactsSwitch.setChecked(false);
                    return;
                }
                return;
        }
    }
}
