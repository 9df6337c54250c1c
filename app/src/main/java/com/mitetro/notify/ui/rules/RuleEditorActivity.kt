package com.mitetro.notify.ui.rules

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityRuleEditorBinding
import unnamed.Rule
import unnamed.UserCategory
import unnamed.loadRuleEditor
import unnamed.saveRule

/**
 * Edits the rule of the extra "rule_id", or makes a new rule without it: its name, its condition
 * (the app's package and a text the notification contains; empty means any) and its action
 * (important, archive, later and a category).
 */
class RuleEditorActivity : AppCompatActivity() {

    lateinit var binding: ActivityRuleEditorBinding

    /** The categories the rule can set, in the order of the category list after "no category". */
    var categories: List<UserCategory> = emptyList()

    /** The stored rule being edited; null for a new rule. */
    var currentRule: Rule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRuleEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.saveButton.setOnClickListener { save() }
        lifecycleScope.launch { loadRuleEditor(this@RuleEditorActivity) }
    }

    /** Lists "no category" and the categories, and selects the one with this id (none for null). */
    fun setCategoryId(categoryId: Long?) {
        val names = listOf(getString(R.string.rule_category_none)) + categories.map { it.name }
        binding.categorySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        binding.categorySpinner.setSelection(categories.indexOfFirst { it.id == categoryId } + 1)
    }

    /** Saves the rule as the fields show it; saveRule closes the editor. */
    private fun save() {
        val condition = JSONObject()
            .put("package", binding.packageField.text.toString().trim())
            .put("contains", binding.containsField.text.toString().trim())
        val action = JSONObject()
            .put("important", binding.importantBox.isChecked)
            .put("archive", binding.archiveBox.isChecked)
            .put("later", binding.laterBox.isChecked)
        val position = binding.categorySpinner.selectedItemPosition
        if (position > 0) {
            action.put("userCategoryId", categories[position - 1].id)
        }
        val name = binding.nameField.text.toString().trim()
        lifecycleScope.launch { saveRule(this@RuleEditorActivity, name, condition.toString(), action.toString()) }
    }
}
