package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.mitetro.notify.R;

public final class LineHeightTextView extends AppCompatTextView
{
	public LineHeightTextView(final Context context, final AttributeSet set, final int defStyleAttr) {
		super(context, set, defStyleAttr);
	}

	// Returns the first non-negative dimension among the given indices, resolving theme attribute references.
	public static int resolveDimensionPixelSize(final Context context, final TypedArray typedArray, final int... array) {
		final int defValue = -1;
		int size = -1;
		for (int i = 0; i < array.length && size < 0; i++) {
			final int index = array[i];
			final TypedValue typedValue = new TypedValue();
			// TypedValue.TYPE_ATTRIBUTE is a theme attribute reference, so the size comes
			// from the current theme.
			if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
				final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });
				size = obtainStyledAttributes.getDimensionPixelSize(0, defValue);
				obtainStyledAttributes.recycle();
			}
			else {
				size = typedArray.getDimensionPixelSize(index, defValue);
			}
		}
		return size;
	}

	@Override
	public final void setTextAppearance(final Context context, final int resId) {
		super.setTextAppearance(context, resId);
		// Line height comes from the appearance only when the theme's
		// textAppearanceLineHeightEnabled attribute resolves true.
		if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
			// android:lineHeight and then lineHeight are tried in that order; a negative result leaves the line height
			// unchanged.
			final int resolveDimensionPixelSize = resolveDimensionPixelSize(this.getContext(), obtainStyledAttributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
			obtainStyledAttributes.recycle();
			if (resolveDimensionPixelSize >= 0) {
				this.setLineHeight(resolveDimensionPixelSize);
			}
		}
	}
}
