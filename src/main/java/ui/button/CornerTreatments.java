/*
 * Holds the four corner treatments of a shape, fixed at construction, plus a shared corner size of
 * 0.
 */
package ui.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;

public final class CornerTreatments {
    public static final AbsoluteCornerSize ZERO_CORNER_SIZE = new AbsoluteCornerSize(0.0F);
    public final CornerTreatment topRight;
    public final CornerTreatment topLeft;
    public final CornerTreatment bottomLeft;
    public final CornerTreatment bottomRight;

    /**
     * The parameter order is top-left, bottom-right, top-right, bottom-left, which is not
     * clockwise, so callers must pass the corners in exactly this order.
     */
    public CornerTreatments(CornerTreatment topLeft, CornerTreatment bottomRight, CornerTreatment topRight, CornerTreatment bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
