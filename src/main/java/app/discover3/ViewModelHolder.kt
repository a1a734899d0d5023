package app.discover3

import androidx.recyclerview.widget.RecyclerView
import app.discover.ui.ViewModelHost

/**
 * The bucket list's row holder: keeps the host that shows the row.
 */
class ViewModelHolder(val host: ViewModelHost) : RecyclerView.ViewHolder(host)
