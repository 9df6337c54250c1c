package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// The continuation of AppSqlDriver.search: e to j are the locals kept between suspensions (query,
// options, the two search flags, the time range), result the value it resumes with, label the state.
public final class SearchContinuation extends ContinuationImpl {
    public final AppSqlDriver owner;
    public String e;
    public SearchOptions f;
    public int g;
    public int h;
    public long i;
    public long j;
    public Object result;
    public int label;

    public SearchContinuation(AppSqlDriver owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The arguments matter only to a first call; a resumed search reads its saved fields.
        return this.owner.search(this.e != null ? this.e : "", this.f != null ? this.f : new SearchOptions(), this);
    }
}
