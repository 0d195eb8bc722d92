/*
 * Binds one play source to a row in the source setup list. bind reads the source from a SourceItem
 * and sets its name, icon, dimming, the custom-icon menu and the icon tint from the source's media
 * type, favorite flag and custom icon. Taps on the row and on the menu are passed to the two
 * callbacks given to the constructor. setSelected holds the favorite-dependent look so that bind
 * has one place to apply it.
 */
package de.talnedex.musicnavigator.ui.device

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.SourceIconProvider
import de.talnedex.musicnavigator.ui.base.sources.BaseSourceViewHolder
import de.talnedex.musicnavigator.ui.base.sources.SourceItem

import kotlinx.android.synthetic.main.setup_source_item.view.*

class SetupSourceViewHolder(
        parent: ViewGroup,
        private val onItemClicked: (PlaySourceView) -> Unit,
        private val onCustomIconClick: (PlaySourceView) -> Unit,
        private val themeUtils: ThemeUtils
) : BaseSourceViewHolder(parent, R.layout.setup_source_item) {

    // Every view property is set in both branches, so no state from an earlier bind stays on these
    // views if bind runs again.
    override fun bind(sourceItem: SourceItem) {
        val source = sourceItem.source

        containerView.sourceName.text = source.name
        containerView.sourceIcon.setImageResource(
                SourceIconProvider.getSourceIconResId(source.mediaType)
        )
        setSelected(source.favorite)

        // Only media types in INPUTS show the custom-icon menu and can swap the default icon for
        // the custom one; for other types any customIcon is ignored.
        if (MediaTypeView.INPUTS.contains(source.mediaType)) {
            containerView.customIconMenu.visibility = View.VISIBLE
            source.customIcon?.let {
                containerView.sourceIcon.setImageResource(
                        SourceIconProvider.getCustomIconResId(it)
                )
            }
        } else {
            containerView.customIconMenu.visibility = View.GONE
        }

        // The tint is cleared only for a full-colour icon with no custom icon. A custom icon is
        // always tinted, even when fullColorIcon is true.
        if (source.fullColorIcon && source.customIcon == null) {
            containerView.sourceIcon.imageTintList = null
        } else {
            containerView.sourceIcon.imageTintList = ColorStateList.valueOf(themeUtils.swgTintColor)
        }

        itemView.setOnClickListener { onItemClicked(source) }
        containerView.customIconMenu.setOnClickListener { onCustomIconClick(source) }
    }

    // A favorite is drawn at full opacity. Any other source is dimmed to 0.35 on its icon, name
    // and menu, and itemView.isSelected is set so selector drawables can follow the same flag.
    private fun setSelected(isSelected: Boolean) {
        val alpha = if (isSelected) 1.0f else 0.35f

        containerView.sourceIcon.alpha = alpha
        containerView.sourceName.alpha = alpha
        containerView.customIconMenu.alpha = alpha

        itemView.isSelected = isSelected
    }
}
