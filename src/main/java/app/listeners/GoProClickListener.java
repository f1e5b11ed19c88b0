/*
 * Routes taps on the upgrade screen by which. 0 closes the screen, and 1 starts the activity's
 * billing state. 2 starts the manager screen and finishes this one. Any other value retries
 * loading billing while the screen waits.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;

import premium.PremiumFeatureUtils;

public final class GoProClickListener implements View.OnClickListener {
    public final GoProActivity activity;
    public final int which;

    public GoProClickListener(GoProActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        GoProActivity goProActivity = this.activity;
        switch (which) {
            case 0:
                goProActivity.finish();
                return;
            case 1:
                goProActivity.billingState.start();
                return;
            case 2:
                Intent intent = new Intent(goProActivity, ManagerActivity.class);
                // The intent flags are passed as a raw integer, and the manager screen is started
                // before this activity finishes.
                intent.addFlags(268468224);
                goProActivity.startActivity(intent);
                goProActivity.finish();
                return;
            default:
                int code = GoProActivity.DEFAULT_VALUE;
                // Retry path: loadBilling receives the result of PremiumFeatureUtils.sameType for
                // the pricing experience and 3. The error section is then hidden (8) and the
                // progress bar shown (0) while billing loads.
                goProActivity.viewModel.loadBilling(PremiumFeatureUtils.sameType(goProActivity.pricingExperience, 3));
                goProActivity.errorSection.setVisibility(8);
                goProActivity.progressBar.setVisibility(0);
                return;
        }
    }
}
