/*
 * Abstract RecyclerView holder base shared by most item row holders here.
 */
package app.item.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
