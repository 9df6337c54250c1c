package unnamed;

import java.util.Iterator;

// Stands in for MapBuilder's EntriesItr (kind 0) and KeysItr (kind 1), which only take a real MapBuilder.
public final class IndexedMapIterator implements Iterator {
    private final Iterator iterator;

    public IndexedMapIterator(IndexedMap map, byte kind) {
        this.iterator = map.iterator(kind);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
