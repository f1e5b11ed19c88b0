/*
 * Shows the user's subscription status as an active or inactive card and can open the Play Store
 * page for managing subscriptions. The base class delivers state changes to
 * onSubscriptionStateChanged, which hides the loading bar and picks the card. Free users flagged
 * as legacy in shared preferences also see a support section. The two manage buttons and the link
 * each get a click listener.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import billing.SubscriptionState;

import com.google.android.material.datepicker.q_2;

import androidx.appcompat.app.ActionBar;

import app.listeners.SubscriptionsClickListener;

public class ManageSubscriptions extends CallBlockerBaseActivity {
    public LinearLayout supportSection;

    public TextView manageLink, activeBadge, renewalInfo;

    public ProgressBar loadingBar;

    public Button manageActiveButton;

    public RelativeLayout manageInactiveButton;

    public CardView activeCard, inactiveCard;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate registers the state observer before the views below are looked up.
        // LiveData only delivers once the activity is started, which is after onCreate finishes,
        // so these fields are set before the first callback runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_subscriptions);
        loadingBar = findViewById(R.id.loading_subscription);
        activeCard = findViewById(R.id.card_active_subscription);
        activeBadge = findViewById(R.id.manage_subscriptions_active_badge);
        renewalInfo = findViewById(R.id.manage_subscription_active_renewal_info);
        inactiveCard = findViewById(R.id.card_inactive_subscription);
        supportSection = findViewById(R.id.already_subscribed_support_section);
        manageLink = findViewById(R.id.manage_subscription_link);
        manageActiveButton = findViewById(R.id.btn_manage_active);
        manageInactiveButton = findViewById(R.id.btn_manage_inactive);
        AppUtils.applyWindowInsets(this,findViewById(R.id.manage_subscriptions_wrap));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.icon_bg_color)));
            actionBar.setTitle(getResources().getString(R.string.manage_subscriptions));
        }
        manageActiveButton.setOnClickListener(new SubscriptionsClickListener(this, 0));
        manageLink.setOnClickListener(new SubscriptionsClickListener(this, 1));
        manageInactiveButton.setOnClickListener(new q_2(6, this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();

        return true;
    }

    public final void openSubscriptionsPage() {
        // The store URL is filled with the fixed subscription product id and this app's package
        // name.
        String url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", "call_blocker_pro_subscription", getPackageName());
        var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app can open the URL. Checking first
        // avoids an ActivityNotFoundException and shows a toast instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.startActivity(intent);
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.playstore_open_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onSubscriptionStateChanged(SubscriptionState subscriptionState) {
        // The loading bar is hidden for every state, including any state that matches no branch
        // below. Such a state leaves both cards as they were.
        loadingBar.setVisibility(View.GONE);
        if (subscriptionState == SubscriptionState.PREMIUM) {
            activeCard.setVisibility(View.VISIBLE);
            inactiveCard.setVisibility(View.GONE);
        } else if (subscriptionState == SubscriptionState.FREE) {
            activeCard.setVisibility(View.GONE);
            inactiveCard.setVisibility(View.VISIBLE);
            // A missing preference reads as false, so only users explicitly flagged as legacy see
            // the support section.
            var legacyUser = getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getBoolean("LEGACY_USER_KEY", false);
            if (legacyUser) {
                supportSection.setVisibility(View.VISIBLE);
            } else {
                supportSection.setVisibility(View.GONE);
            }
        } else if (subscriptionState == SubscriptionState.ERROR) {
            // An error reuses the active card: the badge is hidden, and the renewal line shows an
            // error message instead of renewal details.
            activeCard.setVisibility(View.VISIBLE);
            inactiveCard.setVisibility(View.GONE);
            activeBadge.setVisibility(View.GONE);
            renewalInfo.setText(getResources().getString(R.string.error_subscription_status));
        }
    }
}
