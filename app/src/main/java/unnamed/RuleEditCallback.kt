package unnamed

import android.content.Intent
import com.mitetro.notify.ui.rules.RuleEditorActivity
import com.mitetro.notify.ui.rules.RulesActivity

/** A tap on a rule of the rules list: opens the rule editor on it. */
class RuleEditCallback(private val activity: RulesActivity) : (Rule) -> Unit {

    override fun invoke(rule: Rule) {
        activity.startActivity(Intent(activity, RuleEditorActivity::class.java).putExtra("rule_id", rule.id))
    }
}
