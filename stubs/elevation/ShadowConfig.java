package elevation;

/** Stands in for the shadow settings of Material's MaterialShapeDrawable state, whose fields the library keeps private. */
public class ShadowConfig {
    public boolean enabled;
}
