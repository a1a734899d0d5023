/*
 * Replacing options redraws every row; each row is a bare TextView showing the option's stringId.
 */
package charityorder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.orderview.detail.stringId
import com.app.tgtg.model.remote.item.response.PackagingOptions

/**
 * Lists packaging options, one line of text each.
 */
class PackagingAdapter : RecyclerView.Adapter<PackagingAdapter.Holder>() {

    var options: List<PackagingOptions> = emptyList()
        set(value) {
            // Any assignment, even of an equal list, rebinds every row, since the whole data set
            // is reported changed.
            field = value
            notifyDataSetChanged()
        }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The TextView gets no layout params, so the RecyclerView's layout manager supplies its
     * defaults.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.setText(options[position].stringId)
    }
}
