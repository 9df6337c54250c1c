package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/**
 * Applies background tints to a view; the tint stored in tintInfo is returned by the getters, and
 * the one in backgroundTintInfo comes from a tint resource id.
 */
public final class BackgroundTintHelper
{
	public final Object view;
	public Object resourceManager;
	public Object backgroundTintInfo;
	public Object tintInfo;
	public int tintResId;
	public Object compatTintInfo;

	/**
	 * tintResId -1 means no tint resource has been set.
	 */
	public BackgroundTintHelper(final View view) {
		this.tintResId = -1;
		this.view = view;
		this.resourceManager = ResourceManager.get();
	}

	/**
	 * This form keeps the node and puts an empty list and an insertion-ordered map in the two info
	 * fields; resourceManager stays null.
	 */
	public BackgroundTintHelper(final NavDestination view) {
		this.view = view;
		this.backgroundTintInfo = new ArrayList();
		this.tintInfo = new LinkedHashMap();
	}

	/**
	 * Does nothing when the view has no background. The view's own tint list or mode goes first,
	 * but only while a resource tint exists, then tintInfo, then the resource tint.
	 */
	public void applyBackgroundTint() {
		final View mpendingPool = (View)this.view;
		final Drawable background = mpendingPool.getBackground();
		if (background == null) {
			return;
		}
		if (this.backgroundTintInfo != null) {
			// One compatTintInfo object is reused across calls, so every field is reset before it
			// is filled from the view.
			zo0 mscrollAnimator = (zo0)this.compatTintInfo;
			if (mscrollAnimator == null) {
				mscrollAnimator = new zo0();
				this.compatTintInfo = mscrollAnimator;
			}
			mscrollAnimator.a = null;
			mscrollAnimator.d = false;
			mscrollAnimator.b = null;
			mscrollAnimator.c = false;
			final ColorStateList backgroundTintList = mpendingPool.getBackgroundTintList();
			if (backgroundTintList != null) {
				mscrollAnimator.d = true;
				mscrollAnimator.a = backgroundTintList;
			}
			final PorterDuff.Mode backgroundTintMode = mpendingPool.getBackgroundTintMode();
			if (backgroundTintMode != null) {
				mscrollAnimator.c = true;
				mscrollAnimator.b = backgroundTintMode;
			}
			// Applies and stops only if the view itself reports a list or a mode; otherwise it
			// falls through to the stored infos.
			if (mscrollAnimator.d || mscrollAnimator.c) {
				final int[] drawableState = mpendingPool.getDrawableState();
				final PorterDuff.Mode defaultMode = ResourceManager.defaultTintMode;
				qf0.i(background, mscrollAnimator, drawableState);
				return;
			}
		}
		final zo0 mdensity = (zo0)this.tintInfo;
		if (mdensity != null) {
			final int[] drawableState2 = mpendingPool.getDrawableState();
			final PorterDuff.Mode defaultMode2 = ResourceManager.defaultTintMode;
			qf0.i(background, mdensity, drawableState2);
			return;
		}
		final zo0 backgroundTintInfo = (zo0)this.backgroundTintInfo;
		if (backgroundTintInfo != null) {
			final int[] drawableState3 = mpendingPool.getDrawableState();
			final PorterDuff.Mode defaultMode3 = ResourceManager.defaultTintMode;
			qf0.i(background, backgroundTintInfo, drawableState3);
		}
	}

	/**
	 * Returns only a list set through setBackgroundTintList, never the one resolved from a
	 * resource id.
	 */
	public ColorStateList getBackgroundTintList() {
		final zo0 mdensity = (zo0)this.tintInfo;
		if (mdensity != null) {
			return mdensity.a;
		}
		return null;
	}

	public PorterDuff.Mode getBackgroundTintMode() {
		final zo0 mdensity = (zo0)this.tintInfo;
		if (mdensity != null) {
			return mdensity.b;
		}
		return null;
	}

