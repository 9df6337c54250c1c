package unnamed

import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.R
import com.mitetro.notify.ui.detail.NotificationDetailActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads one record onto the detail screen, as the launch block the screen starts. */
class NotificationDetailLoader(private val activity: NotificationDetailActivity) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) = load()

    suspend fun load() {
        val app = activity.getRecordModel()
        // A missing record closes the screen and stops loading.
        val n = app.database.notificationDao().getById(activity.recordId) ?: run {
            activity.finish()
            return
        }
        val binding = activity.binding

        // n.sourcePackage is also used as the package name for the icon lookup below.
        val displayName = n.sourceAppLabel ?: n.sourcePackage
        binding.p.title = displayName
        val sdf = SimpleDateFormat("d MMM yyyy, HH:mm", activity.resources.configuration.locales[0])
        binding.n.text = sdf.format(Date(n.postedAtMs))

        val packageManager = activity.packageManager
        // An unknown package or a null icon falls back to the system default app icon.
        val icon = try {
            packageManager.getApplicationIcon(n.sourcePackage)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        } ?: activity.getDrawable(android.R.drawable.sym_def_app_icon)
        
        // Find the menu item to set its icon
        binding.p.menu.findItem(R.id.action_app_icon)?.icon = icon

        binding.p.setOnMenuItemClickListener(NotificationMenuClickListener(activity, n, displayName))

        // Content is hidden when n.isSensitive is set, whatever the visibility, and the activity is locked.
        val isHidden = n.isSensitive && !activity.isUnlocked
        // Only marks read when n.isRead is false and the content was shown, so hidden items stay
        // unread.
        if (!n.isRead && !isHidden) {
            val now = System.currentTimeMillis()
            app.database.notificationDao().markAsRead(n.id, now)
            activity.updateWidget()
        }

        if (isHidden) {
            // Hide the content
            binding.o.setText(R.string.private_placeholder)
            binding.f.text = "••••••••••••••••••"
            binding.h.visibility = android.view.View.GONE
            binding.m.visibility = android.view.View.GONE
            binding.e.visibility = android.view.View.GONE

            // Tap text to reveal
            binding.f.setOnClickListener { activity.revealPrivate() }
            binding.o.setOnClickListener { activity.revealPrivate() }
            // The link row stays hidden so links aren't exposed while content is masked.
            binding.l.visibility = android.view.View.GONE
        } else {
            // Show the full content
            binding.o.text = n.title ?: ""
            binding.f.text = n.text ?: ""

            binding.h.text = "${activity.getString(R.string.detail_from)} ${n.subText ?: n.sourcePackage}"
            binding.m.text = "${activity.getString(R.string.detail_subject)} ${n.summaryText ?: n.title ?: ""}"
            binding.h.visibility = if (n.subText.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
            // The subject row is dropped when blank or identical to the title.
            binding.m.visibility = if (n.summaryText.isNullOrBlank() || n.summaryText == n.title) android.view.View.GONE else android.view.View.VISIBLE
            
            // Shown only when it adds text beyond n.text.
            if (n.bigText.isNullOrBlank() || n.bigText == n.text) {
                binding.e.visibility = android.view.View.GONE
            } else {
                binding.e.text = n.bigText
                binding.e.visibility = android.view.View.VISIBLE
            }

            // Clears the reveal handlers so taps on shown text do nothing.
            binding.f.setOnClickListener(null)
            binding.o.setOnClickListener(null)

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

            binding.g.setOnClickListener {
                code?.let { activity.copyCode(it) }
            }
            binding.k.setOnClickListener {
                if (url != null) activity.openLink(url, "url") else geo?.let { activity.openLink(it, "geo") }
            }
        }

        // Update favorite state - show full if favorited, stroke if not
        binding.i.setImageResource(if (n.isImportant) R.drawable.ic_star else R.drawable.ic_star_border)
        binding.i.setOnClickListener {
            activity.toggleFavorite(n)
        }
        binding.j.setOnClickListener {
            activity.lifecycleScope.launch { CategoryPopupCoroutine(activity, binding.moreButton, n.id).run() }
        }

        // Update archive button icon and text based on current state
        if (n.isArchived) {
            binding.b.setIconResource(R.mipmap.ic_noty_unarc_foreground)
            binding.b.text = activity.getString(R.string.action_unarchive)
        } else {
            binding.b.setIconResource(R.mipmap.ic_noty_arc_foreground)
            binding.b.text = activity.getString(R.string.action_archive)
        }

        // Set up action button listeners
        binding.d.setOnClickListener {
            activity.showSnoozeDialog()
        }
        binding.b.setOnClickListener {
            activity.toggleArchive(n)
        }
        binding.c.setOnClickListener {
            activity.dismissNotification(n)
        }
    }
}

// The names the loader reads the screen's views by.
private val NotificationDetailBinding.b get() = actionArchive
private val NotificationDetailBinding.c get() = actionDelete
private val NotificationDetailBinding.d get() = actionLater
private val NotificationDetailBinding.e get() = bigText
private val NotificationDetailBinding.f get() = bodyText
private val NotificationDetailBinding.g get() = copyOtpButton
private val NotificationDetailBinding.h get() = fromRow
private val NotificationDetailBinding.i get() = importantButton
private val NotificationDetailBinding.j get() = moreButton
private val NotificationDetailBinding.k get() = openLinkButton
private val NotificationDetailBinding.l get() = smartActions
private val NotificationDetailBinding.m get() = summaryRow
private val NotificationDetailBinding.n get() = time
private val NotificationDetailBinding.o get() = title
private val NotificationDetailBinding.p get() = toolbar
