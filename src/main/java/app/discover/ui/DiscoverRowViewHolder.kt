package app.discover.ui

import androidx.recyclerview.widget.RecyclerView

/** Holds one row view of the discover feed. */
class DiscoverRowViewHolder(val rowView: DiscoverRowView) : RecyclerView.ViewHolder(rowView)
