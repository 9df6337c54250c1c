package unnamed

import org.json.JSONObject

/**
 * Applies the user's rules to a captured record. A rule matches when its condition's "package" is
 * empty or the record's app, and its "contains" is empty or found (ignoring case) in the title or
 * the text; a matching rule sets the flags its action names (important, archive, later) and its
 * category (userCategoryId), the first matching rule with a category winning.
 */
class RuleEngine {
    fun applyRules(record: NotificationRecord, rules: List<Rule>): NotificationRecord {
        var result = record
        for (rule in rules) {
            if (!rule.enabled) continue
            val condition = runCatching { JSONObject(rule.conditionJson) }.getOrNull() ?: continue
            val action = runCatching { JSONObject(rule.actionJson) }.getOrNull() ?: continue
            val pkg = condition.optString("package")
            val contains = condition.optString("contains")
            if (pkg.isNotEmpty() && pkg != record.sourcePackage) continue
            if (contains.isNotEmpty() && listOfNotNull(record.title, record.text, record.bigText)
                    .none { it.contains(contains, ignoreCase = true) }
            ) continue
            val categoryId = action.optLong("userCategoryId").takeIf { it > 0 }
            result = result.copy(
                isImportant = result.isImportant || action.optBoolean("important"),
                isArchived = result.isArchived || action.optBoolean("archive"),
                isLater = result.isLater || action.optBoolean("later"),
                userCategoryId = result.userCategoryId ?: categoryId,
            )
        }
        return result
    }
}
