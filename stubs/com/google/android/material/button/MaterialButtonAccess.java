package com.google.android.material.button;

import android.graphics.drawable.Drawable;

/**
 * Stands in for MaterialButton's package-private setInternalBackground, which the copied
 * MaterialButtonHelper in ui.button calls.
 */
public final class MaterialButtonAccess {
    /** Sets the button's own background without marking it as replaced by the app. */
    public static void setInternalBackground(MaterialButton button, Drawable background) {
        button.setInternalBackground(background);
    }
}
