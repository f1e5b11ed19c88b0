package com.google.android.gms.internal.play_billing;

/**
 * Runnables merged into one class: kind picks the behaviour, first and second are what it acts on.
 */
public final class x0_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public x0_2(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public x0_2(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
