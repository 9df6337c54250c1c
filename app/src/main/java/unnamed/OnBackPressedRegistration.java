/*
 * Pairs a back-press callback with its lifecycle owner as a value object: two instances are equal
 * when both callback and owner are equal, and hashCode mixes the same two fields so equal
 * instances hash alike. The constructor rejects a null callback through getClass; a null owner
 * fails later in equals or hashCode.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class OnBackPressedRegistration {
    public final OnBackPressedCallback callback;
    public final LifecycleOwner owner;

    public OnBackPressedRegistration(OnBackPressedCallback callback, LifecycleOwner owner) {
        callback.getClass();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OnBackPressedRegistration) && Intrinsics.areEqual(this.callback, ((OnBackPressedRegistration) obj).callback) && this.owner.equals(((OnBackPressedRegistration) obj).owner);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: owner hash 5 and callback hash 2 give 5 + 2 * 31 = 67.
        return this.owner.hashCode() + (this.callback.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
