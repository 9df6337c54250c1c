package unnamed;

// Stands in for the target type (not identified) that CoroutineBoundary.execute hands to its block.
public class BoundaryTarget {
}
