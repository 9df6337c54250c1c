package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStartOffset extends yb {
    public final CarouselLayoutManager manager;

    public CarouselStartOffset(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.manager = carouselLayoutManager;
    }

    @Override
    public final int a() {
        CarouselLayoutManager carouselLayoutManager = this.manager;
        // Returns the manager's width only when it lays out horizontally right-to-left, and 0 otherwise.
        if (carouselLayoutManager.isHorizontal() && carouselLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return carouselLayoutManager.getWidth();
        }
        return 0;
    }
}
