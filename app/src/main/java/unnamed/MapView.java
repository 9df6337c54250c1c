/*
 * Presents an IndexedMap as a mutable Set of either its entries or its keys, holding no data of
 * its own. Queries and removals go straight to the map's indexOf, values array, count and
 * removeAt, so a change on either side shows on the other at once. Insertion always throws, and
 * the removal methods call the map's checkIsMutable before changing anything.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

// Mode 0 views the map's entries, any other mode its keys.
public final class MapView extends AbstractMutableSet {
    /**
     * Only 0 selects entry behavior; every other byte value, not just 1, behaves as the key view.
     */
    public final byte mode;
    /**
     * Backing map shared with the view; the view reads its values array and count field directly.
     */
    public final IndexedMap map;

    public MapView(IndexedMap map, byte mode) {
        // The super constructor is the same for both modes.
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public boolean add(Object o) {
        // Both modes reject insertion, so elements can only enter through the map itself.
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void clear() {
        // Clearing either view empties the whole backing map, keys and values alike.
        switch (mode) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (mode) {
            case 0: {
                // An entry matches only when its key is present and the stored value equals its
                // value under null-safe equality. For example, with key "a" at index 2 holding 5,
                // the entry ("a", 5) finds index 2 and matches, while ("a", 6) or ("b", 5) do not.
                // Objects that are not entries are never contained.
                boolean matches = false;
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    int index = map.indexOf(entry.getKey());
                    if (index >= 0) {
                        Object[] values = map.values;
                        matches = Intrinsics.areEqual(values[index], entry.getValue());
                    }
                }
                return matches;
            }
            default:
                return map.containsKey(o);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (mode) {
            case 0:
                // Entry mode hands the whole collection to the map in one call; key mode falls
                // back to the inherited element-by-element check.
                return map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (mode) {
            case 0:
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 0:
                // Entries get iterator mode 0 and keys get mode 1, so a key view built with any
                // nonzero mode still iterates with mode 1.
                return new IndexedMapIterator(map, (byte) 0);
            default:
                return new IndexedMapIterator(map, (byte) 1);
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (mode) {
            case 0:
                // Arguments that are not entries, and entries whose value differs from the stored
                // one, return false and leave the map unchanged.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    // checkIsMutable is called before the lookup, so it runs even when nothing ends
                    // up removed.
                    map.checkIsMutable();
                    int index = map.indexOf(entry.getKey());
                    if (index >= 0) {
                        Object[] values = map.values;
                        if (Intrinsics.areEqual(values[index], entry.getValue())) {
                            map.removeAt(index);
                            return true;
                        }
                    }
                }
                return false;
            default: {
                map.checkIsMutable();
                int index = map.indexOf(o);
                // A negative index means the key is absent, so nothing is removed.
                if (index < 0) {
                    return false;
                }
                map.removeAt(index);
                return true;
            }
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (mode) {
            case 0:
                // checkIsMutable runs before the inherited bulk removal, so it runs even when
                // nothing is removed.
                map.checkIsMutable();
                return super.removeAll(collection);
            default:
                map.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (mode) {
            case 0:
                // retainAll guards mutability the same way before the inherited implementation
                // does the work.
                map.checkIsMutable();
                return super.retainAll(collection);
            default:
                map.checkIsMutable();
                return super.retainAll(collection);
        }
    }

    @Override
    public int getSize() {
        switch (mode) {
            case 0:
                // Both views report the map's count, since the map holds one key and one entry per
                // mapping.
                return map.count;
            default:
                return map.count;
        }
    }
}
