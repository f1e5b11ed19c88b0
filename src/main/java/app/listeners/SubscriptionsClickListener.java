/*
 * Opens the subscriptions page of the given ManageSubscriptions screen when tapped. Both branches
 * read ManageSubscriptions.DEFAULT_VALUE and call openSubscriptionsPage, so any which value gives
 * the same result.
 */
package app.listeners;

import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageSubscriptions;

public final class SubscriptionsClickListener implements View.OnClickListener {
    public final ManageSubscriptions subscriptions;
    /**
     * Branch selector set by the creator; every value leads to openSubscriptionsPage.
     */
    public final int which;

    public SubscriptionsClickListener(ManageSubscriptions manageSubscriptions, int which) {
        this.which = which;
        this.subscriptions = manageSubscriptions;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                int code = ManageSubscriptions.DEFAULT_VALUE;
                this.subscriptions.openSubscriptionsPage();
                return;
            }
            default: {
                int code = ManageSubscriptions.DEFAULT_VALUE;
                this.subscriptions.openSubscriptionsPage();
                return;
            }
        }
    }
}
