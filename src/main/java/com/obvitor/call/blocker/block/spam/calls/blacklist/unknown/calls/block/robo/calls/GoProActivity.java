/*
 * Paywall screen that offers the pro upgrade and switches between a locked section, an unlocked
 * section and a pending dialog. onCreate reads a stored pricing variant. If the app is not yet
 * unlocked, it starts billing through the inherited view model and observes billing updates.
 * Subscription state changes from the base class then swap the sections or open the pending
 * dialog. Four GoProClickListener instances, indexed 0 to 3, serve the close, call-to-action,
 * continue and error buttons.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billing.AcknowledgeCallback;
import billing.SubscriptionState;

import dialogs.DialogFactory;

import app.ui.dnd.DndClickListener;

import premium.PremiumFeatureUtils;

import app.listeners.GoProClickListener;

import androidx.core.view.ViewCompat;

import common.ColorUtils;

import state.BillingStateHolder;

import app.util.WindowInsetsListener;

public class GoProActivity extends CallBlockerBaseActivity {
    public RelativeLayout continueButton;

    public ProgressBar progressBar;

    public ImageView closeButton;

    public TextView productPrice, disclaimerView;

    public BillingStateHolder billingState;
    public int pricingExperience;
    public RelativeLayout unlockedSection, lockedSection, ctaButton, errorButton;
    public RelativeLayout errorSection;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_pro);
        View mainView = findViewById(R.id.main);
        // The insets listener is attached only on API 35 and newer; on older releases the main
        // view is laid out without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsListener insetsListener = new WindowInsetsListener(2, this);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        }
        closeButton = findViewById(R.id.activity_go_pro_close);
        ctaButton = findViewById(R.id.activity_go_pro_cta);
        lockedSection = findViewById(R.id.activity_go_pro_locked_section);
        unlockedSection = findViewById(R.id.activity_go_pro_unlocked_section);
        productPrice = findViewById(R.id.product_price);
        progressBar = findViewById(R.id.progressBar);
        continueButton = findViewById(R.id.activity_go_pro_continue_cta);
        errorSection = findViewById(R.id.activity_go_pro_error_section);
        errorButton = findViewById(R.id.go_pro_activity_error_cta);
        disclaimerView = findViewById(R.id.go_pro_disclaimer);
        var experienceString = getApplicationContext().getApplicationContext()
                .getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getString("PRICING_EXPERIENCE", "1");
        // The stored string is remapped, not parsed: "2" gives 3 and "3" gives 2. "1", a missing
        // key or any other value gives 1.
        pricingExperience = switch (experienceString) {
            case "2" -> 3;
            case "3" -> 2;
            default -> 1;
        };
        // viewModel is set by super.onCreate, so that call must stay first. The same flag goes to
        // loadBilling and to the billing-updates observer, so both work with one pricing variant.
        if (!ColorUtils.isUnlocked(this)) {
            boolean thirdExperience = PremiumFeatureUtils.sameType(pricingExperience, 3);
            viewModel.loadBilling(thirdExperience);
            viewModel.billingUpdates.observe(this, new AcknowledgeCallback(this, thirdExperience));
        } else {
            hideProgress();
            lockedSection.setVisibility(View.GONE);
            unlockedSection.setVisibility(View.VISIBLE);
        }
        // The billing state holder is created after the branch, so it exists whichever section was
        // shown.
        billingState = new BillingStateHolder(this);
        closeButton.setOnClickListener(new GoProClickListener(this, 0));
        ctaButton.setOnClickListener(new GoProClickListener(this, 1));
        continueButton.setOnClickListener(new GoProClickListener(this, 2));
        errorButton.setOnClickListener(new GoProClickListener(this, 3));
    }

    @Override
    public final void onSubscriptionStateChanged(SubscriptionState subscriptionState) {
        // ordinal 1 unlocks the pro section, ordinal 2 shows the pending dialog
        switch (subscriptionState.ordinal()) {
            // Ordinals other than 1 and 2 match no case and leave the screen unchanged.
            case 1 -> {
                hideProgress();
                lockedSection.setVisibility(View.GONE);
                unlockedSection.setVisibility(View.VISIBLE);
            }
            case 2 -> {
                var dialog = DialogFactory.createDialog(this, 18);
                TextView ctaButton = dialog.findViewById(R.id.pro_pending_cta);
                ctaButton.setOnClickListener(new DndClickListener(this, 2, dialog));
                dialog.show();
            }
        }
    }

    /**
     * Tolerates a null bar and can be called repeatedly, since it only hides the bar when it
     * exists and is visible. This lets both the unlocked path in onCreate and the state callback
     * call it.
     */
    public final void hideProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
