/*
 * Row holder that keeps only its binding, with no change callback.
 */
package app.item.holder

import databinding.ItemManufacturerStatisticsNpsBinding as ListBinding

class ListViewHolder(
    val binding: ListBinding
) : BaseItemViewHolder(binding.root)
