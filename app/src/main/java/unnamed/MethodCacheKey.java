/*
 * Hash key that pairs an int slot with a reflected Method, and the constructor makes the method
 * accessible as a side effect.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodCacheKey {
    public final int slot;
    public final Method method;

    public MethodCacheKey(int slot, Method method) {
        this.slot = slot;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MethodCacheKey) {
            MethodCacheKey methodCacheKey = (MethodCacheKey) obj;
            // Only the slot and the method name are compared, so same-named methods in one slot
            // count as equal.
            return this.slot == methodCacheKey.slot && this.method.getName().equals(methodCacheKey.method.getName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: slot 2 gives 62 plus the name's hash.
        return this.slot * 31 + this.method.getName().hashCode();
    }
}
