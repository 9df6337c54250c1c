package unnamed;

// Stands in for Material's package-private carousel.CarouselOrientationHelper.
public abstract class CarouselOrientationHelper {
    public final int orientation;

    public CarouselOrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract int getParentStart();
}
