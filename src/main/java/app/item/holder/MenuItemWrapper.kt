package app.item.holder

import com.app.tgtg.model.remote.item.response.ElementMnuV2

/** One row of the manufacturer menu: the element the server sent for it. */
class MenuItemWrapper(val apiItem: ElementMnuV2?)
