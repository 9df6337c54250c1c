/*
 * Each invoke opens a new SQLite connection through sqLiteDriver.open with the stored name, so
 * callers get a fresh connection per call and own closing it. The mode byte, set once at
 * construction, decides whether that connection is made read-only before it is returned.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionProvider implements Function0 {
    public final String name;
    public final SQLiteDriver sqLiteDriver;
    public final byte mode;

    public ConnectionProvider(SQLiteDriver driver, String name, byte mode) {
        this.mode = mode;
        this.sqLiteDriver = driver;
        this.name = name;
    }

    /**
     * Mode 0 sets query_only on the new connection so it refuses writes. Other modes return the
     * connection unchanged.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                SQLiteConnection connection = sqLiteDriver.open(name);
                SQLite.execSQL(connection, "PRAGMA query_only = 1");
                return connection;
            }
            default: {
                return sqLiteDriver.open(name);
            }
        }
    }
}
