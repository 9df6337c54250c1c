package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener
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
	public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
		// The system window's left, top and right insets are stored; the same object is
		// returned.
		final int leftInset = windowInsets.getSystemWindowInsetLeft();
		final ViewHostCallback owner = this.owner;
		owner.leftInset = leftInset;
		owner.topInset = windowInsets.getSystemWindowInsetTop();
		owner.rightInset = windowInsets.getSystemWindowInsetRight();
		owner.applyInsets();
		return windowInsets;
	}
}
