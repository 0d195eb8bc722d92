/*
 * Feeds a ViewPager with up to two pages, an actions list and an info panel, each shown only when
 * it has content. The setters record which pages exist and then call notifyDataSetChanged.
 * getCount and instantiateItem read the same two flags, so page positions shift when a page drops
 * out.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import de.talnedex.musicnavigator.presentation.model.ContextActionView
import de.talnedex.musicnavigator.presentation.model.RowInfoView
import de.talnedex.musicnavigator.ui.R

import timber.log.Timber

class ContextMenuPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * One adapter instance is bound to every inflated actions page, so action changes reach it
     * whether or not the page is on screen.
     */
    private val actionsAdapter = ContextMenuAdapter()

    private var actionEnabled: Boolean = true
    private var infoEnabled: Boolean = true
    /**
     * Read only when the info page is inflated.
     */
    private var targetInfo: List<RowInfoView> = listOf()

    fun setActions(actions: List<ContextActionView>) {
        actionsAdapter.setActions(actions)
        actionEnabled = actions.isNotEmpty()
        notifyDataSetChanged()
    }

    fun addActions(actions: List<ContextActionView>, parentActionId: String) {
        actionsAdapter.addActions(actions, parentActionId)
        // Earlier actions stay in the adapter, so an empty batch leaves the actions tab as it was.
        actionEnabled = actionEnabled || actions.isNotEmpty()
        notifyDataSetChanged()
    }

    fun onActionClick(action: (ContextActionView) -> Unit) {
        actionsAdapter.onItemClick(action)
    }

    fun setInfo(info: List<RowInfoView>) {
        targetInfo = info
        infoEnabled = info.isNotEmpty()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // Example: no actions but some info gives actionEnabled false and infoEnabled true, so
        // there is one page.
        return if (actionEnabled && infoEnabled) 2
        else if (!actionEnabled && !infoEnabled) 0
        else 1
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so a view matches only its own
        // key.
        return view == item
    }

    @Suppress("MagicNumber")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Position 0 is the actions page when there are actions, and the info page otherwise.
        // Position 1 exists only when both are enabled, so for positions below getCount the else
        // branch is not reached. Example: info only, one page, position 0 gives the info page.
        val view = when{
            position == 0 && actionEnabled -> inflateActionsTab(container, inflater)
            position == 0 && !actionEnabled -> inflateInfoTab(container, inflater)
            position == 1 && infoEnabled -> inflateInfoTab(container, inflater)
            else -> throw IllegalArgumentException("No tabs to inflate!!!")
        }
        container.addView(view)
        return view
    }

    private fun inflateActionsTab(container: ViewGroup, inflater: LayoutInflater): View {
        Timber.v("inflateActionsTab: ")
        val view = inflater.inflate(R.layout.context_actions_tab, container, false)
        val contextActions = view.findViewById<RecyclerView>(R.id.contextActions)
        contextActions.layoutManager = LinearLayoutManager(contextActions.context)
        contextActions.adapter = actionsAdapter
        return view
    }

    private fun inflateInfoTab(container: ViewGroup, inflater: LayoutInflater): View {
        Timber.v("inflateInfoTab: ")
        val view = inflater.inflate(R.layout.context_info_tab, container, false)
        val infoParent = view.findViewById<ContextInfoView>(R.id.infoContent)
        // The page shows targetInfo as it stands when the page is inflated.
        infoParent.updateInfo(targetInfo)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
