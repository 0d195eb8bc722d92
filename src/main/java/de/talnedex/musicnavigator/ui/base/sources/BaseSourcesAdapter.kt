package de.talnedex.musicnavigator.ui.base.sources

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceCategoryView
import de.talnedex.musicnavigator.ui.base.recyclerViewHelpers.ItemTouchHelperAdapter

/**
 * A grid of sources under their category headers, in the order of the map it is given; a
 * collapsed category shows its header only. Subclasses make the holders and move the rows while
 * they are dragged; after a drag, positions in the grid are turned into positions in the list of
 * all sources, which runs through the categories in order, collapsed ones included.
 */
abstract class BaseSourcesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    protected val items: MutableList<SourcesAdapterItem> = mutableListOf()

    /**
     * The categories with all their sources, as last given.
     */
    private var sources: Map<SourceCategoryView, List<PlaySourceView>> = linkedMapOf()

    abstract fun createSourceViewHolder(viewGroup: ViewGroup): BaseSourceViewHolder

    abstract fun createCategoryViewHolder(viewGroup: ViewGroup): BaseCategoryViewHolder

    fun setSourcesList(sourcesMap: Map<SourceCategoryView, List<PlaySourceView>>) {
        // Each list is copied, so later changes to the caller's lists do not shift the positions
        // worked out after a drag. mapValues keeps the map's order.
        sources = sourcesMap.mapValues { (_, list) -> list.toList() }
        items.clear()
        sources.forEach { (category, list) ->
            items.add(CategoryItem(category))
            if (category.isExpanded) {
                list.forEach { items.add(SourceItem(it)) }
            }
        }
        // The whole grid is rebuilt, so no row animations are run.
        notifyDataSetChanged()
    }

    /**
     * Called once a drag has ended, with the grid position where the source was picked up and the
     * one where it now lies: gives the source's place in the list of all sources before the drag
     * and its place in that list as the grid now shows it.
     */
    fun getSourcesPosition(from: Int, to: Int): Pair<Int, Int> {
        // Throws ClassCastException when to is not a source row.
        val moved = (items[to] as SourceItem).source
        // The order as the grid was built, before any move.
        val before = sources.values.flatten()
        val after = mutableListOf<PlaySourceView>()
        // A collapsed category puts its hidden sources at its header's place, since they were
        // never rows.
        for (item in items) {
            when (item) {
                is CategoryItem -> if (!item.isExpanded) after.addAll(sources[item.category].orEmpty())
                is SourceItem -> after.add(item.source)
            }
        }
        // Identity, not equality, so equal sources still count as different rows; -1 when the
        // source is not found. Example: favourites [A,B] expanded, others [C] collapsed, grid
        // F,A,B,O. A dragged to 2 gives F,B,A,O, so after is [B,A,C] and the result is (0,1).
        return Pair(before.indexOfFirst { it === moved }, after.indexOfFirst { it === moved })
    }

    /**
     * True when the source dragged from [from] to [to] now lies under another category than
     * before, so that it must join or leave the favourites.
     */
    fun shouldInvertFavorite(from: Int, to: Int): Boolean {
        val moved = (items[to] as SourceItem).source
        // Looked up in the lists as last given, which still hold the category from before the
        // drag.
        val oldCategory = sources.entries.firstOrNull { (_, list) -> list.any { it === moved } }?.key
        // The nearest header above the drop position is the new category; null when none lies
        // above, which counts as a change.
        val newCategory = items.subList(0, to).filterIsInstance<CategoryItem>().lastOrNull()?.category
        return oldCategory?.type != newCategory?.type
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SourcesAdapterItem.TYPE_CATEGORY) createCategoryViewHolder(parent) else createSourceViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SourceItem -> (holder as BaseSourceViewHolder).bind(item)
            is CategoryItem -> (holder as BaseCategoryViewHolder).bind(item)
        }
    }
}
