/*
 * A view model whose sole content is a public item repository property.
 */
package recommendation

import androidx.lifecycle.ViewModel
import repository.ItemRepository

class RecommendationViewModel(
    val itemRepository: ItemRepository,
) : ViewModel()
