/*
 * Holds the main screen's root and its three parts. bottomNav and lockOverlay are bindings of
 * their own, not plain views. The constructor stores its arguments as given, with no checks.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/** View binding of activity_main: the bottom bar, the lock overlay and the navigation host. */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final BottomNavBinding bottomNav;
    public final LockOverlayBinding lockOverlay;
    public final FragmentContainerView navHostContainer;

    public ActivityMainBinding(ConstraintLayout root, BottomNavBinding bottomNav, LockOverlayBinding lockOverlay,
            FragmentContainerView navHostContainer) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.lockOverlay = lockOverlay;
        this.navHostContainer = navHostContainer;
    }
}
