package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.os.Bundle;

import g.k_2;

/**
 * Only inflates its layout; it sets up no views, listeners or state.
 */
public class CallScreeningActivity extends k_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_screening);
    }
}
