/*
 * Reads a private field or calls a private method by reflection on the given CoordinatorLayout or
 * SideSheetBehavior. Each call looks the member up again, with nothing cached. Any reflection
 * failure is rethrown as an IllegalStateException that wraps it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Stands in for CoordinatorLayout's package-private mOnHierarchyChangeListener and onChildViewsChanged(int) and
// SideSheetBehavior's private viewRef, reached by reflection.
public abstract class CoordinatorInternals {
    public static ViewGroup.OnHierarchyChangeListener hierarchyListener(CoordinatorLayout layout) {
        return (ViewGroup.OnHierarchyChangeListener) field(CoordinatorLayout.class, "mOnHierarchyChangeListener", layout);
    }

    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        try {
            // getDeclaredMethod finds only a method declared on CoordinatorLayout itself, taking a
            // single int.
            Method method = CoordinatorLayout.class.getDeclaredMethod("onChildViewsChanged", int.class);
            method.setAccessible(true);
            // An exception thrown inside onChildViewsChanged arrives wrapped in
            // InvocationTargetException, a ReflectiveOperationException, so it too becomes an
            // IllegalStateException.
            method.invoke(layout, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Reference viewRef(SideSheetBehavior behavior) {
        return (Reference) field(SideSheetBehavior.class, "viewRef", behavior);
    }

    /**
     * getDeclaredField looks only at owner's own fields, so owner must be the class that declares
     * name, not a subclass.
     */
    private static Object field(Class owner, String name, Object target) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
