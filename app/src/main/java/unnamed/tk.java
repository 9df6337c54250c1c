// Stands in for DefaultItemAnimator.MoveInfo, which is package-private.
package unnamed;

public final class tk {
    public ne0 a;
    public int b;
    public int c;
    public int d;
    public int e;
}
