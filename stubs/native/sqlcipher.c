/*
 * Stand-in for SQLCipher's native library (libsqlcipher.so), which NotifyStorage loads before it
 * opens the database: the real one cannot load on the JVM that Robolectric runs, so the build
 * compiles this empty library under that name, and the stand-in SupportOpenHelperFactory
 * (stubs/net/zetetic/...) opens the database through Android's own SQLite.
 */
int notify_sqlcipher_stand_in;
