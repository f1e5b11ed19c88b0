/*
 * Shows the details of one blocked or silenced call, built entirely from the launching intent's
 * extras: the number, an epoch-millisecond time string, the action name and a serialized CallRule.
 * onCreate first styles the screen by action, red for reject and blue for anything else, and then
 * lets the rule type overwrite some of those labels and colours, so the order of the two passes
 * matters. Along the way it may reveal a call-screening prompt and shows a rating dialog. The pro
 * banner is revealed later, only through the subscription callback.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import app.util.AppUtils;
import app.util.TimeFormats;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billing.SubscriptionState;

import androidx.appcompat.app.ActionBar;

import app.ui.dnd.DndClickListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.listeners.SingleBlockedClickListener;

import model.CallRule;
import model.CallAction;

import premium.PremiumFeatureUtils;

import dialogs.DialogFactory;

public class SingleBlockedActivity extends CallBlockerBaseActivity {
    public RelativeLayout enableScreeningSection, enableScreeningCta, callbackCta, proBannerSection, exploreProCta;
    public ImageView dismissScreeningPrompt, actionIcon;
    public LinearLayout actionBackground, bottomSection;
    public TextView phoneNumberValue, actionText, dateText, timeText;
    public TextView ruleNameKey, ruleNameValue, ruleTypeKey, ruleTypeValue, ruleNumberKey, ruleNumberValue;
    public CallRule callRule;
    /**
     * Parsed form of the "Action" extra; onCreate declares a local String also named action, so
     * the field must be written as this.action there.
     */
    public CallAction action;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_blocked);
        // Window insets are applied to the root view before any child lookups; the lookups below
        // do not depend on this.
        AppUtils.applyWindowInsets(this, findViewById(R.id.activity_single_blocked_main));

        enableScreeningSection = findViewById(R.id.single_blocked_enable_call_screening_section);
        dismissScreeningPrompt = findViewById(R.id.dismiss_call_screening_prompt);
        enableScreeningCta = findViewById(R.id.enable_call_screening_cta);

        phoneNumberValue = findViewById(R.id.blocked_call_info_phone_number_value);
        actionBackground = findViewById(R.id.blocked_call_info_action_bg);
        actionIcon = findViewById(R.id.blocked_call_info_action_icon);
        actionText = findViewById(R.id.blocked_call_info_action_text);
        dateText = findViewById(R.id.blocked_call_info_date);
        timeText = findViewById(R.id.blocked_call_info_time);

        bottomSection = findViewById(R.id.blocked_call_info_bottom_section);
        ruleNameKey = findViewById(R.id.blocked_call_info_bottom_rule_name_key);
        ruleNameValue = findViewById(R.id.blocked_call_info_bottom_rule_name_value);
        ruleTypeKey = findViewById(R.id.blocked_call_info_bottom_rule_type_key);
        ruleTypeValue = findViewById(R.id.blocked_call_info_bottom_rule_type_value);
        ruleNumberKey = findViewById(R.id.blocked_call_info_bottom_rule_number_key);
        ruleNumberValue = findViewById(R.id.blocked_call_info_bottom_rule_number_value);

        callbackCta = findViewById(R.id.single_block_cta_callback);

        proBannerSection = findViewById(R.id.single_blocked_cb_pro_banner_section);
        exploreProCta = findViewById(R.id.single_blocked_explore_pro_cta);

        //ActionBar
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, so the title,
        // colour and up arrow are only set when one exists.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            int color = getResources().getColor(R.color.icon_bg_color);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            ab.setBackgroundDrawable(colorDrawable);
            ab.setTitle(this.getResources().getString(R.string.single_blocked_title));
        }

        // The screening prompt is offered only on API 24 through 28 (N up to, but not including,
        // Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // On those versions, all three conditions must hold: the maker is not Huawei
            // (case-insensitive), screening is not already switched on, and the user has not
            // dismissed the prompt before.
            if (Build.MANUFACTURER.compareToIgnoreCase("huawei") != 0
                    && !getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("CALL_SCREENING_SETTING", false)
                    && !getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("CALL_SCREENING_PROMPT_DISMISSED", false)) {
                // This is the only place the prompt section is made visible; otherwise it keeps
                // its layout visibility.
                enableScreeningSection.setVisibility(View.VISIBLE);
                enableScreeningCta.setOnClickListener(new SingleBlockedClickListener(this, 0));
                dismissScreeningPrompt.setOnClickListener(new SingleBlockedClickListener(this, 1));
            }
        }

        Intent intent = getIntent();

        // Every value read below is keyed by name, so the sender must use exactly these keys
        // ("CallRule", "Action", "Number", "Time", "source").
        callRule = (CallRule) intent.getSerializableExtra("CallRule");
        String action = intent.getExtras().getString("Action");
        String number = intent.getExtras().getString("Number");
        String time = intent.getExtras().getString("Time");
        String source = intent.getExtras().getString("source");

        // Time arrives as a decimal string of epoch milliseconds; when it is absent, the date and
        // time views keep whatever the layout gives them.
        if (time != null) {
            DateFormat format = DateFormat.getDateTimeInstance();
            DateFormat dateFormat = DateFormat.getDateInstance();
            DateFormat timeFormat = DateFormat.getTimeInstance();
            Calendar calendar = Calendar.getInstance();
            // For example, "86400000" is one day after the epoch, rendered as separate date and
            // time strings in the device's default locale and time zone.
            calendar.setTimeInMillis(Long.parseLong(time));
            Date date = calendar.getTime();
            String formattedDate = dateFormat.format(date);
            String formattedTime = timeFormat.format(date);

            dateText.setText(formattedDate);
            timeText.setText(formattedTime);
        }

        // Enum valueOf needs the exact constant name and throws IllegalArgumentException on any
        // other string.
        this.action = CallAction.valueOf(action);
        phoneNumberValue.setText(number);
        ruleNameValue.setText(callRule.name);
        // Only CALL_ACTION_REJECT gets the red styling; every other action falls through to the
        // blue silence styling.
        if (this.action.equals(CallAction.CALL_ACTION_REJECT)) {
            //Reject state
            actionBackground.setBackgroundResource(R.drawable.app_theme_red_rounded);
            actionIcon.setImageResource(R.drawable.reject_call_icon);
            actionText.setText(getResources().getText(R.string.reject));
            bottomSection.setBackgroundResource(R.drawable.call_info_reject_bottom);
            ruleNameKey.setTextColor(getResources().getColor(R.color.manager_rule_action_reject));
            ruleNameValue.setTextColor(getResources().getColor(R.color.call_info_bottom_reject_value_color));
            ruleTypeKey.setTextColor(getResources().getColor(R.color.manager_rule_action_reject));
            ruleTypeValue.setTextColor(getResources().getColor(R.color.call_info_bottom_reject_value_color));
            ruleNumberKey.setTextColor(getResources().getColor(R.color.manager_rule_action_reject));
            ruleNumberValue.setTextColor(getResources().getColor(R.color.call_info_bottom_reject_value_color));

            // Both branches fill the third row with the rule's repetition text; the type-3 branch
            // below replaces it with a fixed description.
            String repetition = AppUtils.describeRepetition(callRule, this);
            ruleNumberValue.setText(repetition);
        } else {
            actionBackground.setBackgroundResource(R.drawable.app_theme_blue_rounded);
            actionIcon.setImageResource(R.drawable.silence_icon);
            actionText.setText(getResources().getText(R.string.silence));
            bottomSection.setBackgroundResource(R.drawable.call_info_silence_bottom);
            ruleNameKey.setTextColor(getResources().getColor(R.color.manager_rule_action_silence));
            ruleNameValue.setTextColor(getResources().getColor(R.color.call_info_bottom_silence_value_color));
            ruleTypeKey.setTextColor(getResources().getColor(R.color.manager_rule_action_silence));
            ruleTypeValue.setTextColor(getResources().getColor(R.color.call_info_bottom_silence_value_color));
            ruleNumberKey.setTextColor(getResources().getColor(R.color.manager_rule_action_silence));
            ruleNumberValue.setTextColor(getResources().getColor(R.color.call_info_bottom_silence_value_color));

            String repetition = AppUtils.describeRepetition(callRule, this);
            ruleNumberValue.setText(repetition);
        }

        // Type checks run after the action styling and take precedence in this order: type 2, then
        // type 3, then scheduled. So a scheduled rule of type 2 or 3 never gets the purple
        // schedule styling.
        if (PremiumFeatureUtils.sameType(callRule.type, 2)) {
            ruleTypeValue.setText(getResources().getString(R.string.matches));
        } else if (PremiumFeatureUtils.sameType(callRule.type, 3)) {
            //Handle UI changes for unknown and hidden rule blocks
            ruleNumberKey.setText(getResources().getString(R.string.rule_description));
            ruleTypeValue.setText(getResources().getString(R.string.unknown_calls));

            ruleNumberValue.setText(getResources().getString(R.string.unknown_calls_block_desc));
        } else if (AppUtils.isScheduledRule(callRule)) {
            // Scheduled rules override the action-based colours set above: the badge background,
            // the key labels, the row values and the bottom panel all switch to purple.
            actionBackground.setBackgroundResource(R.drawable.dnd_promo_cta_bg);
            ruleNameKey.setTextColor(getResources().getColor(R.color.dnd_purple));
            ruleNameValue.setTextColor(getResources().getColor(R.color.dnd_purple));
            ruleTypeKey.setText(getResources().getString(R.string.duration));
            ruleTypeKey.setTextColor(getResources().getColor(R.color.dnd_purple));
            String formattedStartTime = TimeFormats.formatTime(this, callRule.startTime);
            String formattedEndTime = TimeFormats.formatTime(this, callRule.endTime);

            // The duration row shows the rule's start and end times, each formatted by
            // TimeFormats, inserted into the duration_value string.
            ruleTypeValue.setText(getResources().getString(R.string.duration_value, formattedStartTime, formattedEndTime));
            ruleTypeValue.setTextColor(getResources().getColor(R.color.dnd_purple));

            ruleNumberKey.setText(getResources().getString(R.string.schedule));
            ruleNumberKey.setTextColor(getResources().getColor(R.color.dnd_purple));
            ruleNumberValue.setTextColor(getResources().getColor(R.color.dnd_purple));

            bottomSection.setBackgroundResource(R.drawable.call_info_dnd_bottom);

            // The icon keeps the reject or silence image chosen above, but is tinted purple.
            actionIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dnd_purple)));
        } else {
            // Any rule type not matched above is labelled "starts with".
            ruleTypeValue.setText(getResources().getString(R.string.starts_with));
        }

        // The callback button hands the displayed number to DndClickListener with selector 3.
        callbackCta.setOnClickListener(new DndClickListener(this, 3, number));

        exploreProCta.setOnClickListener(new SingleBlockedClickListener(this, 2));
        // The rating dialog appears on every creation of this screen until the USER_RATED
        // preference becomes true.
        if (!getSharedPreferences("CALL_BLOCKER_PREFERENCES", MODE_PRIVATE).getBoolean("USER_RATED", false)) {
            Dialog dialog = DialogFactory.create(this, 12);
            dialog.show();
        }
    }

    /**
     * The banner is only ever shown here, never hidden, so a later non-FREE state leaves it as it
     * was.
     */
    @Override
    public final void onSubscriptionStateChanged(SubscriptionState state) {
        if (state == SubscriptionState.FREE) {
            proBannerSection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation simply closes this screen rather than rebuilding a parent.
        finish();
        return true;
    }
}
