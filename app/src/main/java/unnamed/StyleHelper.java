// Stands in for ConstraintLayout's ConstraintSet.lookupID, which is private.
package unnamed;

import android.content.res.TypedArray;

public final class StyleHelper {
    public static int getIdOrValue(TypedArray a, int index, int def) {
        int id = a.getResourceId(index, def);
        if (id == -1) {
            id = a.getInt(index, -1);
        }
        return id;
    }
}
