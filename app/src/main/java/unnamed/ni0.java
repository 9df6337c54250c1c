package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Stands in for the compiler-made continuation of AppSqlDriver.search: e to j are the locals kept
// between suspensions (query, options, the two flags, the time range), k the result, m the label.
public final class ni0 extends ContinuationImpl {
    public final AppSqlDriver owner;
    public String e;
    public SearchOptions f;
    public int g;
    public int h;
    public long i;
    public long j;
    public Object k;
    public int m;

    public ni0(AppSqlDriver owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.k = result;
        this.m |= Integer.MIN_VALUE;
        // The arguments matter only to a first call; a resumed search reads its saved fields.
        return this.owner.search(this.e != null ? this.e : "", this.f != null ? this.f : new SearchOptions(), this);
    }
}
