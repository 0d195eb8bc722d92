/*
 * Supplies a ViewPager2 carousel with one fragment per row, each built from that row and the
 * current media type. Stable ids are hashes of a row's index and path, which lets
 * FragmentStateAdapter match saved fragments to rows after the list is replaced.
 */
package de.talnedex.musicnavigator.ui.play

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.MediaTypeView

import timber.log.Timber

class PlayCarouselAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var items: List<BrowseRowView> = listOf()
    private var mediaType: MediaTypeView = MediaTypeView.NONE

    override fun createFragment(position: Int): Fragment {
        return PlayCarouselItemFragment.newInstance(items[position], mediaType)
    }

    // Id derived from index and path; must match the check in containsItem.
    override fun getItemId(position: Int): Long {
        val row = items[position]
        return (row.index.toString() + "_" + row.path).hashCode().toLong()
    }

    override fun getItemCount() = items.size

    /**
     * Scans every row linearly; on an empty list nothing matches, so every id is reported as
     * absent.
     */
    override fun containsItem(itemId: Long): Boolean {
        items.forEach {
            if (itemId == (it.index.toString() + "_" + it.path).hashCode().toLong()) {
                return true
            }
        }
        return false
    }

    fun setItems(rows: List<BrowseRowView>) {
        Timber.v("setItems: queue PlayCarouselItemFragment")
        items = rows
        notifyDataSetChanged()
    }

    fun setCurrentMediaType(value: MediaTypeView) {
        Timber.v("setCurrentMediaType: queue")
        // The media type is read only in createFragment, so it reaches only fragments created
        // after this call.
        mediaType = value
        notifyDataSetChanged()
    }
}
