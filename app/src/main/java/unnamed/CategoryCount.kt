package unnamed

/** The count of records in one user category. */
data class CategoryCount(@JvmField val count: Int, @JvmField val categoryId: Long)
