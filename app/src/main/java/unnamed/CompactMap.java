/*
 * Adds the java.util.Map interface on top of SimpleArrayMap's array storage, so this compact map
 * can be passed wherever a Map is expected. The entry, key and value views are built on first
 * request and cached in the public fields, so later calls return the same view object.
 * containsAllKeys and removeAllKeys are bulk helpers that take a collection of keys.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CompactMap extends SimpleArrayMap implements Map {
    public EntrySet entrySetView;
    public KeySet keySetView;
    public Values valuesView;

    public CompactMap(int capacity) {
        super(capacity);
    }

    public CompactMap(SimpleArrayMap arrayMap2) {
        super(arrayMap2);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        EntrySet entrySet = this.entrySetView;
        if (entrySet == null) {
            entrySet = new EntrySet(this);
            this.entrySetView = entrySet;
        }
        return entrySet;
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // An empty collection returns true, because no key is there to be missing.
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        int oldSize = size();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        // Returns true only if the size changed. Keys that are absent or repeated in the
        // collection leave the size as it is.
        return oldSize != size();
    }

    @Override // java.util.Map
    public final Set keySet() {
        KeySet keySet = this.keySetView;
        if (keySet == null) {
            keySet = new KeySet(this);
            this.keySetView = keySet;
        }
        return keySet;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        // Reserves room for the sum of both sizes, which is more than needed when keys overlap. An
        // entry whose key already exists overwrites the stored value.
        ensureCapacity(map.size() + size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Collection values() {
        Values values = this.valuesView;
        if (values == null) {
            values = new Values(this);
            this.valuesView = values;
        }
        return values;
    }
}
