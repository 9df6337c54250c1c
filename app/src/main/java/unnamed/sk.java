// Stands in for DefaultItemAnimator.ChangeInfo, which is package-private.
package unnamed;

public final class sk {
    public ne0 a;
    public ne0 b;
    public int c;
    public int d;
    public int e;
    public int f;
}
