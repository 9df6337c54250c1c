package unnamed

import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.ui.rules.RulesActivity
import kotlinx.coroutines.launch

/**
 * A rule's switch in the rules list: saves the rule with its new enabled flag, then reloads the
 * list, so each row holds the rule as stored.
 */
class RuleToggleCallback(private val activity: RulesActivity) {

    fun onRuleToggled(rule: Rule, enabled: Boolean) {
        activity.lifecycleScope.launch {
            val ruleDao = NotifyStorage.getDatabase(activity).ruleDao()
            val updated = Rule(
                rule.id, rule.name, enabled, rule.priority, rule.conditionJson, rule.actionJson, rule.createdAtMs,
                System.currentTimeMillis(),
            )
            AndroidCompat.performSuspending<Any?>(ruleDao.database, false, true, RuleWrite(ruleDao, updated, 1))
            activity.loadRules()
        }
    }
}
