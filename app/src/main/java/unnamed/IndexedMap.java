package unnamed;

import java.util.Collection;
import java.util.Iterator;

// Stands in for kotlin.collections.builders.MapBuilder, whose arrays, key lookup and entry removal are private.
public abstract class IndexedMap {
    public Object[] values;
    public int count;

    public abstract int indexOf(Object key);

    public abstract boolean containsKey(Object key);

    public abstract void clear();

    public abstract boolean isEmpty();

    public abstract boolean containsAllEntries(Collection entries);

    public abstract void checkIsMutable();

    public abstract void removeAt(int index);

    // Kind 0 walks the entries and kind 1 the keys.
    public abstract Iterator iterator(byte kind);
}
