/*
 * A view model with no logic, holding only the dispatchers it is given.
 */
package filters

import androidx.lifecycle.ViewModel
import data.AppDispatchers

class FiltersRepository(
    val appDispatchers: AppDispatchers,
) : ViewModel()
