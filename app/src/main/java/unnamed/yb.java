package unnamed;

// Stands in for Material's package-private carousel.CarouselOrientationHelper; a() is its getParentStart().
public abstract class yb {
    public final int orientation;

    public yb(int orientation) {
        this.orientation = orientation;
    }

    public abstract int a();
}
