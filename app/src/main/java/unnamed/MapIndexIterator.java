/*
 * Walks a SimpleArrayMap by position and returns keys, values or new key-value entries, depending
 * on kind. index is checked against the map's current size, so removals made through remove keep
 * the walk in step.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Stands in for androidx.collection ArrayMap's KeyIterator, ValueIterator and MapIterator (package-private).
public final class MapIndexIterator implements Iterator {
    public final SimpleArrayMap map;
    // 0 keys, 1 values, 2 entries.
    public final int kind;
    public int index;

    public MapIndexIterator(SimpleArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index++;
        return kind == 0 ? map.keyAt(i) : kind == 1 ? map.valueAt(i) : new AbstractMap.SimpleEntry(map.keyAt(i), map.valueAt(i));
    }

    @Override
    public void remove() {
        // Steps back to the position that next last returned and removes that pair. The following
        // pair moves into that slot, so the next call to next returns it.
        map.removeAt(--index);
    }
}
