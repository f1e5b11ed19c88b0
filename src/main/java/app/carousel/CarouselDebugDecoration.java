package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import l1.k0;

/**
 * Draws one line per entry in keylines, colored and sized anew on every pass.
 */
public final class CarouselDebugDecoration extends k0 {
    public final Paint debugPaint = new Paint();
    public final List<Keyline> keylines = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        // These are only starting values: c replaces the stroke width on every call, and the color
        // for each keyline, before drawing.
        this.debugPaint.setStrokeWidth(5.0f);
        this.debugPaint.setColor(Color.MAGENTA);
    }

    @Override
    public final void c(Canvas canvas, RecyclerView recyclerView) {
        // The width is read from the RecyclerView's resources on each draw, so it follows the
        // current configuration.
        float lineWidth = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        this.debugPaint.setStrokeWidth(lineWidth);
        for (Keyline keyline : this.keylines) {
            // Blend of magenta towards blue with a blend fraction of zero.
            float fraction = 0.0f;
            // With fraction 0 every channel equals magenta (alpha 255, red 255, green 0, blue
            // 255), giving 0xFFFF00FF. A higher fraction moves each channel linearly toward blue.
            float inverse = 1.0f - fraction;
            float alpha = Color.alpha(Color.BLUE) * fraction + Color.alpha(Color.MAGENTA) * inverse;
            float red = Color.red(Color.BLUE) * fraction + Color.red(Color.MAGENTA) * inverse;
            float green = Color.green(Color.BLUE) * fraction + Color.green(Color.MAGENTA) * inverse;
            float blue = Color.blue(Color.BLUE) * fraction + Color.blue(Color.MAGENTA) * inverse;
            this.debugPaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            int i = 0;
            // The casts require a CarouselLayoutManager; any other layout manager throws
            // ClassCastException. When P0() is true the line is vertical at x = 0, otherwise
            // horizontal at y = 0.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).P0()) {
                CarouselAxis axis = ((CarouselLayoutManager) recyclerView.getLayoutManager()).r;
                // i starts at 0, so mode 0 leaves the top at 0 and other modes start below the top
                // padding.
                switch (axis.mode) {
                    case 0:
                        break;
                    default:
                        i = axis.layoutManager.getPaddingTop();
                        break;
                }
                float top = i;
                CarouselAxis bottomAxis = ((CarouselLayoutManager) recyclerView.getLayoutManager()).r;
                int bottom;
                switch (bottomAxis.mode) {
                    case 0:
                        // Mode 0 runs the line to p itself. Other modes stop short by the bottom
                        // padding, e.g. p 800 with padding 16 ends at 784.
                        bottom = bottomAxis.layoutManager.p;
                        break;
                    default:
                        bottom = bottomAxis.layoutManager.p - bottomAxis.layoutManager.getPaddingBottom();
                        break;
                }
                canvas.drawLine(0.0f, top, 0.0f, bottom, this.debugPaint);
            } else {
                CarouselAxis axis = ((CarouselLayoutManager) recyclerView.getLayoutManager()).r;
                // The roles swap here: mode 0 runs from the left padding to o minus the right
                // padding, while other modes span 0 to o.
                switch (axis.mode) {
                    case 0:
                        i = axis.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                float left = i;
                CarouselAxis rightAxis = ((CarouselLayoutManager) recyclerView.getLayoutManager()).r;
                int right;
                switch (rightAxis.mode) {
                    case 0:
                        right = rightAxis.layoutManager.o - rightAxis.layoutManager.getPaddingRight();
                        break;
                    default:
                        right = rightAxis.layoutManager.o;
                        break;
                }
                canvas.drawLine(left, 0.0f, right, 0.0f, this.debugPaint);
            }
        }
    }
}
