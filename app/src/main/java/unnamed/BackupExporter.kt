/*
 * Backs up notification records, user categories, app policies and two preference values to a
 * content URI using the given password, and restores them. Import remaps category ids by name
 * before inserting notifications, then inserts policies and writes the settings back to the same
 * preferences file. Both methods zero the password array when they finish, so callers cannot reuse
 * it.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.room.withTransaction
import com.mitetro.core.database.AppDatabase
import java.io.InputStream
import java.io.OutputStream

object BackupExporter {

	suspend fun export(context: Context, uri: Uri, password: CharArray): Boolean {
		return try {
			val outputStream: OutputStream = context.contentResolver.openOutputStream(uri) ?: return false
			outputStream.use { out ->
				val repository = NotifyStorage.createRepository(context)
				val records = repository.database.notificationDao().getRecords(Int.MAX_VALUE, 0)
				val categories = NotifyStorage.getDatabase(context).categoryDao().getAll()
				val appPolicies = NotifyStorage.getDatabase(context).appPolicyDao().getAll()
				val prefs = context.applicationContext.getSharedPreferences("mitetro_app_prefs", 0)
				NotifyStorage.writeBackup(records, categories, appPolicies,
					Settings(prefs.getInt("retention_days", 30), prefs.getLong("autolock_timeout_ms", 60000L)), password, out)
			}
			true
		} catch (e: Exception) {
			false
		} finally {
			// This runs on every path, including the early return false when the stream cannot be
			// opened, so the array is always cleared.
			password.fill('\u0000')
		}
	}

	suspend fun import(context: Context, uri: Uri, password: CharArray): Int {
		return try {
			val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return -1
			// -1 means failure: no stream, a null result from readBackup, or any exception thrown
			// below.
			val backup = inputStream.use { NotifyStorage.readBackup(it, password) } ?: return -1
			val categoryDao = NotifyStorage.getDatabase(context).categoryDao()
			// Old category id -> id of the matching (or newly inserted) local category
			val map = mutableMapOf<Long, Long>()
			backup.categories.forEach { category ->
				val existing: UserCategory? = categoryDao.findByName(category.name)
				// Categories are matched by name. For example, backup category 7 named "Work" maps
				// to the local "Work" id; with no match it is inserted with id 0, so the database
				// assigns a new id.
				val categoryId = existing?.id ?: categoryDao.insert(category.copy(id = 0))
				map[category.id] = categoryId
			}
			val repository = NotifyStorage.createRepository(context)
			val app: AppDatabase = repository.database
			backup.notifications.forEach { n ->
				val mapped = n.userCategoryId?.let { map[it] }
				val copy = n.copy(id = 0, userCategoryId = mapped)
				app.withTransaction {
					repository.database.notificationDao().insert(copy)
				}
			}
			backup.appPolicies.forEach { policy ->
				val appPolicyDao = NotifyStorage.getDatabase(context).appPolicyDao()
				appPolicyDao.insert(policy)
			}
			backup.settings?.let { settings ->
				val prefs = context.applicationContext.getSharedPreferences("mitetro_app_prefs", 0)
				prefs.edit().putLong("autolock_timeout_ms", settings.autolockTimeoutMs).apply()
				prefs.edit().putInt("retention_days", settings.retentionDays).apply()
			}
			backup.notifications.size
		} catch (e: Exception) {
			-1
		} finally {
			password.fill('\u0000')
		}
	}
}
