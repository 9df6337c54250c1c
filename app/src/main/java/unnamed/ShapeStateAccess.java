/*
 * Nests State inside a MaterialShapeDrawable subclass, the only place where the protected
 * MaterialShapeDrawableState can be extended. It gives that state public constructors so other
 * code can build states.
 */
package unnamed;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

// Stands in for MaterialShapeDrawable.MaterialShapeDrawableState, which is protected: only a MaterialShapeDrawable subclass may extend it.
public abstract class ShapeStateAccess extends MaterialShapeDrawable {
    public abstract static class State extends MaterialShapeDrawableState {
        /**
         * Both constructors only pass their arguments on to the library state.
         */
        public State(ShapeAppearanceModel shapeAppearanceModel, ElevationOverlayProvider elevationOverlayProvider) {
            super(shapeAppearanceModel, elevationOverlayProvider);
        }

        public State(MaterialShapeDrawableState orig) {
            super(orig);
        }
    }
}
