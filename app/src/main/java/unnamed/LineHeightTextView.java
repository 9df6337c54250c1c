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
	public LineHeightTextView(final Context context, final AttributeSet set, final int n) {
		super(context, set, n);
	}

	// Returns the first non-negative dimension among the given indices, resolving theme attribute references.
	public static int resolveDimensionPixelSize(final Context context, final TypedArray typedArray, final int... array) {
		final int n = -1;
		int n2 = -1;
		for (int i = 0; i < array.length && n2 < 0; i++) {
			final int n4 = array[i];
			final TypedValue typedValue = new TypedValue();
			// Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute reference, so the size comes
			// from the current theme.
			if (typedArray.getValue(n4, typedValue) && typedValue.type == 2) {
				final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });
				n2 = obtainStyledAttributes.getDimensionPixelSize(0, n);
				obtainStyledAttributes.recycle();
			}
			else {
				n2 = typedArray.getDimensionPixelSize(n4, n);
			}
		}
		return n2;
	}

	@Override
	public final void setTextAppearance(final Context context, final int n) {
		super.setTextAppearance(context, n);
		// Line height comes from the appearance only when the theme's
		// textAppearanceLineHeightEnabled attribute resolves true.
		if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(n, R.styleable.MaterialTextAppearance);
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
