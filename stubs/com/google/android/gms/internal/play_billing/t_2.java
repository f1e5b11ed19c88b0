package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the immutable list that the Play Billing library carries inside it; j is its
 * copyOf.
 */
public class t_2 {
    public static List j(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
