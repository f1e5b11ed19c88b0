package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselAxis {
    public final int orientation;
    public int mode;
    public CarouselLayoutManager layoutManager;

    public CarouselAxis(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Mode 0 always has no padding. Other modes return o only while Q0() is true, and 0 otherwise.
     */
    public final int getPadding() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.Q0() ? this.layoutManager.o : 0;
        }
    }

    /**
     * The orientation is derived from the mode before the mode and manager are stored.
     */
    public CarouselAxis(CarouselLayoutManager carouselLayoutManager, int mode) {
        // Mode 1 uses orientation 0, every other mode uses orientation 1.
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.layoutManager = carouselLayoutManager;
    }
}
