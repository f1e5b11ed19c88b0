package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Stands in for Material's MaterialShapeDrawable with its state open to the caller. */
public class MaterialShapeDrawable extends Drawable {
    public final ShapeDrawableState state = new ShapeDrawableState();

    /** The shadow depends on the parent elevation, so a change redraws it. */
    public void invalidateShadow() {
        invalidateSelf();
    }

    /**
     * Draws nothing, unlike Material's MaterialShapeDrawable, which paints the shape's fill,
     * stroke and shadow.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
