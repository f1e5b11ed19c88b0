/*
 * Wraps a Material Snackbar that always lasts LENGTH_LONG. make builds it on a view, callers tint
 * it and adjust view's layout params, and show displays it.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A long-lasting Material snackbar with a background colour. view is the snackbar's own view, whose
 * layout params callers adjust.
 */
public final class SnackbarHelper {
    public final Snackbar snackbar;
    public final View view;

    private SnackbarHelper(Snackbar snackbar) {
        this.snackbar = snackbar;
        // The snackbar's view is read once here, so callers edit the same view the snackbar later
        // shows.
        this.view = snackbar.getView();
    }

    public static SnackbarHelper make(View view, CharSequence text) {
        // Snackbar.make looks up a suitable parent from the given view, so any view in the screen
        // can be passed.
        return new SnackbarHelper(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public void setBackgroundTint(int color) {
        this.snackbar.setBackgroundTint(color);
    }

    /** The same as setBackgroundTint. */
    public void setBackgroundColor(int color) {
        setBackgroundTint(color);
    }

    public void show() {
        this.snackbar.show();
    }
}
