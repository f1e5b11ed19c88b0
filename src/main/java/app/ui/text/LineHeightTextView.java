/*
 * Text view that, after a text appearance is applied, also applies the line height that appearance
 * defines, resolving theme attribute references along the way. The theme can turn this off through
 * textAppearanceLineHeightEnabled.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tries each index in attrs in turn and stops at the first that yields a size of zero or more.
     * Returns -1 when none do, including when attrs is empty.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray array, int... attrs) {
        int dimensionPixelSize = -1;
        for (int i = 0; i < attrs.length && dimensionPixelSize < 0; ++i) {
            final int n = attrs[i];
            final TypedValue value = new TypedValue();
            // type 2 is a theme attribute reference
            if (array.getValue(n, value) && value.type == 2) {
                // Looks the referenced attribute up in the current theme and recycles the
                // temporary array straight after.
                final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = array.getDimensionPixelSize(n, -1);
            }
        }
        return dimensionPixelSize;
    }

    @Override
    public void setTextAppearance(Context context, int style) {
        super.setTextAppearance(context, style);
        // The flag defaults to true when the theme does not set it.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(style, com.google.android.material.R.styleable.MaterialTextAppearance);
            // Indices 1 and 2 of MaterialTextAppearance are tried in that order, and the first
            // that resolves wins.
            int resolveDimensionPixelSize = resolveDimensionPixelSize(this.getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // -1 means neither index resolved, and the line height is then left unchanged.
            if (resolveDimensionPixelSize >= 0) {
                this.setLineHeight(resolveDimensionPixelSize);
            }
        }
    }

}
