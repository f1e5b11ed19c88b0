/*
 * Base for activities that react to subscription state. onCreate obtains the activity-scoped
 * ProgressTracker view model through the app's factory and observes its subscriptionState for this
 * activity's lifecycle. Subclasses supply onSubscriptionStateChanged. They must call
 * super.onCreate before touching viewModel, because it is assigned there.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import billing.SubscriptionState;

import activity.AppActivity;

import model.ProgressTracker;

import app.util.WindowInsetsListener;

public abstract class CallBlockerBaseActivity extends AppActivity {
    public ProgressTracker viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var factory = ViewModelFactories.getFactory(getApplication());
        viewModel = (new ViewModelProvider(getViewModelStore(), (ViewModelProvider.Factory) factory)).get(ProgressTracker.class);
        viewModel.subscriptionState.observe(this, new WindowInsetsListener(9, this));
    }
    public abstract void onSubscriptionStateChanged(final SubscriptionState subscriptionState);
}
