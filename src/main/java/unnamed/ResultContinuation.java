package unnamed;

public final class ResultContinuation extends Continuation2 {
    public Task collector;
    public Object result;
    public int label;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the coroutine convention marking a resumed call.
        this.label |= Integer.MIN_VALUE;
        return CursorUtil.runSuspending(null, null, this);
    }
}
