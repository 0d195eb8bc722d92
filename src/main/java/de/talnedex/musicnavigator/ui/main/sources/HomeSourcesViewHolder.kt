/*
 * Binds one source entry of the grid to its view: it sets the name and icon, picks the icon tint,
 * dims entries that can't be used, marks the active source as selected and forwards clicks. The
 * connection state and the active source come in as lambdas rather than values. So each bind and
 * each click reads the current values held by the owner, not the ones present when the holder was
 * created.
 */
package de.talnedex.musicnavigator.ui.main.sources

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceIconView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.SourceIconProvider
import de.talnedex.musicnavigator.ui.base.sources.BaseSourceViewHolder
import de.talnedex.musicnavigator.ui.base.sources.SourceItem

class HomeSourcesViewHolder(
    parent: ViewGroup,
    private val onSourceClick: (source: PlaySourceView) -> Unit,
    private val isConnected: () -> Boolean,
    private val getActiveSource: () -> PlaySourceView?,
    private val themeUtils: ThemeUtils
) : BaseSourceViewHolder(parent, R.layout.source_grid_item) {

    override fun bind(sourceItem: SourceItem) {

        containerView.findViewById<TextView>(R.id.sourceName).text = sourceItem.source.name

        // A custom icon takes precedence; the media-type icon is only used when customIcon is
        // null.
        sourceItem.source.customIcon?.let {
            containerView.findViewById<ImageView>(R.id.sourceIcon).setImageResource(SourceIconProvider.getCustomIconResId(it))
        } ?: run {
            containerView.findViewById<ImageView>(R.id.sourceIcon).setImageResource(SourceIconProvider.getSourceIconResId(sourceItem.source.mediaType))
        }

        // The tint is dropped only for full-colour icons that have no custom icon. Custom icons
        // are always tinted, even if fullColorIcon is set.
        if (sourceItem.source.fullColorIcon && sourceItem.source.customIcon == null) {
            containerView.findViewById<ImageView>(R.id.sourceIcon).imageTintList = null
        } else {
            // tint image with SWG tint color
            containerView.findViewById<ImageView>(R.id.sourceIcon).imageTintList =
                ColorStateList.valueOf(themeUtils.swgTintColor)
        }

        // Alpha is 1.0 only when the app is connected and the source is available; for example, a
        // connected but unavailable source is drawn at 0.35.
        setFavorite(isConnected() && sourceItem.source.available)
        // A match needs both the same deviceId and the same id. With no active source, isSelected
        // is not touched here.
        getActiveSource()?.let {
            itemView.isSelected =
                sourceItem.source.deviceId == it.deviceId && sourceItem.source.id == it.id
        }

        // This runs after the match above, so being disconnected clears the selection even for the
        // active source.
        if (!isConnected())
            itemView.isSelected = false

        // Connection is checked at tap time, so taps while disconnected do nothing.
        itemView.setOnClickListener {
            if (isConnected())
                onSourceClick(sourceItem.source)
        }
    }

    /**
     * The same alpha goes to both the icon and the name, so the whole entry dims together.
     */
    private fun setFavorite(favorite: Boolean) {
        val alpha = if (favorite) 1.0f else 0.35f

        containerView.findViewById<ImageView>(R.id.sourceIcon).alpha = alpha
        containerView.findViewById<TextView>(R.id.sourceName).alpha = alpha
    }
}
