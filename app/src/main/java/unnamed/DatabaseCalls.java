package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room's suspending DBUtil.performSuspending in the call form of a hand-written continuation
 * (the continuation first): the result, or COROUTINE_SUSPENDED when the query suspends.
 */
public final class DatabaseCalls {
    private DatabaseCalls() {
    }

    @SuppressWarnings("unchecked")
    public static Object perform(Continuation<?> continuation, RoomDatabase database, boolean readOnly,
            boolean inTransaction, Function1<?, ?> block) {
        return DBUtil.performSuspending(database, readOnly, inTransaction, (Function1<Object, Object>) block,
                (Continuation<Object>) continuation);
    }
}
