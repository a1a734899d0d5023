package modularfeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A carousel row of the modular feed; [listener] is the feed that hosts it. */
class CarouselBinder(view: View, val listener: Any?) : RecyclerView.ViewHolder(view)
