/*
 * One class with two roles chosen by the caller: as an insets listener it pads the view by the
 * system bars, and as a subscription observer it forwards only decided states to the owning
 * activity.
 */
package app.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import billing.SubscriptionState;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.CallBlockerBaseActivity;

/**
 * Kinds 0, 1 and 2 (an activity, Splash, GoProActivity as owner) are installed on API 35 and
 * later, where screens draw edge to edge: the screen root takes the system bars' insets as
 * padding. Kind 9 observes the subscription state for its CallBlockerBaseActivity owner and
 * passes it on once billing has answered, so UNKNOWN (no answer yet) keeps a screen loading.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener, Observer<SubscriptionState> {
    public final int kind;
    public final Object owner;

    public WindowInsetsListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The padding replaces whatever padding the view had; the insets are returned unconsumed,
        // so child views still receive them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onChanged(SubscriptionState subscriptionState) {
        // onApplyWindowInsets ignores kind, and onChanged casts owner without checking it, so each
        // instance must be registered only for the role its owner fits.
        if (subscriptionState != SubscriptionState.UNKNOWN) {
            ((CallBlockerBaseActivity) owner).onSubscriptionStateChanged(subscriptionState);
        }
    }
}
