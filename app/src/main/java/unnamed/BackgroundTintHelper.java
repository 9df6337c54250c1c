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
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.LinkedHashMap;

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
		final View view = (View)this.view;
		final Drawable background = view.getBackground();
		if (background == null) {
			return;
		}
		if (this.backgroundTintInfo != null) {
			// One compatTintInfo object is reused across calls, so every field is reset before it
			// is filled from the view.
			TintInfo compatTintInfo = (TintInfo)this.compatTintInfo;
			if (compatTintInfo == null) {
				compatTintInfo = new TintInfo();
				this.compatTintInfo = compatTintInfo;
			}
			compatTintInfo.mTintList = null;
			compatTintInfo.mHasTintList = false;
			compatTintInfo.mTintMode = null;
			compatTintInfo.mHasTintMode = false;
			final ColorStateList backgroundTintList = view.getBackgroundTintList();
			if (backgroundTintList != null) {
				compatTintInfo.mHasTintList = true;
				compatTintInfo.mTintList = backgroundTintList;
			}
			final PorterDuff.Mode backgroundTintMode = view.getBackgroundTintMode();
			if (backgroundTintMode != null) {
				compatTintInfo.mHasTintMode = true;
				compatTintInfo.mTintMode = backgroundTintMode;
			}
			// Applies and stops only if the view itself reports a list or a mode; otherwise it
			// falls through to the stored infos.
			if (compatTintInfo.mHasTintList || compatTintInfo.mHasTintMode) {
				final int[] drawableState = view.getDrawableState();
				ResourceManager.tintDrawable(background, compatTintInfo, drawableState);
				return;
			}
		}
		final TintInfo tintInfo = (TintInfo)this.tintInfo;
		if (tintInfo != null) {
			final int[] drawableState2 = view.getDrawableState();
			ResourceManager.tintDrawable(background, tintInfo, drawableState2);
			return;
		}
		final TintInfo backgroundTintInfo = (TintInfo)this.backgroundTintInfo;
		if (backgroundTintInfo != null) {
			final int[] drawableState3 = view.getDrawableState();
			ResourceManager.tintDrawable(background, backgroundTintInfo, drawableState3);
		}
	}

	/**
	 * Returns only a list set through setBackgroundTintList, never the one resolved from a
	 * resource id.
	 */
	public ColorStateList getBackgroundTintList() {
		final TintInfo tintInfo = (TintInfo)this.tintInfo;
		if (tintInfo != null) {
			return tintInfo.mTintList;
		}
		return null;
	}

	public PorterDuff.Mode getBackgroundTintMode() {
		final TintInfo tintInfo = (TintInfo)this.tintInfo;
		if (tintInfo != null) {
			return tintInfo.mTintMode;
		}
		return null;
	}

	/**
	 * Styleable index 0 is a tint resource id, 1 a tint list and 2 a tint mode; each is read only
	 * when present.
	 */
	public void loadFromAttributes(final AttributeSet set, final int defStyleAttr) {
		final View view = (View)this.view;
		final Context context = view.getContext();
		final int[] attrs = R.styleable.ViewBackgroundHelper;
		final TintTypedArray binding = TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, 0);
		final TypedArray typedArray = binding.getWrappedTypeArray();
		ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), attrs, set, binding.getWrappedTypeArray(), defStyleAttr, 0);
		try {
			if (typedArray.hasValue(0)) {
				this.tintResId = typedArray.getResourceId(0, -1);
				final StateHolder resourceManager = (StateHolder)this.resourceManager;
				final Context context2 = view.getContext();
				final int tintResId = this.tintResId;
				final ColorStateList list;
				// Tint lists are fetched while holding the resource manager's lock, as in
				// setBackgroundTintResId.
				synchronized (resourceManager) {
					list = resourceManager.delegate.getTintList(context2, tintResId);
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
	 * Creates tintInfo on first use; flag mHasTintList marks the list as set even when the list is null.
	 */
	public void setBackgroundTintList(final ColorStateList list) {
		TintInfo tintInfo;
		if ((tintInfo = (TintInfo)this.tintInfo) == null) {
			tintInfo = new TintInfo();
			this.tintInfo = tintInfo;
		}
		tintInfo.mTintList = list;
		tintInfo.mHasTintList = true;
		this.applyBackgroundTint();
	}

	/**
	 * Like setBackgroundTintList, but fills field mTintMode and flag mHasTintMode with the mode.
	 */
	public void setBackgroundTintMode(final PorterDuff.Mode mode) {
		TintInfo tintInfo;
		if ((tintInfo = (TintInfo)this.tintInfo) == null) {
			tintInfo = new TintInfo();
			this.tintInfo = tintInfo;
		}
		tintInfo.mTintMode = mode;
		tintInfo.mHasTintMode = true;
		this.applyBackgroundTint();
	}

	public void setBackgroundTintResId(final int tintResId) {
		this.tintResId = tintResId;
		final StateHolder resourceManager = (StateHolder)this.resourceManager;
		ColorStateList list;
		// With no resource manager the list is null, which clears the resource tint.
		if (resourceManager != null) {
			final Context context = ((View)this.view).getContext();
			synchronized (resourceManager) {
				list = resourceManager.delegate.getTintList(context, tintResId);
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
	public void setInternalBackgroundTintList(final ColorStateList tintList) {
		if (tintList != null) {
			TintInfo backgroundTintInfo;
			if ((backgroundTintInfo = (TintInfo)this.backgroundTintInfo) == null) {
				backgroundTintInfo = new TintInfo();
				this.backgroundTintInfo = backgroundTintInfo;
			}
			backgroundTintInfo.mTintList = tintList;
			backgroundTintInfo.mHasTintList = true;
		}
		else {
			this.backgroundTintInfo = null;
		}
		this.applyBackgroundTint();
	}
}
