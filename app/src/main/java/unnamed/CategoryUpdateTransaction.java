/*
 * Sets or clears the user category of one notification_records row and stamps its update time, as
 * a function applied to an open SQLite connection. invoke prepares the UPDATE, binds the category,
 * the timestamp and the row id in parameter order, steps once and closes the statement before
 * returning Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryUpdateTransaction implements Function1<Object, Object> {
    public final Long categoryId;
    public final long recordId;
    public final long updatedAtMs;

    public CategoryUpdateTransaction(Long categoryId, long updatedAtMs, long recordId) {
        this.categoryId = categoryId;
        this.updatedAtMs = updatedAtMs;
        this.recordId = recordId;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.updatedAtMs;
        long j2 = this.recordId;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        sQLiteConnection.getClass();
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("UPDATE notification_records SET user_category_id = ?, updated_at_ms = ? WHERE id = ?");
        try {
            Long l = this.categoryId;
            // A null categoryId clears the row's category by binding SQL NULL instead of a number.
            if (l == null) {
                sQLiteStatementPrepare.bindNull(1);
            } else {
                sQLiteStatementPrepare.bindLong(1, l.longValue());
            }
            sQLiteStatementPrepare.bindLong(2, j);
            sQLiteStatementPrepare.bindLong(3, j2);
            sQLiteStatementPrepare.step();
            sQLiteStatementPrepare.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // The statement is closed on the failing path too, then the error is rethrown
            // unchanged.
            sQLiteStatementPrepare.close();
            throw th;
        }
    }
}
