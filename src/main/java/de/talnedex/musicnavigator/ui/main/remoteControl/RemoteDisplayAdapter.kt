/*
 * Holds the lines of the latest RemoteDisplay, sorted by index, and binds one row per line.
 * setDisplay replaces the whole list and calls notifyDataSetChanged, so every visible row binds
 * again and nothing is diffed. Each holder looks up its three views once. bind sets every property
 * on each call, because a recycled holder still carries the previous line's state.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayLine
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayLineIcon
import de.talnedex.musicnavigator.ui.R

/**
 * The lines of the player's display, in their order: the icon before a line, its name and value;
 * the highlighted line is shown selected, a value being edited underlined.
 */
class RemoteDisplayAdapter : RecyclerView.Adapter<RemoteDisplayAdapter.RemoteDisplayLineHolder>() {

    /**
     * Empty until the first setDisplay, so the list shows no rows before then.
     */
    private var lines: List<RemoteDisplayLine> = emptyList()

    fun setDisplay(display: RemoteDisplay) {
        // sortedBy returns a new list and keeps lines with equal index in their given order.
        // Indices 2, 0, 1 become 0, 1, 2.
        lines = display.lines.sortedBy { it.index }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteDisplayLineHolder {
        return RemoteDisplayLineHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.remote_display_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RemoteDisplayLineHolder, position: Int) {
        holder.bind(lines[position])
    }

    class RemoteDisplayLineHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val icon = view.findViewById<ImageView>(R.id.remoteDisplayIcon)
        private val name = view.findViewById<TextView>(R.id.remoteDisplayLine)
        private val value = view.findViewById<TextView>(R.id.remoteDisplayValue)

        fun bind(line: RemoteDisplayLine) {
            // Written for every line, so a recycled row loses an earlier highlight.
            itemView.isSelected = line.highlight
            name.text = line.name
            // Only UNAVAILABLE lines get a disabled name.
            name.isEnabled = line.icon != RemoteDisplayLineIcon.UNAVAILABLE

            // The else branch also covers FULL_LINE. It clears the image so a recycled row does
            // not keep its previous icon.
            when (line.icon) {
                RemoteDisplayLineIcon.FOLDER -> icon.setImageResource(R.drawable.ic_folder)
                RemoteDisplayLineIcon.TRACK -> icon.setImageResource(R.drawable.ic_music_track)
                RemoteDisplayLineIcon.UNAVAILABLE -> icon.setImageResource(R.drawable.ic_hide)
                else -> icon.setImageDrawable(null)
            }
            // A full line has the whole width for its text, the others keep the icon column.
            icon.visibility = if (line.icon == RemoteDisplayLineIcon.FULL_LINE) View.GONE else View.VISIBLE

            // A null value hides the view, and setting null text leaves it empty.
            value.visibility = if (line.value == null) View.GONE else View.VISIBLE
            value.text = line.value
            // Only the underline bit is set or cleared, and the other paint flags stay as they
            // were.
            value.paintFlags = if (line.edit) {
                value.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                value.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
    }
}
