package preview

import app.model.DateInfo
import app.model.ModelBase
import app.model.WithdrawalHistory

// Gives the list key of the entry at an index
class HistoryLabelMapper(@JvmField val items: List<*>) : (Int) -> Any {

    /**
     * Items must be DateInfo or WithdrawalHistory. Anything else throws, and a non-ModelBase item
     * fails the cast.
     */
    override fun invoke(index: Int): Any {
        val history = items[index] as ModelBase
        return when (history) {
            is DateInfo -> history.date
            is WithdrawalHistory -> history.id
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
