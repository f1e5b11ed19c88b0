package com.google.android.material.datepicker;

import android.view.View;

/**
 * The app's click listeners, merged into one class: kind picks the behaviour and c is the object
 * it acts on.
 */
public final class q_2 implements View.OnClickListener {
    public final int kind;
    public final Object c;

    public q_2(int kind, Object c) {
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                break;
        }
    }
}
