package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** The column-index lookup of the DAO bodies under the name they call it by; it is Room's. */
public final class zn0 {
    private zn0() {
    }

    /** The index of the named result column; throws IllegalArgumentException when it is absent. */
    public static int l(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
