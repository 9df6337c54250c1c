package unnamed;

// Stands in for the type (not identified) that RefHolder holds.
public class RefTarget {
}
