/*
 * Presents a single button that passes the number-entry field to DndClickListener with selector 4.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dnd.DndClickListener;

/**
 * Extends AppCompatActivity directly rather than CallBlockerBaseActivity, so it receives no subscription
 * callbacks.
 */
public class TestActivity extends AppCompatActivity {
    public Button engineCta;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        engineCta = findViewById(R.id.test_engine_cta);
        EditText engineNumber = findViewById(R.id.test_engine_number);
        // The EditText itself is passed, not its current text, so the value is not captured when
        // the listener is created.
        engineCta.setOnClickListener(new DndClickListener(this, 4, engineNumber));
    }
}
