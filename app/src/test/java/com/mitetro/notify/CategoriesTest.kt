/*
 * Exercises the categories screen and the category detail activity under Robolectric.
 * CategoriesFragment is added to a bare AppCompatActivity, its dialogs are filled in through
 * ShadowDialog, and settle idles the main looper until the database and the laid-out list agree.
 * Categories and records are seeded through the DAO and the repository, and the assertions check
 * both the stored rows and the shown text.
 */
package com.mitetro.notify

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.mitetro.notify.ui.categories.CategoriesFragment
import com.mitetro.notify.ui.categories.CategoryDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.NotificationAdapter
import unnamed.NotifyStorage
import unnamed.UserCategory

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * It is a getter, so each use calls getDatabase again instead of keeping an instance taken at
     * construction, before setUp has run.
     */
    private val database get() = NotifyStorage.getDatabase(context)

    @Before
    fun setUp() = TestSupport.freshVault()

    /** Runs the main looper until the check holds: the screens' coroutines resume there. */
    private fun settle(check: () -> Boolean) = TestSupport.waitFor { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun categories() = runBlocking { database.categoryDao().getAll() }

    /**
     * The !! turns a missing view into a NullPointerException at the lookup instead of at a later
     * use of null.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** CategoriesFragment in a plain host activity. */
    private fun openCategories(): Pair<FragmentActivity, CategoriesFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CategoriesFragment()
        // commitNow attaches the fragment and creates its view before returning, so requireView
        // works at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Types [name] into the open name dialog and presses save. */
    private fun enterName(name: String): AlertDialog {
        // Takes whichever dialog was shown last, so the caller must have just opened a name dialog
        // that contains R.id.name_input.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.name_input)!!.text = name
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog is returned so a caller can check whether it stayed open, as it does after a
        // refused duplicate.
        return dialog
    }

    private fun rows(fragment: CategoriesFragment): List<String> {
        val list = fragment.requireView().find<RecyclerView>(R.id.categories_list)
        // Without a measure and layout pass the RecyclerView has no child views and childCount is
        // 0. measure(0, 0) passes unspecified specs, and the 1000 by 2000 bounds leave room for
        // the few rows the tests create.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Each row reads as the name, a space and the count, for example "Work 1" for a
            // category holding one record.
            row.find<TextView>(R.id.category_name).text.toString() + " " + row.find<TextView>(R.id.category_count).text
        }
    }

    @Test
    fun createsCategoriesThatListWithTheirCountsAndOpenTheirRecords() {
        val (activity, fragment) = openCategories()
        // The empty view shows first, which confirms the initial load has finished on an empty
        // table.
        settle { fragment.requireView().find<View>(R.id.categories_empty).visibility == View.VISIBLE }

        fragment.requireView().find<View>(R.id.create_category_fab).performClick()
        enterName("Work")
        // Waiting here keeps the two inserts apart and lets Work be read while it is the only
        // category.
        settle { categories().size == 1 }
        val work = categories().single()
        fragment.requireView().find<View>(R.id.create_category_fab).performClick()
        val dialog = enterName("Family")
        // Family is listed before Work although it was created later, so the expected order is by
        // name. The dialog must also have closed after a successful save.
        settle { !dialog.isShowing && rows(fragment) == listOf("Family 0", "Work 0") }
        assertEquals(View.GONE, fragment.requireView().find<View>(R.id.categories_empty).visibility)

        val list = fragment.requireView().find<RecyclerView>(R.id.categories_list)
        // By that order, child 1 is Work. The click should start CategoryDetailActivity with
        // Work's id and name as extras.
        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(work.id, opened.getLongExtra("user_category_id", -1))
        assertEquals("Work", opened.getStringExtra("user_category_name"))
    }

    @Test
    fun refusesADuplicateNameRenamesAndDeletesLeavingItsRecordsUncategorized() {
        // insert returns the new row id. The record below points to it, so the row shows a count
        // of 1.
        val workId = runBlocking { database.categoryDao().insert(UserCategory(0, "Work", "work", 1)) }
        runBlocking {
            NotifyStorage.createRepository(context).insert(TestSupport.record("a", "Standup").copy(userCategoryId = workId))
        }
        val (_, fragment) = openCategories()
        settle { rows(fragment) == listOf("Work 1") }
        val list = fragment.requireView().find<RecyclerView>(R.id.categories_list)

        fragment.requireView().find<View>(R.id.create_category_fab).performClick()
        // Lower-case "work" matches the stored normalizedName "work", so the save is refused with
        // category_duplicate and the dialog stays open.
        val duplicate = enterName("work")
        settle { duplicate.findViewById<TextInputLayout>(R.id.name_layout)!!.error != null }
        assertEquals(context.getString(R.string.category_duplicate), duplicate.findViewById<TextInputLayout>(R.id.name_layout)!!.error)
        assertEquals(true, duplicate.isShowing)
        duplicate.dismiss()

        // The more button opens an options dialog. Its rename button opens the name dialog, which
        // enterName then finds as the latest dialog.
        list.getChildAt(0).find<View>(R.id.category_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rename_category_button)!!.performClick()
        enterName("Office")
        settle { rows(fragment) == listOf("Office 1") }
        // The new name is also stored normalized: "Office" becomes "office".
        assertEquals(listOf("office"), categories().map { it.normalizedName })

        // A long click opens the same options dialog, this time used for delete.
        list.getChildAt(0).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_category_button)!!.performClick()
        settle { categories().isEmpty() && rows(fragment).isEmpty() }
        // The record survives the delete, with userCategoryId cleared to null.
        val record = runBlocking { database.notificationDao().getRecords(10, 0) }.single()
        assertNull(record.userCategoryId)
    }

    @Test
    fun detailListsTheRecordsOfOneCategoryOrOfOneApp() {
        val workId = runBlocking { database.categoryDao().insert(UserCategory(0, "Work", "work", 1)) }
        runBlocking {
            val repository = NotifyStorage.createRepository(context)
            repository.insert(TestSupport.record("a", "Standup", pkg = "com.example.chat").copy(userCategoryId = workId))
            repository.insert(TestSupport.record("b", "Invoice", pkg = "com.example.mail"))
            repository.insert(TestSupport.record("c", "Lunch", pkg = "com.example.chat"))
        }
        // Opens the detail activity with the given extras and waits for its adapter to fill. It
        // checks that the header shows the category name, or the package name when there is none,
        // and returns the titles sorted, because list order is not tested here.
        fun titles(extras: Intent.() -> Unit): List<String> {
            val intent = Intent(context, CategoryDetailActivity::class.java).apply(extras)
            val activity = Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
            val adapter = activity.findViewById<RecyclerView>(R.id.records_list)!!.adapter as NotificationAdapter
            settle { adapter.itemCount > 0 }
            assertEquals(intent.getStringExtra("user_category_name") ?: intent.getStringExtra("package_name"),
                activity.findViewById<TextView>(R.id.category_title)!!.text.toString())
            return adapter.items.map { it.record.title.toString() }.sorted()
        }
        // Only Standup carries workId. With package_name alone, both chat records come back
        // whatever their category, and the mail record does not.
        assertEquals(listOf("Standup"), titles { putExtra("user_category_id", workId); putExtra("user_category_name", "Work") })
        assertEquals(listOf("Lunch", "Standup"), titles { putExtra("package_name", "com.example.chat") })
    }
}
