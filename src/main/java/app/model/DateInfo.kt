/*
 * Wraps a single date string as a ModelBase subclass.
 */
package app.model

data class DateInfo(
    val date: String,
) : ModelBase()
