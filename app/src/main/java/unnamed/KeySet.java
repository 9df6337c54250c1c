package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

// Stands in for androidx.collection ArrayMap's KeySet, whose constructor is package-private.
public final class KeySet extends AbstractSet {
    public final CompactMap map;

    public KeySet(CompactMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapIndexIterator(map, 0);
    }

    @Override
    public int size() {
        return map.size();
    }
}
