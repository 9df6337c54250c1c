package unnamed;

public final class CoroutineContinuationC extends Continuation2 {
    public JobHandle job;
    public EventCollector collector;
    public int label;
    public EventStream owner;
    public final EventStream source;
    public StreamSlot slot;
    public Object result;

    public CoroutineContinuationC(EventStream eventStream, Continuation continuation) {
        super(continuation);
        this.source = eventStream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of collect is ignored. This always reports COROUTINE_SUSPENDED to its
        // caller.
        EventStream.collect(this.source, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
