/*
 * A view model holding only an item repository as a public property.
 */
package recent

import androidx.lifecycle.ViewModel
import repository.ItemRepository

class RecentItemsHelper(
    val itemRepository: ItemRepository,
) : ViewModel()
