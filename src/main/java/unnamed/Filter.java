package unnamed;

public interface Filter {
    /**
     * Returns true when the item is accepted.
     */
    boolean accept(Item item);
}
