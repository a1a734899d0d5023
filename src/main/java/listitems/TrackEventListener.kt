package listitems

/** An entry of an item list: what its row shows (an item, for the item rows). */
class TrackEventListener(val data: Any?)
