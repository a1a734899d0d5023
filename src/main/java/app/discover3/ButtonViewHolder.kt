/*
 * Holds the horizontal header's button binding and the adapter that owns it.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import bindings.ButtonBinding

class ButtonViewHolder(
    val adapter: DiscoverBucketAdapter,
    val binding: ButtonBinding
) :
    RecyclerView.ViewHolder(binding.root)
