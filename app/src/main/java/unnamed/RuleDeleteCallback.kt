package unnamed

import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.ui.rules.RulesActivity
import kotlinx.coroutines.launch

/** A rule's delete button in the rules list: deletes the rule, then reloads the list. */
class RuleDeleteCallback(private val activity: RulesActivity) : (Rule) -> Unit {

    override fun invoke(rule: Rule) {
        activity.lifecycleScope.launch {
            NotifyStorage.getDatabase(activity).ruleDao().delete(rule.id)
            activity.loadRules()
        }
    }
}
