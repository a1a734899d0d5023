package dialogs

/** The list's sort choices (the browse tab's sort sheet), as the merged listener names them. */
typealias SortByBottomSheetFragment = app.browse.SearchFilterBottomSheet
