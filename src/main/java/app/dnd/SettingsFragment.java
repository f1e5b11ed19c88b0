/*
 * Shows the call-blocker settings screen and keeps its switches in step with the
 * CALL_BLOCKER_PREFERENCES shared preferences. onCreateView sets each switch from its stored flag
 * first, and only then attaches a SettingsSwitchListener or SettingsClickListener carrying an
 * action number, so restoring state does not run the handlers. Those listeners reach back into
 * this fragment through getHostActivity and the public view fields. They also start dialer
 * activities whose results return to onActivityResult, which saves the call-screening state
 * through BlockerUtils or puts the switch back with a snackbar or dialog.
 */
package app.dnd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import fragment.BaseFragment;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import snackbar.SnackbarHelper;

import activity.AppActivity;

import common.ColorUtils;

import dialogs.DialogFactory;

import app.util.BlockerUtils;

public class SettingsFragment extends BaseFragment {
    /**
     * Public so SettingsSwitchListener can reset a switch directly when a change is refused.
     */
    public SwitchCompat callScreeningSwitch, countryCodeSwitch, disableRulesSwitch, allowContactsSwitch;
    public ScrollView scrollView;
    public LinearLayout callScreeningSection, notificationSection, helpSection, loadErrorView;
    public RelativeLayout settingsContent;
    public TextView proDescription;
    public ImageView lockedImage;

    /**
     * Anchors on scrollView, so it works only after onCreateView has assigned it; isSuccess picks
     * the success or failure color resource.
     */
    public final void showSnackbar(String message, boolean isSuccess) {
        SnackbarHelper snackbar = SnackbarHelper.make(scrollView, message);
        if (isSuccess) {
            snackbar.setBackgroundColor(getResources().getColor(R.color.snackbar_success_color));
        } else {
            snackbar.setBackgroundColor(getResources().getColor(R.color.snackbar_failure_color));
        }
        snackbar.show();
    }

