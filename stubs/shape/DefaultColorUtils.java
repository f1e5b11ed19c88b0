package shape;

import common.ColorUtils;

/** Stands in for the default provider that BlockerUtils.createProvider returns. */
public class DefaultColorUtils extends ColorUtils {
}
