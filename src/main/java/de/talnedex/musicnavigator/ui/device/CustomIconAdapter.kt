/*
 * Shows a grid of icon choices for one play source: the item at position 0 is the source's default
 * icon with a text label, followed by one item per SourceIconView value in enum order. Tapping an
 * item passes the chosen icon, or null for the default entry, to the callback stored through
 * onIconSelectAction. The view holder is an inner class so it can reach the adapter's context and
 * callback.
 */
package de.talnedex.musicnavigator.ui.device

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceIconView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.SourceIconProvider
import kotlinx.android.extensions.LayoutContainer

class CustomIconAdapter(private val source: PlaySourceView, private val context: Context) : RecyclerView.Adapter<CustomIconAdapter.IconViewHolder>() {

    /**
     * Must be set through onIconSelectAction before any item is tapped, since it is lateinit and
     * is read inside each click listener.
     */
    private lateinit var onIconSelectAction: (SourceIconView?) -> Unit

    fun onIconSelectAction(action: (SourceIconView?) -> Unit) {
        onIconSelectAction = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IconViewHolder(parent)

    override fun getItemCount(): Int {
        // One extra slot for the default entry; with 5 enum values the grid holds 6 items.
        return SourceIconView.values().count() + 1
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        if(position == 0) {
            holder.bindDefault(source)
        } else {
            // Shifted by one because position 0 is the default entry, so position 1 maps to the
            // first enum value.
            val icon = SourceIconView.values()[position - 1]
            holder.bind(icon)
        }
    }

    inner class IconViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setup_source_item, parent, false)), LayoutContainer {
        override val containerView
            get() = itemView

        fun bind(icon: SourceIconView) {
            containerView.findViewById<ImageView>(R.id.sourceIcon).setImageResource(SourceIconProvider.getCustomIconResId(icon))
            // The label is hidden and its text cleared because a recycled holder may last have
            // shown the default entry's text.
            containerView.findViewById<TextView>(R.id.sourceName).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.sourceName).text = null

            // The listener is replaced on every bind, so a recycled view reports the icon it
            // currently shows.
            itemView.setOnClickListener {
                onIconSelectAction.invoke(icon)
            }
        }

        fun bindDefault(source: PlaySourceView) {
            containerView.findViewById<ImageView>(R.id.sourceIcon).setImageResource(SourceIconProvider.getSourceIconResId(source.mediaType))
            containerView.findViewById<TextView>(R.id.sourceName).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.sourceName).text = context.getString(R.string.select_custom_icon_default)

            itemView.setOnClickListener {
                // Null tells the callback the source's default icon was chosen rather than a
                // custom one.
                onIconSelectAction.invoke(null)
            }
        }
    }
}
