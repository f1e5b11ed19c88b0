package ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import b4.ShapeAppearanceDrawable;
import b4.ShapeDrawableState;
import b4.g_2;
import b4.k_2;

import com.google.android.material.button.MaterialButton;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import java.util.WeakHashMap;

import p0.l0_2;

import ripple.RippleColors;

import x1.e0_2;

/**
 * Builds and updates the button's ripple background. The layer lookups below depend on the layout
 * that rebuildBackground creates.
 */
public final class MaterialButtonHelper {
    public g_2 shapeDrawable;
    public final MaterialButton button;

    public k_2 shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public int cornerRadius;
    public boolean updatedOnce = false;
    public boolean backgroundOverwritten = false;
    public boolean enabledState = true;

    public boolean useSurfaceColor = false;

    public RippleDrawable rippleDrawable;

    public int strokeWidth;

    public int elevation;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public boolean checkable;

    public MaterialButtonHelper(MaterialButton button, k_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns the third layer if the ripple has more than two, otherwise the second. Returns null
     * when there is no ripple or fewer than two layers.
     */
    public final ShapeAppearanceDrawable getInnerLayer() {
        ShapeAppearanceDrawable innerShape = null;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                innerShape = (ShapeAppearanceDrawable) rippleDrawable.getDrawable(2);
            } else {
                innerShape = (ShapeAppearanceDrawable) rippleDrawable.getDrawable(1);
            }
        }
        return innerShape;
    }

    /**
     * Reads into layer 0, an inset wrapping a two-layer list. false picks index 1, the tinted
     * layer; true picks index 0, the surface-colour layer. Returns null before any rebuild.
     */
    public final g_2 getShapeDrawable(boolean shapeFill) {
        g_2 shapeDrawable = null;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            shapeDrawable = (g_2) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!shapeFill ? 1 : 0);
        }
        return shapeDrawable;
    }

    /**
     * Keeps the model for later rebuilds and pushes it to every existing layer. Layers that are
     * absent are skipped.
     */
    public final void updateShape(k_2 shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        g_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        g_2 backgroundDrawable = getShapeDrawable(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        ShapeAppearanceDrawable innerShape = getInnerLayer();
        if (innerShape != null) {
            innerShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        WeakHashMap viewMap = l0_2.a;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // Old insets are kept so padding moves only by the change. For example, insetTop going
        // from 4 to 10 with paddingTop 20 gives 26.
        int oldTop = insetTop;
        int oldBottom = insetBottom;

        insetBottom = bottom;
        insetTop = top;
        // Insets are baked into the InsetDrawable, so they need a rebuild. A background that was
        // replaced is left alone.
        if (!backgroundOverwritten) {
            rebuildBackground();
        }

        button.setPaddingRelative(paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void rebuildBackground() {
        g_2 shapeDrawable = new g_2(shapeAppearance);
        shapeDrawable.i(button.getContext());
        shapeDrawable.setTintList(backgroundTint);
        if (tintMode != null) {
            shapeDrawable.setTintMode(tintMode);
        }
        shapeDrawable.b.strokeWidth = strokeWidth;
        shapeDrawable.invalidateSelf();
        ShapeDrawableState shapeState = shapeDrawable.b;
        // This is an identity check. The state change hook runs only when the stroke colour object
        // differs.
        if (shapeState.strokeColor != strokeColor) {
            shapeState.strokeColor = strokeColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }
        // This becomes layer 0 of the content list. It is stroked with the surface colour when
        // useSurfaceColor is set, otherwise with 0.
        g_2 rippleMask = new g_2(shapeAppearance);
        rippleMask.setTint(0);
        int surfaceColor = useSurfaceColor ? e0_2.resolveColor(button, R.attr.colorSurface) : 0;
        rippleMask.b.strokeWidth = strokeWidth;
        rippleMask.invalidateSelf();
        ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
        ShapeDrawableState maskState = rippleMask.b;
        if (maskState.strokeColor != surfaceColorList) {
            maskState.strokeColor = surfaceColorList;
            rippleMask.onStateChange(rippleMask.getState());
        }

        this.shapeDrawable = new g_2(shapeAppearance);
        // Used as the ripple mask. -1 sets every channel, so the mask is fully opaque over the
        // shape.
        this.shapeDrawable.setTint(-1);
        ColorStateList rippleColorStateList = RippleColors.sanitize(rippleColor);
        // The content list holds the local layers, not the field; the field is only the mask. The
        // insets pad the content inside the button bounds.
        rippleDrawable =
                new RippleDrawable(
                        rippleColorStateList,
                        new InsetDrawable(
                                new LayerDrawable(new Drawable[] {rippleMask, shapeDrawable}),
                                insetLeft,
                                insetTop,
                                insetRight,
                                insetBottom),
                        this.shapeDrawable);
        button.setInternalBackground(rippleDrawable);
        // Elevation and the current drawable state go to the tinted layer after it is installed.
        g_2 shapeDrawable1 = getShapeDrawable(false);
        if (shapeDrawable1 != null) {
            shapeDrawable1.j(elevation);
            shapeDrawable1.setState(button.getDrawableState());
        }
    }

    /**
     * Re-applies stroke width and colours in place without rebuilding. The surface layer is
     * touched only when the tinted layer exists.
     */
    public final void updateShapeTint() {
        g_2 shapeDrawable = getShapeDrawable(false);
        g_2 backgroundDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.b.strokeWidth = strokeWidth;
            shapeDrawable.invalidateSelf();
            ShapeDrawableState shapeState = shapeDrawable.b;
            if (shapeState.strokeColor != strokeColor) {
                shapeState.strokeColor = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (backgroundDrawable != null) {
                int surfaceColor = useSurfaceColor ? e0_2.resolveColor(button, R.attr.colorSurface) : 0;
                backgroundDrawable.b.strokeWidth = strokeWidth;
                backgroundDrawable.invalidateSelf();
                ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
                ShapeDrawableState backgroundState = backgroundDrawable.b;
                if (backgroundState.strokeColor != surfaceColorList) {
                    backgroundState.strokeColor = surfaceColorList;
                    backgroundDrawable.onStateChange(backgroundDrawable.getState());
                }
            }
        }
    }
}
