package ui.button;

import b4.a_2;
import b4.c_2;

public final class CornerTreatments {
    public static final a_2 ZERO_CORNER_SIZE = new a_2(0.0F);
    public final c_2 topRight;
    public final c_2 topLeft;
    public final c_2 bottomLeft;
    public final c_2 bottomRight;

    /**
     * Argument order differs from field order: topLeft, bottomRight, topRight, bottomLeft.
     */
    public CornerTreatments(c_2 topLeft, c_2 bottomRight, c_2 topRight, c_2 bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
