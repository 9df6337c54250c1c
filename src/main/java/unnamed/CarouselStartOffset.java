package unnamed;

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
        // Returns the manager's m only when y0() is true, and 0 otherwise.
        if (carouselLayoutManager.y0()) {
            return carouselLayoutManager.m;
        }
        return 0;
    }
}
