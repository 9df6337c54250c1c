package unnamed;

import android.view.View;

// Stands in for Material's package-private textfield.EndIconDelegate, whose end icon view the animators drive.
public abstract class AnimatedViewDelegate {
    public View targetView;
}
