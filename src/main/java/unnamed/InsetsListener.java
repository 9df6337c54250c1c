package unnamed;

import android.view.View;

public final class InsetsListener implements WindowInsetsListener
{
	public final ViewHostCallback owner;

	public InsetsListener(final ViewHostCallback owner) {
		this.owner = owner;
	}

	/**
	 * Hides the view as GONE only while it is still attached; the owner's state is always reset to
	 * 0.
	 */
	public void onViewAnimationEnd(final View view) {
		if (view.getParent() != null) {
			view.setVisibility(8);
		}
		this.owner.updateState(0);
	}

	@Override
	public nv0 onApplyWindowInsets(final View view, final nv0 windowInsets) {
		// Values a(), b() and c() go to the left, top and right insets; the same object is
		// returned.
		final int leftInset = windowInsets.a();
		final ViewHostCallback owner = this.owner;
		owner.leftInset = leftInset;
		owner.topInset = windowInsets.b();
		owner.rightInset = windowInsets.c();
		owner.applyInsets();
		return windowInsets;
	}
}
