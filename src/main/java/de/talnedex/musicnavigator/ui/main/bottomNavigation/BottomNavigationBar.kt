/*
 * Inflates a row of BottomBarItem views and sends every click through one listener, which maps the
 * view id to a BottomTabs value and passes it to the callback set with onBottomBarItemClicked. The
 * build flavor decides at construction which of the favorites and remote items are shown and
 * clickable. selectedItem is the state shared between calls to drawState: each call clears it
 * before picking the next item, so at most one item is selected or active at a time.
 */
package de.talnedex.musicnavigator.ui.main.bottomNavigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import de.talnedex.musicnavigator.presentation.model.BottomTabs
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener{

    /**
     * Has no value until onBottomBarItemClicked(action) has run, so a click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBottomBarItemClicked: (bottomTab : BottomTabs) -> Unit
    private var selectedItem : BottomBarItem

    init {
        inflate(context, R.layout.bottom_navigation_bar, this)
        bindListeners()
        // Starts at the sources item so that the first drawState has an item to clear.
        selectedItem = findViewById(R.id.actionSources)
    }

    private fun bindListeners(){
        findViewById<BottomBarItem>(R.id.actionSources).setOnClickListener(this)
        // In the "mk2" flavor the remote item replaces favorites, and remote gets a click listener
        // only in this branch.
        if(BuildConfig.FLAVOR == "mk2") {
            findViewById<BottomBarItem>(R.id.actionFavorites).visibility = View.GONE
            findViewById<BottomBarItem>(R.id.actionRemote).visibility = View.VISIBLE
            findViewById<BottomBarItem>(R.id.actionRemote).setOnClickListener(this)
        }
        // Only the "caruso" flavor hides favorites and leaves it without a listener.
        if(BuildConfig.FLAVOR != "caruso"){
            findViewById<BottomBarItem>(R.id.actionFavorites).setOnClickListener(this)
        }else{
            findViewById<BottomBarItem>(R.id.actionFavorites).visibility = View.GONE
        }
        findViewById<BottomBarItem>(R.id.actionPlaylists).setOnClickListener(this)
        findViewById<BottomBarItem>(R.id.actionSearch).setOnClickListener(this)
        findViewById<BottomBarItem>(R.id.actionSettings).setOnClickListener(this)
    }

    fun setTabsEnabled(tabs : List<BottomTabs>){
        // Tabs missing from the list stay disabled, so an empty list disables all six items, and a
        // duplicate just enables the same item again.
        disableAllTabs()
        tabs.forEach {
            // The when is an expression that yields the matching item, whose isEnabled is then
            // set.
            when(it){
                BottomTabs.SOURCES -> {
                    findViewById<BottomBarItem>(R.id.actionSources)
                }
                BottomTabs.FAVORITES -> {
                    findViewById<BottomBarItem>(R.id.actionFavorites)
                }
                BottomTabs.PLAYLISTS -> {
                    findViewById<BottomBarItem>(R.id.actionPlaylists)
                }
                BottomTabs.SEARCH -> {
                    findViewById<BottomBarItem>(R.id.actionSearch)
                }
                BottomTabs.SETTINGS -> {
                    findViewById<BottomBarItem>(R.id.actionSettings)
                }
                BottomTabs.REMOTE -> {
                    findViewById<BottomBarItem>(R.id.actionRemote)
                }
            }.isEnabled = true
        }
    }

    private fun disableAllTabs(){
        findViewById<BottomBarItem>(R.id.actionSources).isEnabled = false
        findViewById<BottomBarItem>(R.id.actionFavorites).isEnabled = false
        findViewById<BottomBarItem>(R.id.actionPlaylists).isEnabled = false
        findViewById<BottomBarItem>(R.id.actionSearch).isEnabled = false
        findViewById<BottomBarItem>(R.id.actionSettings).isEnabled = false
        findViewById<BottomBarItem>(R.id.actionRemote).isEnabled = false
    }

    override fun onClick(item: View) {
        // A view id with no branch falls back to SOURCES.
        onBottomBarItemClicked.invoke(
            when(item.id){
                R.id.actionSources -> BottomTabs.SOURCES
                R.id.actionFavorites -> BottomTabs.FAVORITES
                R.id.actionPlaylists -> BottomTabs.PLAYLISTS
                R.id.actionSearch -> BottomTabs.SEARCH
                R.id.actionSettings -> BottomTabs.SETTINGS
                R.id.actionRemote -> BottomTabs.REMOTE
                else -> BottomTabs.SOURCES
            }
        )
    }

    fun onBottomBarItemClicked(action: (BottomTabs) -> Unit){
        onBottomBarItemClicked = action
    }

    fun drawState(state: MainState) {
        // Clearing first resets the previous item's selected and active flags, so a switch from
        // BROWSE to SEARCH leaves the sources item unmarked.
        selectedItem.clear()
        // A state with no branch leaves selectedItem on the item that was just cleared, so no item
        // is marked.
        when(state){
            MainState.SOURCES -> {
                selectedItem = findViewById(R.id.actionSources)
                selectedItem.isSelected = true
            }
            // BROWSE marks the sources item with the custom active state instead of selected,
            // which gives it a look distinct from SOURCES.
            MainState.BROWSE -> {
                selectedItem = findViewById(R.id.actionSources)
                selectedItem.isActive = true
            }
            MainState.FAVORITES -> {
                selectedItem = findViewById(R.id.actionFavorites)
                selectedItem.isSelected = true
            }
            MainState.PLAYLISTS -> {
                selectedItem = findViewById(R.id.actionPlaylists)
                selectedItem.isSelected = true
            }
            MainState.SEARCH -> {
                selectedItem = findViewById(R.id.actionSearch)
                selectedItem.isSelected = true
            }
            MainState.SETTINGS -> {
                selectedItem = findViewById(R.id.actionSettings)
                selectedItem.isSelected = true
            }
            MainState.REMOTE -> {
                selectedItem = findViewById(R.id.actionRemote)
                selectedItem.isSelected = true
            }
            else -> {}
        }
    }

}
