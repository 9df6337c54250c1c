package com.mitetro.notify.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitetro.core.database.AppDatabase
import com.mitetro.notify.R
import kotlinx.coroutines.launch
import unnamed.AppPickerListener
import unnamed.AppPickerSelection
import unnamed.NotificationAdapter
import unnamed.NotificationItem
import unnamed.NotificationRecord
import unnamed.TaskDispatcher
import unnamed.Visibility
import unnamed.savePrivacyChoice
import unnamed.saveSelection

/**
 * The per-app privacy picker that Settings' app picker row opens: one row per app that has stored
 * notifications, with its mode. The row's toggle switches the app between FULL and PRIVATE
 * (ClickHandler kind 0); the choice is saved as the app's policy, and going PRIVATE marks the
 * app's stored records too (savePrivacyChoice), in one transaction.
 */
class AppPickerActivity : AppCompatActivity(), NotificationAdapter.VisibilityListener, AppPickerListener {

    /** The app's database, opened on first use (TaskDispatcher kind 0). */
    private val database = lazy<Any?>(TaskDispatcher(this, 0))

    private val adapter = NotificationAdapter(this)

    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_picker)
        emptyText = ActivityCompat.requireViewById(this, R.id.app_picker_empty)
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.app_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        lifecycleScope.launch { loadApps() }
    }

    /** A row's toggle: saves the app's new mode. */
    override fun onVisibilityChanged(item: Any, visibility: Visibility) {
        lifecycleScope.launch { saveSelection(AppPickerSelection(item as NotificationItem, visibility), this@AppPickerActivity) }
    }

    /** Writes one app's choice; runs inside saveSelection's transaction. */
    suspend fun applySelection(database: AppDatabase, selection: AppPickerSelection, listener: AppPickerListener) {
        savePrivacyChoice(database, selection.item, selection.visibility)
        listener.onSelectionApplied(selection)
    }

    /** Says that the app's choice is stored; called from the transaction's thread. */
    override fun onSelectionApplied(selection: AppPickerSelection) {
        val text = if (selection.visibility == Visibility.PRIVATE) R.string.app_picker_saved_private else R.string.app_picker_saved_full
        runOnUiThread { Toast.makeText(this, getString(text, selection.item.label), Toast.LENGTH_SHORT).show() }
    }

    /**
     * Lists every app with stored notifications, by name, each with its newest record and the mode
     * of its policy (FULL when it has none).
     */
    private suspend fun loadApps() {
        val db = database.value as AppDatabase
        val policies = db.appPolicyDao().getAll().associateBy { it.sourcePackage }
        val newest = LinkedHashMap<String, NotificationRecord>()
        var offset = 0
        while (true) {
            val page = db.notificationDao().getRecords(PAGE_SIZE, offset)
            page.forEach { newest.putIfAbsent(it.sourcePackage, it) }
            if (page.size < PAGE_SIZE) break
            offset += page.size
        }
        val items = newest.values.map { record ->
            val mode = policies[record.sourcePackage]?.privacyMode
            NotificationItem(record, Visibility.entries.firstOrNull { it.name == mode } ?: Visibility.FULL)
        }.sortedBy { it.label.lowercase() }
        adapter.items = ArrayList(items)
        adapter.notifyDataSetChanged()
        emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private companion object {
        const val PAGE_SIZE = 500
    }
}
