package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

// Holds sun.misc.Unsafe for the library copies' atomic field updates (PointerCountedNode).
public final class UnsafeAccess {
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
