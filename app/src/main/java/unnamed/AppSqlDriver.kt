/*
 * Serves as several unrelated callbacks at once, and each method reads the single target field as
 * the object its role needs. Those objects are a list of WorkManager constraint controllers, a
 * SwipeDismissBehavior for an accessibility dismiss command, a ProfileInstallReceiver for install
 * results, query arguments to bind, an AppDatabase to search notification records, and a
 * SupportSQLiteOpenHelper to open connections. Which roles work depends on what the constructor
 * put in target; the other methods fail at their cast. A search first runs a term query and falls
 * back to an escaped LIKE query. Progress is kept in a SearchContinuation, so a suspended database
 * call resumes at the right step.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.View

import androidx.profileinstaller.ProfileInstallReceiver
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

import com.google.android.material.behavior.SwipeDismissBehavior
import com.mitetro.core.database.AppDatabase
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.work.impl.constraints.NetworkRequestConstraintController
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AppSqlDriver : ResultCallback, AccessibilityViewCommand, SupportSQLiteQuery, SQLiteDriver {
	/**
	 * Set only by the constructors. It stays null after the no-argument constructor, so every cast
	 * to a non-null type then fails.
	 */
	var target: Any? = null

	constructor(trackers: Trackers) {
		val primaryTracker = trackers.batteryChargingTracker
		val networkTracker = trackers.networkStateTracker
		val first = BatteryChargingController(primaryTracker)
		val levelTracker = trackers.batteryNotLowTracker
		val second = BatteryNotLowController(levelTracker)
		val secondaryTracker = trackers.storageNotLowTracker
		// This list holds four controllers from API 28 and seven below it: the three battery and
		// storage ones plus either the single request-based controller or the four network ones.
		val list = mutableListOf(
			*arrayOf<ConstraintController>(
				first,
				second,
				StorageNotLowController(secondaryTracker)
			)
		)
		// From API 28 one NetworkRequestConstraintController replaces the four controllers built on the
		// network tracker; the first three controllers are added on every level.
		if (Build.VERSION.SDK_INT >= 28) {
			val manager = trackers.context.getSystemService("connectivity") as ConnectivityManager
			list.add(NetworkRequestConstraintController(manager))
		} else {
			list.addAll(
				(
					arrayOf<BaseConstraintController<*>>(
						NetworkConnectedController(networkTracker),
						NetworkUnmeteredController(networkTracker),
						NetworkNotRoamingController(networkTracker),
						NetworkMeteredController(networkTracker)
					)
				)
			)
		}
		target = list
	}

	constructor(target: Any?, flag: Boolean) {
		this.target = target
	}

	constructor()

	/**
	 * Returns false and leaves the view untouched when the behavior refuses the dismiss. Otherwise
	 * it moves the view off by its width, hides it with alpha 0 and tells the listener, if one is
	 * set.
	 */
	override fun perform(view: View, arguments: CommandArguments?): Boolean {
		val behavior = target as SwipeDismissBehavior<View>
		if (!behavior.canSwipeDismissView(view)) return false
		// A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
		val rtl = view.layoutDirection == 1
		// The view slides by its full width: left when the direction is 0 in right-to-left layout or 1 in
		// left-to-right, right otherwise. With width 300 that is -300 or 300.
		val offset = if (swipeDirectionOf(behavior) == 0 && rtl || swipeDirectionOf(behavior) == 1 && !rtl) {
			-view.width
		} else {
			view.width
		}
		view.offsetLeftAndRight(offset)
		view.alpha = 0.0f
		behavior.listener?.onDismiss(view)
		return true
	}

	override fun onResult(code: Int, data: Any?) {
		// The name is used only in the error log for codes 6, 7 and 8. Code 9 and any unlisted
		// code map to the empty string.
		val name = if (code == 1) {
			"RESULT_INSTALL_SUCCESS"
		} else if (code == 2) {
			"RESULT_ALREADY_INSTALLED"
		} else if (code == 3) {
			"RESULT_UNSUPPORTED_ART_VERSION"
		} else if (code == 4) {
			"RESULT_NOT_WRITABLE"
		} else if (code == 5) {
			"RESULT_DESIRED_FORMAT_UNSUPPORTED"
		} else if (code == 6) {
			"RESULT_BASELINE_PROFILE_NOT_FOUND"
		} else if (code == 7) {
			"RESULT_IO_EXCEPTION"
		} else if (code == 8) {
			"RESULT_PARSE_EXCEPTION"
		} else if (code == 10) {
			"RESULT_INSTALL_SKIP_FILE_SUCCESS"
		} else if (code != 11) {
			""
		} else {
			"RESULT_DELETE_SKIP_FILE_SUCCESS"
		}
		if (code == 6 || code == 7 || code == 8) {
			// data must be a Throwable or null here, or the cast throws before the result code is
			// passed on.
			Log.e("ProfileInstaller", name, data as Throwable?)
		}
		(target as ProfileInstallReceiver).setResultCode(code)
	}

	/**
	 * One number picks the binding type, the value array slot and the SQLite parameter. Type 1
	 * binds a long, 2 a double, 3 a string, 4 a blob and 5 null, and any other code leaves that
	 * parameter unbound. With three binding types, indexes 1 and 2 are bound.
	 */
	override fun bindTo(program: SupportSQLiteProgram) {
		val query = target as QueryArguments
		val length = query.bindingTypes.size
		var index = 1
		while (index < length) {
			val type = query.bindingTypes[index]
			if (type == 1) {
				program.bindLong(index, query.longBindings[index])
			} else if (type == 2) {
				program.bindDouble(index, query.doubleBindings[index])
			} else if (type == 3) {
				// Slots of type 3 and 4 must hold non-null values, or these casts throw.
				program.bindString(index, query.stringBindings[index] as String)
			} else if (type == 4) {
				program.bindBlob(index, query.blobBindings[index] as ByteArray)
			} else if (type == 5) {
				program.bindNull(index)
			}
			index += 1
		}
	}

	// Matches the query terms with a prefix on the last one; falls back to a LIKE search
	// when no terms are found or the term search fails.
	fun search(
		query: String,
		options: SearchOptions,
		continuation: Continuation<Any?>
	): Any? {
		// text is what the LIKE fallback searches; on resume at label 1 it is read back from the
		// frame.
		var text = query
		// A set high bit in label marks a frame being resumed; clearing it lets this call continue
		// from the saved state instead of starting over.
		val frame: SearchContinuation = if (continuation is SearchContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
			continuation.label = continuation.label - Int.MIN_VALUE
			continuation
		} else {
			SearchContinuation(this, continuation)
		}
		// Label 0 starts the search. Label 1 resumes after the term query, label 2 after the LIKE
		// fallback, and label 3 after the LIKE search run for a query with no terms. Labels 2 and
		// 3 only check the result and return it.
		var result: Any? = frame.result
		val state = frame.label
		val suspended: Any? = COROUTINE_SUSPENDED
		var from: Long
		var limit: Int
		var to: Long
		var offset: Int
		var fallbackOptions: SearchOptions
		fallback@ do {
			if (state != 0) {
				if (state != 1) {
					if (state != 2) {
						if (state == 3) {
							ResultChecks.throwOnFailure(result)
							return result
						}
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					ResultChecks.throwOnFailure(result)
					return result as List<*>?
				}
				// These restore the values saved before the term query. If that query failed,
				// throwOnFailure throws and the break runs the LIKE fallback with them.
				to = frame.j
				from = frame.i
				offset = frame.h
				limit = frame.g
				fallbackOptions = frame.f
				text = frame.e
				try {
					ResultChecks.throwOnFailure(result)
				} catch (e: Exception) {
					break@fallback
				}
			} else {
				ResultChecks.throwOnFailure(result)
				// A blank query returns an empty list without touching the database.
				if (query.isBlank()) return emptyList<NotificationRecord>()
				val pattern = SearchPatterns.TERM
				if (query.length < 0) {
					throw IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + query.length)
				}
				val firstMatch = { pattern.find(query, 0) }
				val matches = generateSequence(firstMatch) { it.next() }
				val mapper = { match: MatchResult -> match.value.lowercase(Locale.ROOT) }
				// Lowercasing uses Locale.ROOT, so the terms do not depend on the device language.
				val terms = matches.map(mapper).toList()
				val termQuery: String? = if (terms.isEmpty()) null else {
					val lastIndex = terms.size - 1
					val prefixed = ArrayList<String>(terms.size)
					var index = 0
					for (term in terms) {
						val next = index + 1
						if (index < 0) throw ArithmeticException("Index overflow has happened.")
						var word = term as String
						// For example, the terms hello and wor give "hello wor*".
						if (index == lastIndex) word = "$word*"
						prefixed.add(word)
						index = next
					}
					prefixed.joinToString(" ")
				}
				// With no terms the term query is skipped. The LIKE search runs under label 3, and
				// its result, or the suspension marker, is returned as is.
				if (termQuery == null) {
					frame.e = null
					frame.f = null
					frame.g = -1
					frame.h = -1
					frame.i = 0L
					frame.j = Long.MAX_VALUE
					frame.label = 3
					return searchLike(query, options, -1, -1, 0L, Long.MAX_VALUE, frame)
				}
				// An exception thrown while starting the term query, before it can suspend, also
				// falls back to LIKE with the same values.
				try {
					val dao = (target as AppDatabase).notificationDao()
					frame.e = query
					frame.f = options
					frame.g = -1
					frame.h = -1
					frame.i = 0L
					frame.j = Long.MAX_VALUE
					// Values and label are stored before the call, because a suspending call later
					// resumes this method with this frame and reads them from it.
					frame.label = 1
					val database = dao.database
					val request = NotificationSearchQuery(termQuery, -1, -1, 0L, Long.MAX_VALUE)
					to = Long.MAX_VALUE
					result = DatabaseCalls.perform(frame, database, true, false, request)
					if (result === suspended) return suspended
					fallbackOptions = options
					limit = -1
					from = 0L
					offset = -1
				} catch (e: Exception) {
					fallbackOptions = options
					to = Long.MAX_VALUE
					limit = -1
					offset = -1
					from = 0L
					break@fallback
				}
			}
			try {
				// A result that is not a list throws ClassCastException here, and the catch sends
				// it to the LIKE fallback as well.
				return result as List<*>?
			} catch (e: Exception) {
			}
		} while (false)
		// The text and options are cleared from the frame, since resuming at label 2 only returns
		// the result.
		frame.e = null
		frame.f = null
		frame.g = limit
		frame.h = offset
		frame.i = from
		frame.j = to
		frame.label = 2
		result = searchLike(text, fallbackOptions, limit, offset, from, to, frame)
		if (result === suspended) return suspended
		return result as List<*>?
	}

	/**
	 * The search as a suspend call: the searchable, non-sensitive records that match query, newest
	 * first, at most 200. (On the JVM the search above is this call's compiled form, hence the
	 * other name there.)
	 */
	@JvmName("searchSuspending")
	@Suppress("UNCHECKED_CAST")
	suspend fun search(query: String, options: SearchOptions): List<NotificationRecord> =
		suspendCoroutineUninterceptedOrReturn<List<NotificationRecord>> { continuation ->
			search(query, options, continuation as Continuation<Any?>)
		}

	/**
	 * The list before any query: every record a search can find (searchable, not sensitive),
	 * newest first, at most 200.
	 */
	suspend fun fetchApps(): List<NotificationRecord> {
		val dao = (target as AppDatabase).notificationDao()
		// The pattern "%" matches any text. The limit, offset and time range are the same -1, -1,
		// 0 and Long.MAX_VALUE values that search passes.
		return AndroidCompat.performSuspending(dao.database, true, false, NotificationSearchQuery(-1, -1, 0L, Long.MAX_VALUE, "%"))
	}

	// Searches with the trimmed query as an escaped LIKE pattern.
	fun searchLike(
		query: String,
		options: SearchOptions,
		limit: Int,
		offset: Int,
		from: Long,
		to: Long,
		frame: SearchContinuation
	): Any? {
		// Backslashes are escaped first, so the backslashes added before % and _ are not doubled.
		// For example, " 50%_off " becomes "%50\%\_off%".
		val pattern = listOf(
			"%",
			query.trim().replace("\\", "\\\\").replace("%", "\\%").replace(
				"_",
				"\\_"
			),
			"%"
		).joinToString("")
		// The frame is passed on, so the database call can suspend and later resume search at the
		// label set before this call.
		val dao = (target as AppDatabase).notificationDao()
		val request = NotificationSearchQuery(limit, offset, from, to, pattern)
		return DatabaseCalls.perform(frame, dao.database, true, false, request)
	}

	override val sql: String
		get() = (target as QueryArguments).sql

	// Room sizes the bindings one past the last index.
	override val argCount: Int
		get() = (target as QueryArguments).bindingTypes.size

	fun hasConnectionPool(): Boolean {
		return true
	}

	/**
	 * A name is accepted only if it matches the helper's. With no file name only ":memory:" is
	 * allowed; otherwise the full path or its last segment must be equal, so "/data/x/app.db" and
	 * "app.db" pass.
	 */
	override fun open(name: String): SQLiteConnection {
		val helper = target as SupportSQLiteOpenHelper
		val databaseName = helper.databaseName
		if (databaseName == null) {
			if (name != ":memory:") {
				throw IllegalArgumentException("This driver is configured to open an in-memory database but a file-based named '$name' was requested.")
			}
		} else if (databaseName != name && databaseName.substringAfterLast('/') != name.substringAfterLast('/')) {
			throw IllegalArgumentException("This driver is configured to open a database named '${helper.databaseName}' but '$name' was requested.")
		}
		val writableDatabase = helper.writableDatabase
		// Every open returns a new connection over the helper's writable database, which
		// getWritableDatabase opens or creates.
		return SupportSQLiteConnection(writableDatabase)
	}
}

/** SwipeDismissBehavior's swipe direction, which it keeps package-private and has no getter for. */
private fun swipeDirectionOf(behavior: SwipeDismissBehavior<*>): Int =
	SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(behavior)
