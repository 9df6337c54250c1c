package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.emoji2.text.EmojiCompat;
import java.nio.charset.StandardCharsets;
import kotlin.text.StringsKt;

public final class NotificationRecordFactory implements EmojiCompat.MetadataRepoLoader
{
	public final Context appContext;

	/**
	 * Both byte modes keep the application context; the char form keeps the given context
	 * unchanged.
	 */
	public NotificationRecordFactory(final Context context, final byte mode) {
		switch (mode) {
			case 1: {
				this.appContext = context.getApplicationContext();
				return;
			}
			default: {
				this.appContext = context.getApplicationContext();
				return;
			}
		}
	}

	public NotificationRecordFactory(final Context context, final char c) {
		this.appContext = context;
	}

	@Override
	public void load(final EmojiCompat.MetadataRepoLoaderCallback callback) {
		final NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
		// Core size 0 and maximum 1 give at most one worker, which stops after 15 seconds idle;
		// the unbounded deque queues any further tasks.
		final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
		executor.allowCoreThreadTimeOut(true);
		executor.execute(new InitTask(this, callback, executor, (byte)2));
	}

	public NotificationRecord buildRecord(final StatusBarNotification statusBarNotification, final Integer importance) {
		try {
			final Context appContext = this.appContext;
			statusBarNotification.getClass();
			final String packageName = statusBarNotification.getPackageName();
			final int id = statusBarNotification.getId();
			final String tag = statusBarNotification.getTag();
			final Notification notification = statusBarNotification.getNotification();
			final Bundle extras = notification.extras;
			final long currentTimeMillis = System.currentTimeMillis();
			final CharSequence titleValue = extras.getCharSequence("android.title");
			String rawTitle;
			if (titleValue != null) {
				rawTitle = titleValue.toString();
			}
			else {
				rawTitle = null;
			}
			final CharSequence textValue = extras.getCharSequence("android.text");
			String rawText;
			if (textValue != null) {
				rawText = textValue.toString();
			}
			else {
				rawText = null;
			}
			final CharSequence bigTextValue = extras.getCharSequence("android.bigText");
			String rawBigText;
			if (bigTextValue != null) {
				rawBigText = bigTextValue.toString();
			}
			else {
				rawBigText = null;
			}
			final CharSequence subTextValue = extras.getCharSequence("android.subText");
			String rawSubText;
			if (subTextValue != null) {
				rawSubText = subTextValue.toString();
			}
			else {
				rawSubText = null;
			}
			final CharSequence summaryTextValue = extras.getCharSequence("android.summaryText");
			String rawSummaryText = null;
			if (summaryTextValue != null) {
				rawSummaryText = summaryTextValue.toString();
			}
			String groupKey = "";
			String title;
			// Only a non-empty title is cut to 4096 chars, run through bidiOverridePattern replaced by
			// "_" and controlCharPattern removed, then trimmed. A null or empty title becomes "".
			if (rawTitle != null && rawTitle.length() != 0) {
				final String truncated = StringsKt.take(rawTitle, 4096);
				final String collapsed = TextSanitizer.bidiOverridePattern.replace(truncated, "_");
				title = StringsKt.trim((CharSequence) TextSanitizer.controlCharPattern.replace(collapsed, "")).toString();
			}
			else {
				title = "";
			}
			final String text = TextSanitizer.clean(rawText);
			final String bigText = TextSanitizer.clean(rawBigText);
			final String subText = TextSanitizer.clean(rawSubText);
			final String summaryText = TextSanitizer.clean(rawSummaryText);
			final String key = statusBarNotification.getKey();
			key.getClass();
			// SHA-256 gives 32 bytes, so unpadded Base64 is always 43 characters.
			final MessageDigest digest = MessageDigest.getInstance("SHA-256");
			final byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			keyBytes.getClass();
			final byte[] bytes = digest.digest(keyBytes);
			final String keyHash = Base64.getEncoder().withoutPadding().encodeToString(bytes);
			keyHash.getClass();
			String appLabelText;
			// If the label lookup throws, for example for an unknown package, the package name is
			// used.
			try {
				appLabelText = appContext.getPackageManager().getApplicationLabel(appContext.getPackageManager().getApplicationInfo(packageName, 0)).toString();
			}
			catch (final Exception ex) {
				appLabelText = packageName;
			}
			final String category = notification.category;
			String categoryName;
			if (category != null) {
				categoryName = category;
			}
			else {
				categoryName = "";
			}
			String channelId;
			if ((channelId = notification.getChannelId()) == null) {
				channelId = "";
			}
			final String group = notification.getGroup();
			if (group != null) {
				groupKey = group;
			}
			// 0x2 is Notification.FLAG_ONGOING_EVENT; a notification is clearable only when
			// FLAG_NO_CLEAR (0x20) is unset.
			final boolean ongoing = (notification.flags & 0x2) != 0x0;
			final boolean clearable = (notification.flags & 0x20) == 0x0;
			// The content hash takes no time input, so the same key and text always give the same
			// input string.
			final StringBuilder sb = new StringBuilder(keyHash);
			sb.append(":");
			sb.append(title);
			sb.append(":");
			sb.append(text);
			sb.append(":");
			sb.append(bigText);
			final String contentHash = Hashing.hashOf(sb.toString());
			// The record id mixes in the current time, so calls in different milliseconds hash
			// different inputs.
			final StringBuilder sb2 = new StringBuilder(keyHash);
			sb2.append(":");
			sb2.append(currentTimeMillis);
			final String recordId = Hashing.hashOf(sb2.toString());
			packageName.getClass();
			final String appLabel = TextSanitizer.truncate(256, appLabelText);
			final String safeTag = TextSanitizer.truncate(256, tag);
			final long postTime = statusBarNotification.getPostTime();
			Long postTimeOrNull = postTime;
			// A post time of zero or less falls back to the current time.
			if (postTime <= 0L) {
				postTimeOrNull = null;
			}
			final long postedAt = postTimeOrNull != null ? postTimeOrNull : currentTimeMillis;
			// Locale.ROOT makes the lowercasing independent of the device locale.
			final String lowerCategory = TextSanitizer.truncate(128, categoryName).toLowerCase(Locale.ROOT);
			lowerCategory.getClass();
			final String safeChannel = TextSanitizer.truncate(256, channelId);
			String groupHash;
			// An empty group gives a null hash rather than a hash of "".
			if (groupKey.length() > 0) {
				groupHash = Hashing.hashOf(groupKey);
			}
			else {
				groupHash = null;
			}
			return new NotificationRecord(0L, recordId, packageName, appLabel, keyHash, id, safeTag, postedAt, currentTimeMillis, currentTimeMillis, null, title, text, bigText, subText, summaryText, lowerCategory, null, safeChannel, groupHash, ongoing, clearable, notification.visibility, importance, "FULL", "NONE", false, true, false, false, false, false, null, contentHash, 1, currentTimeMillis, currentTimeMillis);
		}
		catch (final Throwable thrown) {
			// Checked exceptions such as NoSuchAlgorithmException are rethrown unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T)thrown;
	}
}
