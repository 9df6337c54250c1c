package unnamed

/** What the app's policy decides about a captured record. */
sealed interface Decision

/** The app is ignored: the record is not stored. */
object BlockedDecision : Decision

/** The record is stored, as given here. */
data class AllowedDecision(val record: NotificationRecord) : Decision

/**
 * Applies an app's policy to a captured record: IGNORE drops it; otherwise the record takes the
 * policy's privacy mode, and stays out of search when the policy turns search off. Without a policy
 * the record is kept as captured.
 */
class PrivacyEngine {
    fun evaluate(record: NotificationRecord, policy: AppPolicy?): Decision = when {
        policy == null -> AllowedDecision(record)
        policy.privacyMode == Visibility.IGNORE.name -> BlockedDecision
        else -> AllowedDecision(
            record.copy(
                privacyMode = policy.privacyMode,
                isSearchable = record.isSearchable && policy.searchEnabled,
            ),
        )
    }
}
