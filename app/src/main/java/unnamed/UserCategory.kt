package unnamed

/** A user category: a row of user_categories. */
data class UserCategory(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val normalizedName: String,
    @JvmField val createdAtMs: Long,
)
