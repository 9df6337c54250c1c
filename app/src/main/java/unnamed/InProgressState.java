package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressState extends TransitionState
{
	public final InProgressEvent latestEvent;

	public InProgressState(final InProgressEvent latestEvent) {
		super();
		// A null event fails here, so latestEvent is never null.
		latestEvent.getClass();
		this.latestEvent = latestEvent;
	}

	@Override
	public final boolean equals(final Object o) {
		return this == o || (o != null && InProgressState.class == o.getClass() && Intrinsics.areEqual(this.latestEvent, ((InProgressState)o).latestEvent));
	}

	@Override
	public final int hashCode() {
		// The hash depends only on latestEvent, the only field equals compares.
		return this.latestEvent.hashCode() - 31;
	}

	@Override
	public final String toString() {
		return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
	}
}
