/*
 * Holds the binding for the vertical header's description text.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import bindings.StoreLoginBinding

class DescriptionViewHolder(val binding: StoreLoginBinding) :
    RecyclerView.ViewHolder(binding.root)
