package badges

import androidx.compose.runtime.MutableIntState
import reasons.ReasonsViewModel

/**
 * Type 0 writes value into a MutableIntState, and type 1 passes it to an Int callback. Any other type toggles
 * entry value of ReasonsViewModel.selectedReasons.
 */
class ClickLambda : Function0<Unit> {
    @JvmField val type: Int
    @JvmField val value: Int
    @JvmField val testId: Any?

    constructor(i: Int, instance: MutableIntState) {
        this.type = 0
        this.value = i
        this.testId = instance
    }

    constructor(instance: Any?, i: Int, type: Int) {
        this.type = type
        this.value = i
        this.testId = instance
    }

    override fun invoke() {
        when (type) {
            0 -> (testId as MutableIntState).let { delegate ->
                delegate.intValue = value
            }

            1 -> (testId as ((Int) -> Unit)).invoke(value)

            else -> {
                val itemsFlow = (testId as ReasonsViewModel).selectedReasons
                (itemsFlow.value as List<Boolean>).let { itemsList ->
                    val nextItemList = itemsList.toMutableList()
                    // with two entries already selected, an entry can only be deselected
                    if (nextItemList.filter { v -> v == true }.size < 2) {
                        // value must be a valid index into the list, or this throws
                        // IndexOutOfBoundsException.
                        nextItemList[this.value] = !nextItemList[this.value]
                        // A new list is published; the list read from the flow is left as it was.
                        itemsFlow.value = nextItemList
                    } else if (nextItemList[this.value]) {
                        nextItemList[this.value] = false
                        itemsFlow.value = nextItemList
                    }
                }
            }
        }
    }
}
