package shape;

import common.ColorUtils;

/** Stands in for the overlay provider that BlockerUtils.createProvider returns for 1. */
public class OverlayColorUtils extends ColorUtils {
}
