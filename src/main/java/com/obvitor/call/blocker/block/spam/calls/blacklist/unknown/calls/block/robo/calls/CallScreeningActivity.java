/*
 * Displays the call screening layout and nothing more; it holds no state and registers no
 * listeners.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CallScreeningActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_screening);
    }
}
