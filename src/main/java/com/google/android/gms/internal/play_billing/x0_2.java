/*
 * Runnable whose run switches on kind and casts first and second to what that kind needs; the two
 * constructors differ only in argument order, and the boolean one ignores its flag.
 */
package com.google.android.gms.internal.play_billing;

import android.view.View;

import app.rule.upsert.RuleFormBase;

import billing.QueryCallback;

import billingclient.PlayBillingClient;
import billingclient.ResponseResult;

/**
 * Runnables of the rule form and of billing: kind picks the behaviour, first and second are what
 * it acts on.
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
            case 9:
                // Scrolls the rule form (first) so that the view (second) is shown.
                ((RuleFormBase) first).scrollView.smoothScrollTo(0, ((View) second).getTop());
                break;
            case 11: {
                // A purchases query of the billing client (first) that did not answer in time: it
                // is logged and its callback (second) is answered as timed out, without purchases.
                ResponseResult timeout = new ResponseResult(-3, "Timeout");
                ((PlayBillingClient) first).logFailure(24, 9, timeout);
                ((QueryCallback) second).onQueryResult(timeout, z_2.f);
                break;
            }
            default:
                break;
        }
    }
}
