/*
 * Gives the carousel orientation helper a start edge derived from the layout manager's orientation
 * and layout direction, read again on each call so direction changes take effect.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStartOffset extends CarouselOrientationHelper {
    public final CarouselLayoutManager manager;

    public CarouselStartOffset(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.manager = carouselLayoutManager;
    }

    @Override
    public final int getParentStart() {
        CarouselLayoutManager carouselLayoutManager = this.manager;
        // The start is the right edge in a horizontal right-to-left layout.
        if (carouselLayoutManager.isHorizontal() && carouselLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return carouselLayoutManager.getWidth();
        }
        // Vertical layouts and left-to-right horizontal ones start at 0.
        return 0;
    }
}
