package unnamed;

public final class ResumeContinuation extends ni {
    public boolean suspended;
    public final CoroutineBoundary outer;
    public Object result;
    public int resultLabel;

    public ResumeContinuation(CoroutineBoundary coroutineBoundary, ni continuation) {
        super(continuation);
        this.outer = coroutineBoundary;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.outer.resume(null, null, this);
    }
}
