package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Static one-line wrappers around platform text, font, content, inset and job APIs.
 */
public abstract class PlatformApi
{
	public static Font.Builder createFontBuilder(final Font font) {
		return new Font.Builder(font);
	}

	public static Font getFirstFont(final PositionedGlyphs positionedGlyphs) {
		// Index 0 is the first glyph, the only one for the single-space run from shapeSpace.
		return positionedGlyphs.getFont(0);
	}

	public static PositionedGlyphs shapeSpace(final Paint paint) {
		// Shapes a single space: text range 0..1, context range 0..1, origin 0,0, left to right.
		return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
	}

	public static ContentInfo.Builder createContentInfoBuilder(final ClipData clipData, final int source) {
		return new ContentInfo.Builder(clipData, source);
	}

	public static RoundedCorner getTopLeftRoundedCorner(final WindowInsets windowInsets) {
		// Position 0 is RoundedCorner.POSITION_TOP_LEFT.
		return windowInsets.getRoundedCorner(0);
	}

	public static RoundedCorner getTopRightRoundedCorner(final WindowInsets windowInsets) {
		// Position 1 is RoundedCorner.POSITION_TOP_RIGHT.
		return windowInsets.getRoundedCorner(1);
	}

	public static void setExpedited(final JobInfo.Builder builder) {
		builder.setExpedited(true);
	}

	public static void setContentFlags(final ContentInfo.Builder builder, final int flags) {
		builder.setFlags(flags);
	}

	public static void setContentLinkUri(final ContentInfo.Builder builder, final Uri uri) {
		builder.setLinkUri(uri);
	}

	public static void setContentExtras(final ContentInfo.Builder builder, final Bundle bundle) {
		builder.setExtras(bundle);
	}
}
