package unnamed;

// Stands in for the boxed kotlinx.coroutines.channels.ChannelResult, whose constructor and box-impl Java cannot call.
public final class ChannelResultBox {
    public final Object holder;

    public ChannelResultBox(Object holder) {
        this.holder = holder;
    }
}
