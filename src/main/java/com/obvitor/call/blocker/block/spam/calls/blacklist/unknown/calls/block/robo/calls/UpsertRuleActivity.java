/*
 * Hosts the screen for creating or editing a call-blocking rule and hands its views to a form
 * object. onCreate reads the intent's "type" extra. "edit" builds an EditRuleForm prefilled from a
 * serialized CallRule; any other value builds a NewRuleForm with an empty rule list. The contact
 * path has a fixed order: pickContact launches the system picker, and onActivityResult turns every
 * distinct phone number of the chosen contact into a CallRule in that list. Permission results
 * either continue that flow or switch the form to unknown-calls mode; denial instead shows a red
 * snackbar.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import app.listeners.UpsertRuleClickListener;
import app.rule.upsert.EditRuleForm;
import app.rule.upsert.NewRuleForm;
import app.rule.upsert.RuleFormBase;
import app.util.AppUtils;

import java.util.ArrayList;

import model.CallAction;
import model.CallRule;

public class UpsertRuleActivity extends AppCompatActivity {

    public String ruleType;
    /**
     * Set only in edit mode, from the "CallRule" extra; it stays null for new rules.
     */
    public CallRule callRule;
    public ScrollView scrollView;
    public int rulePosition = 0;
    public LinearLayout startsWithSection;
    public RadioButton startsWithButton;
    public LinearLayout matchSection;
    public RadioButton matchesWithButton;
    public LinearLayout unknownCallsSection;
    public RadioButton unknownCallsButton;
    public RelativeLayout contactsCta;
    public RelativeLayout validatePhoneNumber;
    public RelativeLayout enterActionSection;
    public LinearLayout silenceSection;
    public RadioButton silenceButton;
    public LinearLayout rejectSection;
    public RadioButton rejectButton;
    public RelativeLayout ruleDone;
    public ImageView importedContactCancel;
    /**
     * Holds an EditRuleForm or a NewRuleForm depending on mode. The contact and unknown-calls
     * paths cast it to NewRuleForm, so they must only run in new-rule mode.
     */
    public RuleFormBase presenter;
    /**
     * Request codes that route results back into onActivityResult and onRequestPermissionsResult.
     */
    private static final int CONTACT_PICKER_RESULT = 100;
    private static final int PERMISSION_REQUEST_CONTACTS = 101;
    private static final int PERMISSION_REQUEST_UNKNOWN_CALLS = 102;
    /**
     * Keeps a second picker from launching while one is open; pickContact sets it and
     * onActivityResult clears it.
     */
    public boolean contactPickerLaunched = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is reset before the result code is checked, so a cancelled pick also allows the
        // picker to be opened again.
        if (requestCode == CONTACT_PICKER_RESULT) {
            contactPickerLaunched = false;
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                // The returned URI is read only for the display name; the numbers come from later
                // queries.
                Cursor phoneCursor = getContentResolver().query(contactData, null, null, null, null);
                if (phoneCursor.moveToFirst()) {
                    String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    NewRuleForm newForm = (NewRuleForm) presenter;
                    UpsertRuleActivity activity = newForm.activity2;
                    ArrayList<CallRule> pickedRules = newForm.rules;
                    ContentResolver resolver = activity.getContentResolver();
                    // Looks the contact up again by display name and takes the first match's _id.
                    // If two contacts share a name, the first row returned supplies the numbers.
                    Cursor contactCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
                            "DISPLAY_NAME = ?", new String[]{contactName}, null);
                    if (contactCursor.moveToFirst()) {
                        String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                        ArrayList<String> addedNumbers = new ArrayList<>();
                        Cursor numberCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                "contact_id = " + contactId, null, null);
                        // Each phone row yields one candidate rule; "data1" is the number and
                        // "data2" its type code.
                        while (numberCursor.moveToNext()) {
                            // Spaces are stripped before parsing, so "555 0100" and "5550100"
                            // parse to the same text and count as one number in the duplicate
                            // check below.
                            String number = AppUtils.parseNumber(activity,
                                    numberCursor.getString(numberCursor.getColumnIndex("data1")).replaceAll(" ", "")).number;
                            int phoneType = numberCursor.getInt(numberCursor.getColumnIndex("data2"));
                            // Known number types get their label appended to the contact name
                            String ruleName;
                            if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
                                // The literal text "MULTI_CONTACT_SEPARATOR" sits between the name
                                // and the localized label. A mobile number of "Ann" becomes "Ann"
                                // + that text + the mobile string.
                                ruleName = contactName + "MULTI_CONTACT_SEPARATOR" + activity.getResources().getString(R.string.home);
                            } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                                ruleName = contactName + "MULTI_CONTACT_SEPARATOR" + activity.getResources().getString(R.string.mobile);
                            } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
                                ruleName = contactName + "MULTI_CONTACT_SEPARATOR" + activity.getResources().getString(R.string.work);
                            } else {
                                ruleName = contactName;
                            }
                            // The id is the current millis plus the list size. At T=1000 with two
                            // rules already picked, the id is "1002", which keeps ids apart when
                            // several numbers are added in the same millisecond.
                            CallRule rule = new CallRule(String.valueOf(System.currentTimeMillis() + pickedRules.size()), ruleName,
                                    newForm.ruleType, newForm.action, number,
                                    newForm.countryCodePicker.getSelectedCountryCode(), 0, "", String.valueOf(0),
                                    null, null, null, null);
                            // A rule is built for every row but added only if its parsed number
                            // has not been seen in this contact. A contact listing one number as
                            // both home and mobile yields one rule, labelled with whichever row
                            // came first.
                            if (!addedNumbers.contains(number)) {
                                pickedRules.add(rule);
                            }
                            addedNumbers.add(number);
                        }
                        numberCursor.close();
                    }
                    contactCursor.close();
                    // The form switches to the imported-contact view even when the name lookup
                    // found no contact and no rules were added.
                    newForm.importedContactName.setText(contactName);
                    newForm.manualNumberSection.setVisibility(View.GONE);
                    newForm.importedContactSection.setVisibility(View.VISIBLE);
                }
                phoneCursor.close();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsert_rule);
        // Insets are applied to the scroll view so content clears system bars.
        AppUtils.applyWindowInsets(this, findViewById(R.id.rule_scroll_view));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            int color = getResources().getColor(R.color.icon_bg_color);
            Drawable colorDrawable = new ColorDrawable(color);
            actionBar.setBackgroundDrawable(colorDrawable);
            // This title is a placeholder; both branches below replace it with the edit or add
            // title.
            actionBar.setTitle(getResources().getString(R.string.rule_history));
        }
        scrollView = (ScrollView) findViewById(R.id.rule_scroll_view);
        startsWithSection = (LinearLayout) findViewById(R.id.upsert_rule_starts_with_section);
        startsWithButton = (RadioButton) findViewById(R.id.activity_upsert_starts_with_button);
        matchSection = (LinearLayout) findViewById(R.id.upsert_rule_match_with_section);
        matchesWithButton = (RadioButton) findViewById(R.id.activity_upsert_matches_with_button);
        unknownCallsSection = (LinearLayout) findViewById(R.id.upsert_rule_unknown_calls_section);
        unknownCallsButton = (RadioButton) findViewById(R.id.activity_upsert_unknown_calls);
        contactsCta = (RelativeLayout) findViewById(R.id.contacts_cta);
        validatePhoneNumber = (RelativeLayout) findViewById(R.id.validate_ph_no);
        importedContactCancel = (ImageView) findViewById(R.id.add_rule_imported_contact_cancel);
        enterActionSection = (RelativeLayout) findViewById(R.id.enter_action_section);
        silenceSection = (LinearLayout) findViewById(R.id.upsert_rule_action_silence_section);
        silenceButton = (RadioButton) findViewById(R.id.upsert_rule_action_silence_button);
        rejectSection = (LinearLayout) findViewById(R.id.upsert_rule_action_reject_section);
        rejectButton = (RadioButton) findViewById(R.id.upsert_rule_action_reject_button);
        ruleDone = (RelativeLayout) findViewById(R.id.rule_done);
        Intent intent = getIntent();
        ruleType = intent.getStringExtra("type");
        Bundle contents = intent.getExtras();
        // With no extras the position falls back to 0, so an edit must pass "position" to target
        // the right rule.
        rulePosition = contents != null ? contents.getInt("position", 0) : 0;
        // The intent must carry a "type" extra. Only the exact string "edit" selects edit mode;
        // everything else creates a new rule.
        if (ruleType.equals("edit")) {
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.edit_a_rule));
            }
            CallRule editedRule = (CallRule) intent.getExtras().getSerializable("CallRule");
            callRule = editedRule;
            EditRuleForm editForm = new EditRuleForm(scrollView, this);
            editForm.activity3 = this;
            editForm.rule = editedRule;
            editForm.hostActivity = this;
            editForm.position = rulePosition;
            editForm.enterNumberSection.setVisibility(View.VISIBLE);
            try {
                // The stored country code is a string. Parsing succeeds for values like "44",
                // which also shrinks the flag to size 0. A non-numeric value skips both calls.
                int phoneCode = Integer.parseInt(editedRule.countryCode);
                editForm.countryCodePicker.setCountryForPhoneCode(phoneCode);
                editForm.countryCodePicker.setFlagSize(0);
            } catch (Exception e) {
                // keep the picker's default country when the stored code is not a number
            }
            // Contact import is hidden in edit mode, which is what keeps the NewRuleForm casts
            // from running there.
            editForm.contactsCta.setVisibility(View.GONE);
            int editedType = editedRule.type;
            // Types 1 and 2 map to the starts-with and matches radios. Any other value, including
            // 3, is treated as unknown calls and hides the number entry.
            if (editedType == 1) {
                editForm.startsWithRadio.setChecked(true);
                editForm.ruleType = 1;
            } else if (editedType == 2) {
                editForm.matchesRadio.setChecked(true);
                editForm.ruleType = 2;
            } else {
                editForm.enterNumberSection.setVisibility(View.GONE);
                editForm.unknownRadio.setChecked(true);
                editForm.ruleType = 3;
            }
            // Anything other than silence, including unexpected values, is shown and stored as
            // reject.
            if (editedRule.action == CallAction.CALL_ACTION_SILENCE) {
                editForm.silenceRadio.setChecked(true);
                editForm.action = CallAction.CALL_ACTION_SILENCE;
            } else {
                editForm.rejectRadio.setChecked(true);
                editForm.action = CallAction.CALL_ACTION_REJECT;
            }
            String number = editForm.number = editedRule.number;
            editForm.phoneNumberEdit.setText(number);
            // A saved rule already has a number, so the validate step is skipped and the action
            // section is shown and scrolled into view at once.
            editForm.validatePhoneSection.setVisibility(View.GONE);
            editForm.manualNumberSection.setVisibility(View.VISIBLE);
            editForm.enterActionSection.setVisibility(View.VISIBLE);
            editForm.scrollTo(editForm.enterActionSection);
            this.presenter = editForm;
            // For unknown-calls rules the two number-based type choices are removed, so the edit
            // cannot switch to a type that needs a number.
            if (callRule.type == 3) {
                startsWithSection.setVisibility(View.GONE);
                matchSection.setVisibility(View.GONE);
            }
        } else {
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.add_a_rule));
            }
            NewRuleForm newForm = new NewRuleForm(scrollView, this);
            newForm.activity2 = this;
            newForm.hostActivity = this;
            newForm.rules = new ArrayList<>();
            this.presenter = newForm;
        }
        // Each clickable view gets its own integer code, 0 through 13, with this activity as the
        // listener's context.
        startsWithButton.setOnClickListener(new UpsertRuleClickListener(this, 5));
        startsWithSection.setOnClickListener(new UpsertRuleClickListener(this, 6));
        matchesWithButton.setOnClickListener(new UpsertRuleClickListener(this, 7));
        matchSection.setOnClickListener(new UpsertRuleClickListener(this, 8));
        contactsCta.setOnClickListener(new UpsertRuleClickListener(this, 9));
        importedContactCancel.setOnClickListener(new UpsertRuleClickListener(this, 10));
        validatePhoneNumber.setOnClickListener(new UpsertRuleClickListener(this, 11));
        rejectButton.setOnClickListener(new UpsertRuleClickListener(this, 12));
        rejectSection.setOnClickListener(new UpsertRuleClickListener(this, 13));
        silenceButton.setOnClickListener(new UpsertRuleClickListener(this, 0));
        silenceSection.setOnClickListener(new UpsertRuleClickListener(this, 1));
        unknownCallsButton.setOnClickListener(new UpsertRuleClickListener(this, 2));
        unknownCallsSection.setOnClickListener(new UpsertRuleClickListener(this, 3));
        ruleDone.setOnClickListener(new UpsertRuleClickListener(this, 4));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CONTACTS:
                // An empty result array, as happens when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, the picker launch that was waiting for permission continues.
                    pickContact();
                } else {
                    showPermissionDeniedSnackbar();
                }
                break;
            case PERMISSION_REQUEST_UNKNOWN_CALLS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((NewRuleForm) presenter).showUnknownMode();
                } else {
                    // Unchecks the radio so the form does not show a mode that was refused.
                    unknownCallsButton.setChecked(false);
                    showPermissionDeniedSnackbar();
                }
                break;
        }
    }

    // Up navigation closes the screen
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final void showPermissionDeniedSnackbar() {
        // Anchored to the scroll view with a long duration and a failure tint, and used by both
        // denial branches.
        Snackbar snackbar = Snackbar.make(scrollView, getResources().getString(R.string.permission_not_granted), Snackbar.LENGTH_LONG);
        int failureColor = getResources().getColor(R.color.snackbar_failure_color);
        snackbar.setBackgroundTint(failureColor);
        snackbar.show();
    }

    public final void pickContact() {
        // Repeat taps while the picker is open are ignored until onActivityResult clears the flag.
        if (contactPickerLaunched) {
            return;
        }
        contactPickerLaunched = true;
        ((NewRuleForm) presenter).clearContactSelection();
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The result comes back to onActivityResult under CONTACT_PICKER_RESULT (100).
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
    }
}
