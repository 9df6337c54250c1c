package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

// Stands in for androidx.collection ArrayMap's ValueCollection, whose constructor is package-private.
public final class Values extends AbstractCollection {
    public final CompactMap map;

    public Values(CompactMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapIndexIterator(map, 1);
    }

    @Override
    public int size() {
        return map.size();
    }
}
