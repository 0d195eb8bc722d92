/*
 * Shows context actions in a RecyclerView, where a folder action can be opened to reveal child
 * actions listed right after it. The adapter keeps one list of all actions, hidden children
 * included, but counts and binds only those whose show flag is set. Clicks go to the callback
 * given to onItemClick, which must be set before any enabled item is clicked. A folder without
 * loaded children passes its click to that callback and shows a spinner until addActions inserts
 * its children; after that, clicks on the folder only show or hide the children in the adapter.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.talnedex.musicnavigator.presentation.model.ContextActionIconView
import de.talnedex.musicnavigator.presentation.model.ContextActionTypeView
import de.talnedex.musicnavigator.presentation.model.ContextActionView
import de.talnedex.musicnavigator.ui.R

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class ContextMenuAdapter : RecyclerView.Adapter<ContextMenuAdapter.ContextMenuViewHolder>() {

    /**
     * Inflates context_menu_item without attaching it to the parent. The class is inner so bind
     * can reach the adapter's click callback and updateFolder.
     */
    inner class ContextMenuViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.context_menu_item, parent, false)
    ), LayoutContainer {

        override val containerView: View
            get() = itemView

        /**
         * Every view is set on each call, because holders are recycled and may still show state
         * from the item they held before.
         */
        fun bind(action: ContextActionView) {
            containerView.findViewById<TextView>(R.id.actionName).text = action.name
            containerView.findViewById<ImageView>(R.id.actionIcon).setImageResource(getActionIcon(action.icon))
            // Disabled actions stay visible but are dimmed.
            setEnabled(action.enabled)

            // The spacer indents child actions under their folder.
            containerView.findViewById<Space>(R.id.childOffset).visibility = if(action.isChild) View.VISIBLE else View.GONE

            // The spinner is reset to GONE here, so a rebind after children arrive clears the
            // loading state set in the click handler. The arrow's selected state shows whether the
            // folder is open.
            if (action.type == ContextActionTypeView.FOLDER) {

                containerView.findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
                containerView.findViewById<ImageView>(R.id.expand).visibility = View.VISIBLE
                containerView.findViewById<ImageView>(R.id.expand).isSelected = action.expanded
            } else {
                containerView.findViewById<ImageView>(R.id.expand).visibility = View.GONE
                containerView.findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
            }

            // Disabled items get a null listener so a recycled holder can't keep the listener of
            // an earlier enabled item.
            if (action.enabled) {
                itemView.setOnClickListener {
                    // don't react when ui is in loading mode
                    if (containerView.findViewById<ProgressBar>(R.id.loadingView).visibility == View.VISIBLE) return@setOnClickListener

                    // A non-null childActions means addActions has already inserted this folder's
                    // children.
                    if (action.type == ContextActionTypeView.FOLDER && action.childActions != null) {
                        // for folder items with already loaded children we only toggle them internally
                        updateFolder(action)
                    } else {
                        // If onItemClick was never called, this throws
                        // UninitializedPropertyAccessException from the lateinit property.
                        onItemClickAction(action)
                        // folders without loaded children additionally show the loading ui while the view model loads them
                        if (action.type == ContextActionTypeView.FOLDER) {
                            // The spinner stays until the next rebind, for example from
                            // notifyDataSetChanged in addActions.
                            containerView.findViewById<ProgressBar>(R.id.loadingView).visibility = View.VISIBLE
                            containerView.findViewById<ImageView>(R.id.expand).visibility = View.GONE
                        }
                    }
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }

        private fun getActionIcon(icon: ContextActionIconView) = when (icon) {
                ContextActionIconView.DEFAULT -> R.drawable.ic_context_action
                ContextActionIconView.ADD_ALL_TO_PLAYLIST -> R.drawable.ic_add_all_to_playlist
                ContextActionIconView.ADD_TO_FAV -> R.drawable.ic_add_to_fav
                ContextActionIconView.ADD_TO_PLAYLIST -> R.drawable.ic_add_to_playlist
                ContextActionIconView.ADD_TO_PRESETS -> R.drawable.ic_add_to_presets
                ContextActionIconView.ADD_TRACK_NEXT -> R.drawable.ic_add_track_next
                ContextActionIconView.ADD_LIST_NEXT -> R.drawable.ic_add_tracks_next
                ContextActionIconView.DELETE_PLAYLIST -> R.drawable.ic_delete_playlist
                ContextActionIconView.NEW_PLAYLIST -> R.drawable.ic_new_playlist
                ContextActionIconView.QUEUE_ADD_TRACK -> R.drawable.ic_queue_add_track
                ContextActionIconView.QUEUE_ADD_LIST -> R.drawable.ic_queue_add_tracks
                ContextActionIconView.REMOVE_FROM_FAV -> R.drawable.ic_remove_from_fav
                ContextActionIconView.REMOVE_FROM_PLAYLIST -> R.drawable.ic_remove_from_playlist
                ContextActionIconView.REMOVE_FROM_PRESETS -> R.drawable.ic_remove_from_presets
                ContextActionIconView.RENAME_PLAYLIST -> R.drawable.ic_rename_list
                ContextActionIconView.SHOW_ALBUM -> R.drawable.ic_show_album
                ContextActionIconView.SHOW_ARTIST -> R.drawable.ic_show_artist
                ContextActionIconView.FILTER -> R.drawable.ic_filter_list
                ContextActionIconView.RESCAN -> R.drawable.ic_refresh
            }

        /**
         * Alpha 0.35 for disabled and 1 for enabled, applied to the name and icon only.
         */
        private fun setEnabled(enabled: Boolean) {
            val alpha = if (enabled) 1f else 0.35f
            containerView.findViewById<TextView>(R.id.actionName).alpha = alpha
            containerView.findViewById<ImageView>(R.id.actionIcon).alpha = alpha
        }
    }

    /**
     * Holds every action, including hidden children. Adapter positions count only the shown ones.
     */
    private val items = mutableListOf<ContextActionView>()
    private lateinit var onItemClickAction: (ContextActionView) -> Unit

    fun onItemClick(action: (ContextActionView) -> Unit) {
        onItemClickAction = action
    }

    fun setActions(actions: List<ContextActionView>) {
        items.clear()
        items.addAll(actions)
        notifyDataSetChanged()
    }

    // add the given actions as children right after the given parent item and mark the parent as expanded folder
    fun addActions(actions: List<ContextActionView>, parentActionId: String) {
        // Only the first action with a matching key is treated as the parent.
        val index = items.indexOfFirst {
            it.actionKey == parentActionId
        }
        if (index != -1) {
            // Example: parent "p" with children "a" and "b" becomes FOLDER, expanded, with
            // childActions [a, b], and the list goes from [p, x] to [p, a, b, x].
            items[index] =
                items[index].copy(type = ContextActionTypeView.FOLDER, expanded = true, childActions = actions.map { it.actionKey })
            // Children keep their own show value and are marked as children for indentation.
            items.addAll(index + 1, actions.map { it.copy(isChild = true) })
            notifyDataSetChanged()
        } else {
            Timber.e("addActions: No parent action found!!!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContextMenuViewHolder {
        return ContextMenuViewHolder(parent)
    }

    /**
     * Filters the whole list on every call, so the count always matches the shown subset used in
     * onBindViewHolder.
     */
    override fun getItemCount() = items.filter { it.show }.size

    override fun onBindViewHolder(holder: ContextMenuViewHolder, position: Int) {
        // Example: for items [p shown, a hidden, q shown], position 1 binds q.
        holder.bind(items.filter { it.show }[position])
    }

    private fun updateFolder(action: ContextActionView) {
        // Flips the parent's expanded flag and flips show for every action whose key is in the
        // parent's childActions. For example, an open folder with children a and b closes and
        // hides both. This relies on the caller having checked that childActions is non-null.
        val newItems = items.map { actionView ->
            if (actionView.actionKey == action.actionKey) actionView.copy(expanded = !actionView.expanded)
            else if (actionView.actionKey in action.childActions!!) actionView.copy(show = !actionView.show)
            else actionView
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
