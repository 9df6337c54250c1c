package unnamed;

// Stands in for the private state of Room's SupportSQLiteStatement.SupportAndroidSQLiteStatement:
// its SQL and, per index (from 1), the type and value bound there.
public final class QueryArguments {
    public final String sql;
    public int[] bindingTypes = new int[1];
    public long[] longBindings = new long[1];
    public double[] doubleBindings = new double[1];
    public String[] stringBindings = new String[1];
    public byte[][] blobBindings = new byte[1][];

    public QueryArguments(String sql) {
        this.sql = sql;
    }
}
