package unnamed

/** A row of the categories list: a user category and the number of records in it. */
data class CategoryItem(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val count: Int,
)
