package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

// Stands in for androidx.collection ArrayMap's EntrySet, whose constructor is package-private.
public final class EntrySet extends AbstractSet {
    public final CompactMap map;

    public EntrySet(CompactMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapIndexIterator(map, 2);
    }

    @Override
    public int size() {
        return map.size();
    }
}
