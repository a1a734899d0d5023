/*
 * Second abstract RecyclerView holder base, used by the secondary and tertiary rows.
 */
package app.item.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
