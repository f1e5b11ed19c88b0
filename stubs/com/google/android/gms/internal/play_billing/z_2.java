package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Play Billing library's inner empty immutable list; f is that empty list.
 */
public class z_2 {
    public static final List f = Collections.emptyList();
}
