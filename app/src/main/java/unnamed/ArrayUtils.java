package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils
{
	/**
	 * Nested Object arrays are compared recursively and primitive arrays by content; any other
	 * pair of elements uses equals.
	 */
	public static boolean deepEquals(final Object[] a, final Object[] a2) {
		if (a == a2) {
			return true;
		}
		// Null against non-null and differing lengths are unequal; two nulls are caught by the
		// identity check above.
		if (a == null || a2 == null || a.length != a2.length) {
			return false;
		}
		for (int length = a.length, i = 0; i < length; ++i) {
			final Object o = a[i];
			final Object o2 = a2[i];
			if (o != o2) {
				if (o == null || o2 == null) {
					return false;
				}
				if (o instanceof Object[] && o2 instanceof Object[]) {
					if (!deepEquals((Object[])o, (Object[])o2)) {
						return false;
					}
				}
				else if (o instanceof byte[] && o2 instanceof byte[]) {
					if (!Arrays.equals((byte[])o, (byte[])o2)) {
						return false;
					}
				}
				else if (o instanceof short[] && o2 instanceof short[]) {
					if (!Arrays.equals((short[])o, (short[])o2)) {
						return false;
					}
				}
				else if (o instanceof int[] && o2 instanceof int[]) {
					if (!Arrays.equals((int[])o, (int[])o2)) {
						return false;
					}
				}
				else if (o instanceof long[] && o2 instanceof long[]) {
					if (!Arrays.equals((long[])o, (long[])o2)) {
						return false;
					}
				}
				else if (o instanceof float[] && o2 instanceof float[]) {
					if (!Arrays.equals((float[])o, (float[])o2)) {
						return false;
					}
				}
				else if (o instanceof double[] && o2 instanceof double[]) {
					if (!Arrays.equals((double[])o, (double[])o2)) {
						return false;
					}
				}
				else if (o instanceof char[] && o2 instanceof char[]) {
					if (!Arrays.equals((char[])o, (char[])o2)) {
						return false;
					}
				}
				else if (o instanceof boolean[] && o2 instanceof boolean[]) {
					if (!Arrays.equals((boolean[])o, (boolean[])o2)) {
						return false;
					}
				}
				else if (!o.equals(o2)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Copies array[start, end) into destination starting at offset; for example, offset=2, start=1, end=4 writes
	 * array[1..3] to destination[2..4].
	 */
	public static void copyInts(int offset, int start, final int end, final int[] array, final int[] destination) {
		array.getClass();
		destination.getClass();
		System.arraycopy(array, start, destination, offset, end - start);
	}

	/**
	 * The destination offset is offset and the source range is [start, end), end exclusive.
	 */
	public static void copyObjects(final Object[] array, final Object[] destination, int offset, final int start, final int end) {
		array.getClass();
		destination.getClass();
		System.arraycopy(array, start, destination, offset, end - start);
	}

	// Bits 4 and 8 of the mask select the default start index and end index.
	public static void copyObjectsWithDefaults(final Object[] array, final Object[] destination, int start, final int end, final int mask) {
		// The destination offset is always 0; for example, mask 0xC copies the whole source to the
		// start of destination.
		if ((mask & 0x4) != 0x0) {
			start = 0;
		}
		int toIndex = end;
		if ((mask & 0x8) != 0x0) {
			toIndex = array.length;
		}
		copyObjects(array, destination, 0, start, toIndex);
	}

	public static Object[] copyOfRangeChecked(final Object[] a, final int fromIndex, final int toIndex) {
		a.getClass();
		final int length = a.length;
		// Only toIndex is checked here; a negative or reversed start is rejected by
		// Arrays.copyOfRange itself.
		if (toIndex > length) {
			throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + length + ").");
		}
		final Object[] copy = Arrays.copyOfRange(a, fromIndex, toIndex);
		copy.getClass();
		return copy;
	}

	/**
	 * Keeps the original order and drops null elements; a null array throws.
	 */
	public static ArrayList filterNotNull(final Object[] array) {
		final ArrayList list = new ArrayList();
		for (int length = array.length, i = 0; i < length; ++i) {
			final Object o = array[i];
			if (o != null) {
				list.add(o);
			}
		}
		return list;
	}

	public static char singleChar(final char[] array) {
		final int length = array.length;
		if (length == 0) {
			throw new NoSuchElementException("Array is empty.");
		}
		if (length == 1) {
			return array[0];
		}
		// '\0' is returned only if throwIllegalArgument returns normally.
		Intrinsics.throwIllegalArgument("Array has more than one element.");
		return '\0';
	}

	/**
	 * Length 0 returns the shared empty list and length 1 a singleton list, so callers can't rely
	 * on getting an ArrayList.
	 */
	public static List asBooleanList(final boolean[] array) {
		switch (array.length) {
			default: {
				final ArrayList list = new ArrayList(array.length);
				for (int length = array.length, i = 0; i < length; ++i) {
					list.add(array[i]);
				}
				return list;
			}
			case 1: {
				return CollectionsKt.listOf(array[0]);
			}
			case 0: {
				return CollectionsKt.emptyList();
			}
		}
	}

	public static List asFloatList(final float[] array) {
		switch (array.length) {
			default: {
				final ArrayList list = new ArrayList(array.length);
				for (int length = array.length, i = 0; i < length; ++i) {
					list.add(array[i]);
				}
				return list;
			}
			case 1: {
				return CollectionsKt.listOf(array[0]);
			}
			case 0: {
				return CollectionsKt.emptyList();
			}
		}
	}

	public static List asLongList(final long[] array) {
		switch (array.length) {
			default: {
				final ArrayList list = new ArrayList(array.length);
				for (int length = array.length, i = 0; i < length; ++i) {
					list.add(array[i]);
				}
				return list;
			}
			case 1: {
				return CollectionsKt.listOf(array[0]);
			}
			case 0: {
				return CollectionsKt.emptyList();
			}
		}
	}

	public static List asObjectList(final Object[] original) {
		original.getClass();
		switch (original.length) {
			default: {
				// The array is copied first, so later writes to the original don't show in the
				// list.
				final List list = Arrays.asList(Arrays.copyOf(original, original.length));
				list.getClass();
				return list;
			}
			case 1: {
				return CollectionsKt.listOf(original[0]);
			}
			case 0: {
				return CollectionsKt.emptyList();
			}
		}
	}

	/**
	 * LinkedHashSet keeps first-seen order and drops duplicates.
	 */
	public static Set toSet(final Object[] array) {
		switch (array.length) {
			default: {
				final LinkedHashSet set = new LinkedHashSet(MapsKt.mapCapacity(array.length));
				for (int length = array.length, i = 0; i < length; ++i) {
					set.add(array[i]);
				}
				return set;
			}
			case 1: {
				final Set singleton = Collections.singleton(array[0]);
				singleton.getClass();
				return singleton;
			}
			case 0: {
				return SetsKt.emptySet();
			}
		}
	}
}
