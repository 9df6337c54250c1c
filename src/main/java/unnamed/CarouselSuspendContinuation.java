package unnamed;

public final class CarouselSuspendContinuation extends ni {
    public boolean flag;
    public final FlowCollectorHost host;
    public Object owner;
    public Throwable error;
    public Object result;
    public int resultLabel;

    public CarouselSuspendContinuation(FlowCollectorHost flowCollectorHost, ni continuation) {
        super(continuation);
        this.host = flowCollectorHost;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.host.collect(null, null, this);
    }
}
