package mycasestate

/** The tabs of the help centre's "my cases" page, by title. */
data class MyCaseTabs(val tabs: List<String>)
