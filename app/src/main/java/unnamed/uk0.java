package unnamed;

import android.widget.ListView;

public interface uk0 {
    boolean b();

    void d();

    void dismiss();

    ListView h();
}
