package com.mitetro.notify.ui.rules

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import unnamed.ActivityRulesBinding
import unnamed.CategoryRuleAdapter
import unnamed.NotifyStorage
import unnamed.RuleDeleteCallback
import unnamed.RuleEditCallback
import unnamed.RuleToggleCallback

/**
 * The rules list, which Settings' rules row opens: each rule with its summary, its switch and its
 * delete button; a tap edits the rule and the add button makes a new one.
 */
class RulesActivity : AppCompatActivity() {

    lateinit var binding: ActivityRulesBinding

    private val adapter = CategoryRuleAdapter(RuleEditCallback(this), RuleToggleCallback(this), RuleDeleteCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRulesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rulesList.layoutManager = LinearLayoutManager(this)
        binding.rulesList.adapter = adapter
        binding.addRuleFab.setOnClickListener { startActivity(Intent(this, RuleEditorActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // Also when the editor closes, so a saved rule shows.
        loadRules()
    }

    /** Lists every rule, highest priority first. */
    fun loadRules() {
        lifecycleScope.launch {
            adapter.items = NotifyStorage.getDatabase(this@RulesActivity).ruleDao().getAll()
            adapter.notifyDataSetChanged()
        }
    }
}
