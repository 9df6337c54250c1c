package unnamed;

public interface uk0 {
    boolean b();

    void d();

    void dismiss();

    kn h();
}
