package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import g.k_2;

import app.ui.dnd.DndClickListener;

/**
 * Extends k_2 directly rather than CallBlockerBaseActivity, so it receives no subscription
 * callbacks.
 */
public class TestActivity extends k_2 {
    public Button engineCta;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        engineCta = findViewById(R.id.test_engine_cta);
        EditText engineNumber = findViewById(R.id.test_engine_number);
        // The EditText view itself is handed to the listener, not a string read at this point.
        engineCta.setOnClickListener(new DndClickListener(this, 4, engineNumber));
    }
}
