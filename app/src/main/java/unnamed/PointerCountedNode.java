/*
 * Concurrent linked-list node that packs two counters into one volatile int: a pointer count
 * shifted up by 16, and a cleaned-slot count in the low bits. The node counts as removed once the
 * packed value equals getCleanupLimit() and it has a next node. tryAcquirePointer adds pointers
 * with a CAS loop and releasePointer drops them; addCleaned counts cleaned slots and unlinks the
 * node when the limit is reached. Plain reads and CAS go through Unsafe with a field offset looked
 * up at class load, while the updater does the atomic adds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class PointerCountedNode extends ConcurrentLinkedListNode implements NotCompleted {

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(PointerCountedNode.class, "cleanedAndPointers$volatile");

    public static final long cleanedAndPointersOffset;

    public final long key;

    // Upper 16 bits count pointers, lower bits count cleaned slots.
    private volatile int cleanedAndPointers$volatile;

    public PointerCountedNode(long key, PointerCountedNode prev, int pointers) {
        super(prev);
        this.key = key;
        // Starting with 2 pointers gives 2 << 16 = 131072 and zero cleaned slots.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    @Override
    public final boolean isRemoved() {
        return UnsafeAccess.unsafe.getIntVolatile(this, cleanedAndPointersOffset) == getCleanupLimit() && getNext() != null;
    }

    public final boolean releasePointer() {
        // 65536 is one pointer (1 << 16). With a limit of 3, one pointer and three cleaned slots,
        // the value 65539 drops to 3, so this returns true if a next node exists.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getCleanupLimit() && getNext() != null;
    }

    public final void addCleaned() {
        // remove() runs only when this increment makes the packed value equal the cleanup limit.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getCleanupLimit()) {
            remove();
        }
    }

    /**
     * CAS retry loop; it refuses a pointer once the value equals the limit and getNext() is non-null, so
     * such a node never gains a pointer.
     */
    public final boolean tryAcquirePointer() {
        while (true) {
            int intVolatile = UnsafeAccess.unsafe.getIntVolatile(this, cleanedAndPointersOffset);
            if (intVolatile == getCleanupLimit() && getNext() != null) {
                return false;
            }
            if (UnsafeAccess.unsafe.compareAndSwapInt(this, cleanedAndPointersOffset, intVolatile, intVolatile + 65536)) {
                return true;
            }
        }
    }

    public abstract void forEachChild(int i, CoroutineContext context);

    public abstract int getCleanupLimit();

    static {
        try {
            // The offset must be found before any instance uses Unsafe; a failed lookup is
            // rethrown unchanged and aborts class loading.
            cleanedAndPointersOffset = UnsafeAccess.unsafe.objectFieldOffset(PointerCountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
