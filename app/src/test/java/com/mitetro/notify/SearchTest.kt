/*
 * Tests the search screen, opened straight from MainActivity through open_destination, against six
 * records stored in setUp. Each test types a query into the input and polls until the result rows
 * match. Sensitive records and records marked not searchable are expected to stay out of the
 * results. The tests also cover newest-first order, Unicode case folding, prefix matching, the
 * empty-state text and the LIKE fallback for a query with no full-text term.
 */
package com.mitetro.notify

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.NotifyStorage

@Config(qualifiers = "h1500dp")
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Assigned in setUp after the activity starts, so every test body can use them.
     */
    private lateinit var input: EditText
    private lateinit var results: RecyclerView
    private lateinit var empty: TextView

    @Before
    fun setUp() = runBlocking {
        TestSupport.freshVault()
        val repository = NotifyStorage.createRepository(RuntimeEnvironment.getApplication())
        // Starting 10 s back keeps every offset below, at most +5 s, in the past.
        val now = System.currentTimeMillis() - 10_000 // recent, so that the retention run keeps them
        repository.insert(TestSupport.record("a", "Parcel arriving", postedAtMs = now + 1_000))
        // At +3 s it is newer than "Parcel arriving" at +1 s, so it is listed first.
        repository.insert(TestSupport.record("b", "Parcel delivered", postedAtMs = now + 3_000))
        // At +4 s and +5 s these two are the newest Parcel records, but sensitive and not
        // searchable, so a search for "parcel" must leave them out.
        repository.insert(TestSupport.record("c", "Parcel PIN", postedAtMs = now + 4_000, sensitive = true))
        repository.insert(TestSupport.record("d", "Parcel hidden", postedAtMs = now + 5_000).copy(isSearchable = false))
        // Its "%" is matched literally in the LIKE fallback test.
        repository.insert(TestSupport.record("e", "Shoes 50% off", postedAtMs = now + 2_000))
        repository.insert(TestSupport.record("f", "Übergabe morgen", postedAtMs = now))
        val activity = UiSupport.start(Intent().putExtra("open_destination", "search"))
        input = activity.requireViewById(R.id.search_input)
        results = activity.requireViewById(R.id.result_list)
        empty = activity.requireViewById(R.id.empty_text)
    }

    /**
     * Each call replaces the previous query; waitForRows fails with the actual titles if the
     * results never match.
     */
    private fun search(query: String, titles: List<String>) {
        input.setText(query)
        UiSupport.waitForRows(results, titles)
    }

    @Test
    fun findsSearchableNonSensitiveMatchesNewestFirst() {
        search("parcel", listOf("Parcel delivered", "Parcel arriving"))
        // Unicode case folds too: the lowercased term finds the capital Ü.
        search("übergabe", listOf("Übergabe morgen"))
    }

    @Test
    fun matchesAPrefixShowsTheEmptyTextAndFallsBackToLike() {
        search("deliv", listOf("Parcel delivered"))
        // No record contains "zebra", so the empty text shows and the list is hidden.
        input.setText("zebra")
        UiSupport.waitFor { empty.visibility == View.VISIBLE && results.visibility == View.GONE }
        // "%" has no full-text term: the LIKE search finds it literally.
        search("%", listOf("Shoes 50% off"))
        // Once a result appears, the empty text is hidden again.
        UiSupport.waitFor { empty.visibility == View.GONE }
    }
}
