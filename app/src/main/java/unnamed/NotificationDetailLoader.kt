package unnamed

import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.R
import com.mitetro.notify.ui.detail.NotificationDetailActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads one record onto the detail screen, as the launch block the screen starts. */
class NotificationDetailLoader(private val activity: NotificationDetailActivity) : SuspendBlock() {

    constructor(activity: NotificationDetailActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun run(scope: CoroutineScope) = load()

    suspend fun load() {
        val app = activity.getRecordModel()
        // A missing record closes the screen and stops loading.
        val n = app.database.notificationDao().getById(activity.recordId) ?: run {
            activity.finish()
            return
        }
        val binding = activity.binding

        // The package stands in for a missing app label; it also gives the icon below.
        val displayName = n.sourceAppLabel ?: n.sourcePackage
        binding.toolbar.title = displayName
        val sdf = SimpleDateFormat("d MMM yyyy, HH:mm", activity.resources.configuration.locales[0])
        binding.time.text = sdf.format(Date(n.postedAtMs))

        val packageManager = activity.packageManager
        // An unknown package or a null icon falls back to the system default app icon.
        val icon = try {
            packageManager.getApplicationIcon(n.sourcePackage)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        } ?: activity.getDrawable(android.R.drawable.sym_def_app_icon)
        
        // Find the menu item to set its icon
        binding.toolbar.menu.findItem(R.id.action_app_icon)?.icon = icon

        binding.toolbar.setOnMenuItemClickListener(NotificationMenuClickListener(activity, n, displayName))

        val isPrivate = n.privacyMode == "PRIVATE"
        // Content is hidden only when n.isSensitive is set, the visibility isn't "PRIVATE" and the activity
        // is locked.
        val isHidden = n.isSensitive && !isPrivate && !activity.isUnlocked
        // Only marks read when n.isRead is false and the content was shown, so hidden items stay
        // unread.
        if (!n.isRead && !isHidden) {
            val now = System.currentTimeMillis()
            app.database.notificationDao().markAsRead(n.id, now)
            activity.updateWidget()
        }

        if (isHidden) {
            // Hide the content
            binding.title.setText(R.string.private_placeholder)
            binding.bodyText.text = "••••••••••••••••••"
            binding.fromRow.visibility = android.view.View.GONE
            binding.summaryRow.visibility = android.view.View.GONE
            binding.bigText.visibility = android.view.View.GONE

            // Tap text to reveal
            binding.bodyText.setOnClickListener { activity.revealSensitive() }
            binding.title.setOnClickListener { activity.revealSensitive() }
            // The link row stays hidden so links aren't exposed while content is masked.
            binding.smartActions.visibility = android.view.View.GONE
        } else {
            // Show the full content
            binding.title.text = n.title ?: ""
            binding.bodyText.text = n.text ?: ""

            binding.fromRow.text = "${activity.getString(R.string.detail_from)} ${n.subText ?: n.sourcePackage}"
            binding.summaryRow.text = "${activity.getString(R.string.detail_subject)} ${n.summaryText ?: n.title ?: ""}"
            binding.fromRow.visibility = if (n.subText.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
            // The subject row is dropped when blank or identical to the title.
            binding.summaryRow.visibility = if (n.summaryText.isNullOrBlank() || n.summaryText == n.title) android.view.View.GONE else android.view.View.VISIBLE
            
            // Shown only when it adds text beyond n.text.
            if (n.bigText.isNullOrBlank() || n.bigText == n.text) {
                binding.bigText.visibility = android.view.View.GONE
            } else {
                binding.bigText.text = n.bigText
                binding.bigText.visibility = android.view.View.VISIBLE
            }

            // Clears the reveal handlers so taps on shown text do nothing.
            binding.bodyText.setOnClickListener(null)
            binding.title.setOnClickListener(null)

            // Null fields are skipped; a link in any of the three texts is found.
            val searchText = listOfNotNull(n.title, n.text, n.bigText).joinToString("\n")
            // First non-blank captured group of the link match
            val url = LinkPatterns.URL_PATTERN.find(searchText)?.groupValues?.drop(1)?.firstOrNull { it.isNotBlank() }
            val geo = LinkPatterns.GEO_PATTERN.find(searchText)?.value
            // First non-blank captured group of the code match
            val code = LinkPatterns.CODE_PATTERN.find(searchText)?.groupValues?.drop(1)?.firstOrNull { it.isNotBlank() }

            binding.copyOtpButton.visibility = if (code != null) android.view.View.VISIBLE else android.view.View.GONE
            binding.openLinkButton.visibility = if (url != null || geo != null) android.view.View.VISIBLE else android.view.View.GONE
            // The row shows if a code or either link kind was found.
            binding.smartActions.visibility = if (code != null || url != null || geo != null) android.view.View.VISIBLE else android.view.View.GONE

            binding.copyOtpButton.setOnClickListener {
                code?.let { activity.copyCode(it) }
            }
            binding.openLinkButton.setOnClickListener {
                if (url != null) activity.openLink(url, "url") else geo?.let { activity.openLink(it, "geo") }
            }
        }

        // Update favorite state - show full if favorited, stroke if not
        binding.importantButton.setImageResource(if (n.isImportant) R.drawable.ic_star else R.drawable.ic_star_border)
        binding.importantButton.setOnClickListener {
            activity.toggleFavorite(n)
        }
        binding.moreButton.setOnClickListener {
            activity.lifecycleScope.launch { CategoryPopupCoroutine(activity, binding.moreButton, n.id).run() }
        }

        // Update archive button icon and text based on current state
        if (n.isArchived) {
            binding.actionArchive.setIconResource(R.mipmap.ic_noty_unarc_foreground)
            binding.actionArchive.text = activity.getString(R.string.action_unarchive)
        } else {
            binding.actionArchive.setIconResource(R.mipmap.ic_noty_arc_foreground)
            binding.actionArchive.text = activity.getString(R.string.action_archive)
        }

        // Set up action button listeners
        binding.actionLater.setOnClickListener {
            activity.showSnoozeDialog()
        }
        binding.actionArchive.setOnClickListener {
            activity.toggleArchive(n)
        }
        binding.actionDelete.setOnClickListener {
            activity.dismissNotification(n)
        }
    }
}
