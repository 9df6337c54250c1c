/*
 * Saves and restores a SparseArray of Parcelable states keyed by int, on top of the superclass
 * view state. writeToParcel writes the entry count, then all keys as one int array, then all
 * values as one Parcelable array. The parcel constructor reads the same three items back in that
 * order and pairs keys[i] with parcelables[i]. CREATOR sends both createFromParcel forms to that
 * constructor, passing a null loader when none is supplied.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class CoordinatorSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new Parcelable.ClassLoaderCreator<CoordinatorSavedState>() {
        @Override
        public CoordinatorSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new CoordinatorSavedState(parcel, loader);
        }

        @Override
        public CoordinatorSavedState createFromParcel(Parcel parcel) {
            return new CoordinatorSavedState(parcel, null);
        }

        @Override
        public CoordinatorSavedState[] newArray(int size) {
            return new CoordinatorSavedState[size];
        }
    };

    public SparseArray behaviorStates;

    public CoordinatorSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);

        // The read order of count, keys, then values must match writeToParcel exactly; a change on
        // either side breaks restoring.
        int size = parcel.readInt();
        int[] keys = new int[size];
        parcel.readIntArray(keys);
        Parcelable[] parcelables = parcel.readParcelableArray(loader);

        behaviorStates = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            behaviorStates.append(keys[i], parcelables[i]);
        }
    }

    /**
     * Wraps a superclass state and leaves behaviorStates null until a caller assigns it.
     */
    public CoordinatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray data = behaviorStates;
        // A null behaviorStates is written as size 0 and reads back as an empty SparseArray, not null.
        int size = data != null ? data.size() : 0;

        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] parcelables = new Parcelable[size];

        for (int i = 0; i < size; i++) {
            keys[i] = data.keyAt(i);
            parcelables[i] = (Parcelable) data.valueAt(i);
        }

        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(parcelables, flags);
    }
}
