package itemlist

/** The list of items (ItemModel rows): the browse tab's list page, as the merged listener names it. */
typealias ItemListFragment = app.browse.list.BrowseListFragment
