/*
 * Builds and updates a MaterialButton's background from the shape, stroke, tint, inset, elevation
 * and ripple settings held in its fields. rebuildBackground makes a RippleDrawable whose content
 * is an InsetDrawable around a two-layer LayerDrawable, with the rippleMask layer under the tinted
 * shape, and whose mask is a separate shape. It then installs that drawable on the button. The
 * getters read the layers back out of this structure, so updateShape and updateShapeTint edit the
 * live layers in place. Before the first rebuild there is nothing for them to change.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonAccess;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

public final class MaterialButtonHelper {
    /**
     * Drawable used as the ripple mask, set on each rebuild and null until the first one.
     */
    public MaterialShapeDrawable shapeDrawable;
    public final MaterialButton button;

    public ShapeAppearanceModel shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public int cornerRadius;
    public boolean updatedOnce = false;
    /**
     * When true, updatePadding stores new insets without rebuilding, so they are not drawn until
     * the next rebuildBackground.
     */
    public boolean backgroundOverwritten = false;
    public boolean enabledState = true;

    /**
     * Picks the rippleMask layer's stroke color: the theme's colorSurface when true, color 0
     * (fully transparent) when false.
     */
    public boolean useSurfaceColor = false;

    /**
     * Root of the installed background; every layer getter returns null while it is null.
     */
    public RippleDrawable rippleDrawable;

    /**
     * Used for both strokes: the shape layer's, drawn in strokeColor, and the rippleMask layer's,
     * drawn in the surface color.
     */
    public int strokeWidth;

    /**
     * Applied to the shape layer only at the end of rebuildBackground.
     */
    public int elevation;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public boolean checkable;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * A ripple built by rebuildBackground has two layers, content and mask, so this returns the
     * mask. If a third layer exists, index 2 is returned instead. With fewer than two layers, or
     * no ripple, the result is null.
     */
    public final Shapeable getInnerLayer() {
        Shapeable innerShape = null;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                innerShape = (Shapeable) rippleDrawable.getDrawable(2);
            } else {
                innerShape = (Shapeable) rippleDrawable.getDrawable(1);
            }
        }
        return innerShape;
    }

    /**
     * Unwraps ripple layer 0 as an InsetDrawable and then a LayerDrawable. true returns layer 0
     * (the rippleMask layer) and false returns layer 1 (the tinted shape). The casts throw if the
     * background has any other structure.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean shapeFill) {
        MaterialShapeDrawable shapeDrawable = null;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            shapeDrawable = (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!shapeFill ? 1 : 0);
        }
        return shapeDrawable;
    }

    /**
     * The model is stored first, so a later rebuild uses it even when no layers exist yet. It is
     * then applied to the shape, the rippleMask layer and the ripple mask.
     */
    public final void updateShape(ShapeAppearanceModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        MaterialShapeDrawable backgroundDrawable = getShapeDrawable(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        Shapeable innerShape = getInnerLayer();
        if (innerShape != null) {
            innerShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Padding shifts by the inset change, so the content keeps its distance from the inset
     * background edge. Example: paddingTop 20, old insetTop 4 and new top 10 give 20 + 10 - 4 =
     * 26.
     */
    public final void updatePadding(int top, int bottom) {
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // The old insets must be captured before the fields are overwritten, because the padding
        // delta needs them.
        int oldTop = insetTop;
        int oldBottom = insetBottom;

        insetBottom = bottom;
        insetTop = top;
        if (!backgroundOverwritten) {
            rebuildBackground();
        }

        button.setPaddingRelative(paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    /**
     * Reads every styling field, so it must run after they are set. It replaces the whole
     * background, so edits made to the previous layers are lost, and only elevation and drawable
     * state are reapplied at the end.
     */
    public final void rebuildBackground() {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        shapeDrawable.setTintList(backgroundTint);
        // A null tintMode leaves the drawable's own default mode in place.
        if (tintMode != null) {
            shapeDrawable.setTintMode(tintMode);
        }
        shapeDrawable.setStrokeWidth(strokeWidth);
        shapeDrawable.invalidateSelf();
        ColorStateList shapeState = shapeDrawable.getStrokeColor();
        // The stroke color is set only when it is a different object; this is a reference
        // comparison, not a color comparison.
        if (shapeState != strokeColor) {
            shapeDrawable.setStrokeColor(strokeColor);
        }
        MaterialShapeDrawable rippleMask = new MaterialShapeDrawable(shapeAppearance);
        // Fill tint 0 makes the fill transparent, so only this layer's stroke shows.
        rippleMask.setTint(0);
        int surfaceColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        rippleMask.setStrokeWidth(strokeWidth);
        rippleMask.invalidateSelf();
        ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
        ColorStateList maskState = rippleMask.getStrokeColor();
        if (maskState != surfaceColorList) {
            rippleMask.setStrokeColor(surfaceColorList);
        }

        // Separate shape passed as the RippleDrawable mask; getInnerLayer later returns it.
        this.shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        this.shapeDrawable.setTint(-1);
        // The ripple color goes through RippleUtils.sanitizeRippleDrawableColor before it reaches
        // the RippleDrawable.
        ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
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
        MaterialButtonAccess.setInternalBackground(button, rippleDrawable);
        // Elevation and drawable state are set after installation, because getShapeDrawable(false)
        // only finds the new shape layer once rippleDrawable has been replaced.
        MaterialShapeDrawable shapeDrawable1 = getShapeDrawable(false);
        if (shapeDrawable1 != null) {
            shapeDrawable1.setElevation(elevation);
            shapeDrawable1.setState(button.getDrawableState());
        }
    }

    /**
     * Refreshes stroke widths and colors on the existing layers without a rebuild, using the same
     * reference check as rebuildBackground. The rippleMask layer is updated only when the shape
     * layer is found. With no ripple yet, the method does nothing.
     */
    public final void updateShapeTint() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable backgroundDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.setStrokeWidth(strokeWidth);
            shapeDrawable.invalidateSelf();
            ColorStateList shapeState = shapeDrawable.getStrokeColor();
            if (shapeState != strokeColor) {
                shapeDrawable.setStrokeColor(strokeColor);
            }
            if (backgroundDrawable != null) {
                // The surface color is looked up again on each call when useSurfaceColor is set,
                // rather than reusing the value from the last rebuild.
                int surfaceColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
                backgroundDrawable.setStrokeWidth(strokeWidth);
                backgroundDrawable.invalidateSelf();
                ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
                ColorStateList backgroundState = backgroundDrawable.getStrokeColor();
                if (backgroundState != surfaceColorList) {
                    backgroundDrawable.setStrokeColor(surfaceColorList);
                }
            }
        }
    }
}
