/*
 * Lets an animator fade every direct child of a ViewGroup at once, keeping the last set alpha in a
 * view tag so reads return it rather than any child's alpha.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.mitetro.notify.R;

public final class ChildrenAlphaProperty extends Property {
    /**
     * One shared instance, named childrenAlpha, with Float values.
     */
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    @Override // android.util.Property
    public final Object get(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float f = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that has never been set reads as fully opaque, 1.0.
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float f = (Float) obj2;
        float alpha = f.floatValue();
        // The tag is written even when there are no children, and children added afterwards keep
        // their own alpha.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, f);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }

    public ChildrenAlphaProperty(Class cls, String str) {
        super(cls, str);
    }
}
