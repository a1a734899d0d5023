package extensions

/** True when the list is non-null and holds at least one element. */
fun <T> List<T>?.hasItems(): Boolean = !this.isNullOrEmpty()
