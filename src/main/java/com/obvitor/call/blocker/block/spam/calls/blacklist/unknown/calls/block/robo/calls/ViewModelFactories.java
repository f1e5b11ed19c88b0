/*
 * Each call returns a new AndroidViewModelFactory bound to the given application; it builds view
 * models whose constructor takes an Application.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the view models of the app's screens, which are built from the application.
 */
public final class ViewModelFactories {

    public static ViewModelProvider.Factory getFactory(Application application) {
        return new ViewModelProvider.AndroidViewModelFactory(application);
    }
}