	/**
	 * Styleable index 0 is a tint resource id, 1 a tint list and 2 a tint mode; each is read only
	 * when present.
	 */
	public void loadFromAttributes(final AttributeSet set, final int n) {
		final View view = (View)this.view;
		final Context context = view.getContext();
		final int[] attrs = R.styleable.ViewBackgroundHelper;
		final TintTypedArray binding = TintTypedArray.obtainStyledAttributes(context, set, attrs, n, 0);
		final TypedArray typedArray = binding.getWrappedTypeArray();
		final View view2 = (View)this.view;
		ViewCompat.saveAttributeDataForStyleable(view2, view2.getContext(), attrs, set, binding.getWrappedTypeArray(), n, 0);
		try {
			if (typedArray.hasValue(0)) {
				this.tintResId = typedArray.getResourceId(0, -1);
				final StateHolder mviewNode = (StateHolder)this.resourceManager;
				final Context context2 = view.getContext();
				final int tintResId = this.tintResId;
				final ColorStateList list;
				// Tint lists are fetched while holding the resource manager's lock, as in
				// setBackgroundTintResId.
				synchronized (mviewNode) {
					list = mviewNode.delegate.getTintList(context2, tintResId);
				}
				if (list != null) {
					this.setInternalBackgroundTintList(list);
				}
			}
			if (typedArray.hasValue(1)) {
				view.setBackgroundTintList(binding.getColorStateList(1));
			}
			if (typedArray.hasValue(2)) {
				// -1 is the fallback when the value can't be read as an int, and null is the
				// fallback mode passed to parseTintMode.
				view.setBackgroundTintMode(DrawableUtils.parseTintMode(typedArray.getInt(2, -1), null));
			}
		}
		finally {
			// Recycling in finally releases the styled attributes even if a setter throws.
			binding.recycle();
		}
	}

	/**
	 * Clears the resource id and the resource tint, then reapplies whatever tint is left.
	 */
	public void reset() {
		this.tintResId = -1;
		this.setInternalBackgroundTintList(null);
		this.applyBackgroundTint();
	}

	/**
	 * Creates tintInfo on first use; flag d marks the list as set even when the list is null.
	 */
	public void setBackgroundTintList(final ColorStateList list) {
		zo0 mdensity;
		if ((mdensity = (zo0)this.tintInfo) == null) {
			mdensity = new zo0();
			this.tintInfo = mdensity;
		}
		mdensity.a = list;
		mdensity.d = true;
		this.applyBackgroundTint();
	}

	/**
	 * Like setBackgroundTintList, but fills field b and flag c with the mode.
	 */
	public void setBackgroundTintMode(final PorterDuff.Mode mode) {
		zo0 mdensity;
		if ((mdensity = (zo0)this.tintInfo) == null) {
			mdensity = new zo0();
			this.tintInfo = mdensity;
		}
		mdensity.b = mode;
		mdensity.c = true;
		this.applyBackgroundTint();
	}

	public void setBackgroundTintResId(final int tintResId) {
		this.tintResId = tintResId;
		final StateHolder mviewNode = (StateHolder)this.resourceManager;
		ColorStateList list;
		// With no resource manager the list is null, which clears the resource tint.
		if (mviewNode != null) {
			final Context context = ((View)this.view).getContext();
			synchronized (mviewNode) {
				list = mviewNode.delegate.getTintList(context, tintResId);
			}
		}
		else {
			list = null;
		}
		this.setInternalBackgroundTintList(list);
		this.applyBackgroundTint();
	}

	/**
	 * A null list drops backgroundTintInfo entirely rather than keeping an empty holder.
	 */
	public void setInternalBackgroundTintList(final ColorStateList a) {
		if (a != null) {
			zo0 backgroundTintInfo;
			if ((backgroundTintInfo = (zo0)this.backgroundTintInfo) == null) {
				backgroundTintInfo = new zo0();
				this.backgroundTintInfo = backgroundTintInfo;
			}
			backgroundTintInfo.a = a;
			backgroundTintInfo.d = true;
		}
		else {
			this.backgroundTintInfo = null;
		}
		this.applyBackgroundTint();
	}
}
