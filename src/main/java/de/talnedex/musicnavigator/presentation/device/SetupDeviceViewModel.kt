/*
 * Backs the setup screen for a device's play sources. It loads the sources and lets the user mark
 * favourites, set custom icons, reorder sources and expand or collapse the two categories, then
 * hands the ordered list to the finish use case. Source edits update the private playSources list
 * and, except for the index-based favourite toggle, then call mapSources. mapSources rebuilds the
 * favourite/others grouping published in sourcesMap and re-sorts playSources favourites first. The
 * loaded list stops being replaced once finishSetup has set isSetup.
 */
package de.talnedex.musicnavigator.presentation.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.device.CancelDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.device.FinishDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.presentation.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceCategoryView
import de.talnedex.musicnavigator.presentation.model.SourceIconView
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

import java.util.LinkedList

import javax.inject.Inject

class SetupDeviceViewModel @Inject constructor(
    private val cancelDeviceSetup: CancelDeviceSetup,
    private val finishDeviceSetup: FinishDeviceSetup,
    private val getPlaySources: GetPlaySources
) : ViewModel() {

    /**
     * Set by finishSetup. While it is true, new emissions from getPlaySources are ignored.
     */
    var isSetup = false
    /**
     * After each mapSources this list is in favourites-first order, so its indices follow the
     * order of the two categories one after the other.
     */
    private var playSources = LinkedList<PlaySourceView>()
    val sourcesMap: MutableLiveData<LinkedHashMap<SourceCategoryView, LinkedList<PlaySourceView>>> =
        MutableLiveData<LinkedHashMap<SourceCategoryView, LinkedList<PlaySourceView>>>()

    init {
        getPlaySources.execute(object : LogErrorFlowableObserver<List<PlaySource>>() {
            override fun onNext(t: List<PlaySource>) {
                if (isSetup) {
                    return
                }
                playSources = LinkedList(t.map { PlaySourceMapper.mapToView(it) })
                mapSources()
            }
        })
    }

    override fun onCleared() {
        getPlaySources.dispose()
        super.onCleared()
    }

    fun toggleSourceFavorite(source: PlaySourceView) {
        val localPlaySources = playSources
        val index = localPlaySources.indexOfFirst { it.id == source.id }
        if (index != -1) {
            toggleSourceFavorite(index)
        }
        playSources = localPlaySources
        mapSources()
    }

    /**
     * Flips one entry in place without republishing; the overload above calls mapSources
     * afterwards. An invalid index makes the list access throw.
     */
    fun toggleSourceFavorite(index: Int) {
        val localPlaySources = playSources
        val source = localPlaySources[index]
        val updatedSource = source.copy(favorite = !source.favorite)
        localPlaySources[index] = updatedSource
        playSources = localPlaySources
    }

    fun toggleCategoryExpanded(type: CategoryType) {
        val map = sourcesMap.value
        map?.let {
            // A new map instance is published so that observers see a change. Its keys are the
            // same objects as in the old map, so the expanded flag is flipped on them in place.
            val clonedMap = LinkedHashMap(it)
            for ((category, _) in clonedMap) {
                if (category.type == type) {
                    category.isExpanded = !category.isExpanded
                }
            }
            sourcesMap.value = clonedMap
        }
    }

    fun setSourceCustomIcon(source: PlaySourceView, icon: SourceIconView?) {
        val localPlaySources = playSources
        val sourceToChange = localPlaySources.firstOrNull { it.id == source.id }
        sourceToChange?.let {
            val index = localPlaySources.indexOf(it)
            localPlaySources[index] = it.copy(customIcon = icon)
        }
        playSources = localPlaySources
        mapSources()
    }

    /**
     * Inserts a copy first and then removes the original. For example, with [A,B,C,D], from 0 and
     * to 2, A is inserted at 3 to give [A,B,C,A,D], and removing index 0 leaves [B,C,A,D]. With
     * from 2 and to 0 the result is [C,A,B,D].
     */
    fun moveSource(from: Int, to: Int) {
        val localPlaySources = playSources
        val toTempPosition = if (from < to) to + 1 else to
        val fromTempPosition = if (from < to) from else from + 1
        localPlaySources.add(toTempPosition, localPlaySources[from])
        localPlaySources.removeAt(fromTempPosition)
        playSources = localPlaySources
        mapSources()
    }

    fun cancelSetup() {
        cancelDeviceSetup.execute()
    }

    private fun mapSources() {
        val newMap = LinkedHashMap<SourceCategoryView, LinkedList<PlaySourceView>>()
        val groups = playSources.partition { it.favorite }
        val isFavoriteExpanded: Boolean
        val isOthersExpanded: Boolean
        val map = sourcesMap.value
        // In the previous map the first key is the favourite category and the second is the others
        // category, following the insertion order below, so their expanded states carry over. On
        // the first build both categories start expanded.
        if (map != null) {
            val categories = map.keys
            isFavoriteExpanded = categories.elementAt(0).isExpanded
            isOthersExpanded = categories.elementAt(1).isExpanded
        } else {
            isFavoriteExpanded = true
            isOthersExpanded = true
        }
        newMap.put(
            SourceCategoryView(CategoryType.FAVORITE, isFavoriteExpanded),
            LinkedList(groups.first)
        )
        newMap.put(
            SourceCategoryView(CategoryType.OTHERS, isOthersExpanded),
            LinkedList(groups.second)
        )
        sourcesMap.value = newMap
        playSources = sortList()
    }

    /**
     * partition keeps the relative order within each group, so the only change is that favourites
     * move ahead of the rest.
     */
    private fun sortList(): LinkedList<PlaySourceView> {
        val newPlaySources = LinkedList<PlaySourceView>()
        val groups = playSources.partition { it.favorite }
        newPlaySources.addAll(groups.first)
        newPlaySources.addAll(groups.second)
        return newPlaySources
    }

    fun finishSetup() {
        Timber.d("finishSetup: sources = $playSources")
        val sources = sortList().map { PlaySourceMapper.mapFromView(it) }
        finishDeviceSetup.execute(
            params = sources
        )
        isSetup = true
    }

}
