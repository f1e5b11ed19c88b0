package shape;

import elevation.ShadowConfig;

/** Stands in for Material's MaterialShapeDrawable state, whose fields the library keeps private. */
public class ShapeDrawableState {
    public ShadowConfig shadow;
    public float parentElevation;
}
