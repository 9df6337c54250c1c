package unnamed;

// Stands in for Material's package-private textfield.ClearTextEndIconDelegate.
public abstract class FadeScaleViewDelegate extends AnimatedViewDelegate {
}