    // Returns the host activity, switching to the error view when it is missing.
    public final AppActivity getHostActivity() {
        // getActivity is null when the fragment is not attached; the error view is then shown and
        // null is still returned.
        AppActivity settingsActivity = (AppActivity) getActivity();
        if (settingsActivity == null) {
            settingsContent.setVisibility(View.GONE);
            loadErrorView.setVisibility(View.VISIBLE);
        }
        return settingsActivity;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String defaultDialerPackage;
        // Codes 2 and 3 are issued by SettingsSwitchListener, and 2 again below after a dialer is
        // picked; case 1 records screening as enabled on success.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    BlockerUtils.setCallScreeningEnabled(getHostActivity(), true);
                    showSnackbar(getResources().getString(R.string.call_screening_enabled), true);
                    return;
                } else {
                    // The switch goes back off to match the refusal; setChecked also runs
                    // SettingsSwitchListener action 0 with isChecked false.
                    callScreeningSwitch.setChecked(false);
                    showSnackbar(getResources().getString(R.string.permission_not_granted), false);
                    return;
                }
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Request 2 is only issued while turning screening off, so its success records
                    // screening as disabled.
                    BlockerUtils.setCallScreeningEnabled(getHostActivity(), false);
                    showSnackbar(getResources().getString(R.string.call_screening_disabled), true);
                } else {
                    // setChecked re-runs SettingsSwitchListener action 0 with isChecked true,
                    // which shows its info dialog only when CALL_SCREENING_SETTING is stored
                    // false.
                    callScreeningSwitch.setChecked(true);
                    showSnackbar(getResources().getString(R.string.permission_not_granted), false);
                }
                return;
            case 3:
                // A null intent leaves the package null, which leads to the dialog branch unless
                // the result was a cancel.
                if (intent != null) {
                    defaultDialerPackage = intent.getStringExtra("DEFAULT_DIAL_PICKER_PACKAGE_KEY");
                } else {
                    defaultDialerPackage = null;
                }
                // A cancel keeps the switch on with a failure snackbar; any other non-OK result or
                // a missing package shows a DialogFactory dialog; an OK result with a package asks
                // the system to make it the default dialer.
                if (resultCode == Activity.RESULT_CANCELED) {
                    SnackbarHelper snackbarHelper = SnackbarHelper.make(scrollView, getResources().getString(R.string.default_app_not_selected));
                    snackbarHelper.setBackgroundColor(getResources().getColor(R.color.snackbar_failure_color));
                    snackbarHelper.show();
                    callScreeningSwitch.setChecked(true);
                } else if (resultCode != Activity.RESULT_OK || defaultDialerPackage == null) {
                    Dialog dialog = DialogFactory.createDialog(getHostActivity(), 11);
                    dialog.show();
                    callScreeningSwitch.setChecked(true);
                } else {
                    // The result of this request comes back as code 2 above.
                    Intent changeDefaultDialerIntent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER").putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", defaultDialerPackage);
                    startActivityForResult(changeDefaultDialerIntent, 2);
                }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View fragment_settings = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        settingsContent = (RelativeLayout) fragment_settings.findViewById(R.id.settings_content);
        helpSection = (LinearLayout) fragment_settings.findViewById(R.id.settings_activity_help_section);
        callScreeningSwitch = (SwitchCompat) fragment_settings.findViewById(R.id.call_screening_switch);
        countryCodeSwitch = (SwitchCompat) fragment_settings.findViewById(R.id.country_code_switch);
        scrollView = (ScrollView) fragment_settings.findViewById(R.id.settings_activity_wrap);
        callScreeningSection = (LinearLayout) fragment_settings.findViewById(R.id.settings_activity_call_screening_section);
        lockedImage = (ImageView) fragment_settings.findViewById(R.id.pro_settings_locked_img);
        proDescription = (TextView) fragment_settings.findViewById(R.id.pro_settings_desc);
        disableRulesSwitch = (SwitchCompat) fragment_settings.findViewById(R.id.disable_rules_switch);
        notificationSection = fragment_settings.findViewById(R.id.manage_notification_section);
        allowContactsSwitch = fragment_settings.findViewById(R.id.allow_contacts_switch);
        loadErrorView = fragment_settings.findViewById(R.id.settings_load_error);

        // The call-screening section is kept only on API 24 through 28 (N up to but not including
        // Q) and not for one manufacturer matched case-insensitively; elsewhere it is hidden and
        // gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.MANUFACTURER.compareToIgnoreCase("huawei") != 0) {
            TelecomManager TelecomManager = (TelecomManager) getHostActivity().getSystemService(TelecomManager.class);
            // If this app already holds the default-dialer role, screening is recorded as enabled;
            // setChecked runs before the listener is attached, so no handler fires.
            if (TelecomManager.getDefaultDialerPackage().equals(getHostActivity().getPackageName())) {
                BlockerUtils.setCallScreeningEnabled(getHostActivity(), true);
                callScreeningSwitch.setChecked(true);
            }
            callScreeningSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        } else {
            callScreeningSection.setVisibility(View.GONE);
        }
        helpSection.setOnClickListener(new SettingsClickListener(this, 0));

        // Each flag defaults to false when absent, and every switch is set before its listener is
        // attached, so opening the screen writes nothing back.
        boolean countryCodeCheckEnabled = getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("COUNTRY_CHECK_ENABLED", false);
        countryCodeSwitch.setChecked(countryCodeCheckEnabled);
        countryCodeSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        notificationSection.setOnClickListener(new SettingsClickListener(this, 1));
        disableRulesSwitch.setChecked(getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("PAUSE_RULE_ENABLED", false));
        disableRulesSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));
        allowContactsSwitch.setChecked(getHostActivity().getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("WHITELIST_CONTACTS", false));
        allowContactsSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));

        AppActivity settingsActivity = getHostActivity();
        // Pro users get the lock hidden and the unlocked description text; others see the lock and
        // the default description.
        if (settingsActivity != null) {
            if (ColorUtils.isProUser(settingsActivity)) {
                lockedImage.setVisibility(View.GONE);
                proDescription.setText(getHostActivity().getResources().getString(R.string.pro_settings_desc_unlocked));
            } else {
                lockedImage.setVisibility(View.VISIBLE);
                proDescription.setVisibility(View.VISIBLE);
            }
        }
        return fragment_settings;
    }
}
