/*
 * Presents a form field's options as selectable rows and tracks which one the user picked.
 * setItems loads the options and the preset selection. Each holder draws its row dimmed or at full
 * opacity from the shared selectedOption index. A tap calls selectOption, which rebinds every row
 * so only one stays highlighted, and selectedOptionKey turns the index back into the option's key.
 */
package de.talnedex.musicnavigator.ui.browse.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.FormFieldView
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.search_filter_item.*

class FilterOptionsAdapter :
    RecyclerView.Adapter<FilterOptionsAdapter.FilterViewHolder>() {

    data class Option(val key: String, val value: String)

    private var options: List<Option> = emptyList()
    // Index into options, or -1 when nothing is selected. It changes only through setItems and
    // taps.
    var selectedOption = -1
        private set

    fun setItems(field: FormFieldView) {
        // Requires field.options to be non-null. A preset value that matches no key makes
        // indexOfFirst return -1, so no row is highlighted. The `?: 0` applies only when value is
        // null.
        options = field.options!!.map { Option(it.key, it.value) }
        // Without a preset value the first option is selected
        selectedOption = field.value?.let { value ->
            options.indexOfFirst { it.key == value }
        } ?: 0
        notifyDataSetChanged()
    }

    // Returns an empty string while selectedOption is -1.
    val selectedOptionKey: String
        get() = if (selectedOption == -1) {
            ""
        } else {
            options[selectedOption].key
        }

    private fun selectOption(position: Int) {
        this.selectedOption = position
        // Rebinding all rows removes the highlight from the previously chosen row, not just adds
        // it to the new one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(parent)

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(options[position], position)
    }

    inner class FilterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.search_filter_item, parent, false)
    ), LayoutContainer {

        override val containerView: View
            get() = itemView

        fun bind(option: Option, position: Int) {
            setSelected(position == selectedOption)

            optionName.text = option.value
            optionIcon.setImageResource(getOptionIcon(option.key))

            itemView.setOnClickListener {
                // The position captured here stays current because every change to options or
                // selection rebinds all rows.
                selectOption(position)
            }
        }

        private fun setSelected(isSelected: Boolean) {
            itemView.isSelected = isSelected

            // Unselected rows stay visible and tappable, only faded to 35% opacity.
            val alpha = if (isSelected) {
                1.0f
            } else {
                0.35f
            }

            optionIcon.alpha = alpha
            optionName.alpha = alpha
        }

        /**
         * Any key without its own icon falls back to the same icon as "all".
         */
        @DrawableRes
        private fun getOptionIcon(optionKey: String) = when (optionKey) {
            "all" -> R.drawable.ic_search_option
            "tracks" -> R.drawable.ic_music_track
            "albums" -> R.drawable.ic_album_folder
            "artists" -> R.drawable.ic_artist_folder
            "playlists" -> R.drawable.ic_playlist_folder
            else -> R.drawable.ic_search_option
        }
    }

}
