/*
 * Single-method test that decides whether a given item is accepted.
 */
package unnamed;

public interface Filter<Item> {
    boolean accept(Item item);
}
