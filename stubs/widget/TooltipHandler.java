package widget;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/** Stands in for appcompat's TooltipCompatHandler, whose members are private: it hands the tooltip to the public TooltipCompat. */
public class TooltipHandler {
    public static TooltipHandler current;
    public static TooltipHandler pending;
    public final View view;

    public TooltipHandler(View view, CharSequence text) {
        this.view = view;
        TooltipCompat.setTooltipText(view, text);
    }

    public static void setCurrent(TooltipHandler handler) {
        current = handler;
    }

    /**
     * Only clears pending, whereas appcompat's handler also dismisses the tooltip popup it shows.
     */
    public void hide() {
        if (pending == this) {
            pending = null;
        }
    }
}
