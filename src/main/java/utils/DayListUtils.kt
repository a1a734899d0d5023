package utils

/** Whether a list of reminder days names any day at all. */
fun List<String>.hasAnyDay(): Boolean = isNotEmpty()
