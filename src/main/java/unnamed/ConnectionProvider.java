package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class ConnectionProvider implements Task {
    public final String name;
    public final DurationRadioGroup sqLiteDriver;
    public final byte mode;

    public ConnectionProvider(DurationRadioGroup driver, String name, byte mode) {
        this.mode = mode;
        this.sqLiteDriver = driver;
        this.name = name;
    }

    /**
     * Mode 0 sets query_only on the new connection so it refuses writes. Other modes return the
     * connection unchanged.
     */
    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                SQLiteConnection connection = sqLiteDriver.open(name);
                DispatchUtils.execSql(connection, "PRAGMA query_only = 1");
                return connection;
            }
            default: {
                return sqLiteDriver.open(name);
            }
        }
    }
}
