package de.talnedex.musicnavigator.presentation.main.sources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.source.GetActivePlaySource
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources
import de.talnedex.musicnavigator.domain.interactor.source.SetPlaySources
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.presentation.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceCategoryView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

import java.util.LinkedList

/**
 * The player's sources on the sources page, grouped as favourites and others, and the source
 * that is playing. Order and favourite flags changed here are saved at once.
 */
class SourcesFragmentViewModel(
    private val getPlaySources: GetPlaySources,
    private val setPlaySources: SetPlaySources,
    private val getActivePlaySource: GetActivePlaySource
) : ViewModel() {

    /**
     * Kept in the displayed order, favourites first, so positions in the list match the page.
     */
    private var playSources = LinkedList<PlaySourceView>()
    val sourcesMap: MutableLiveData<LinkedHashMap<SourceCategoryView, LinkedList<PlaySourceView>>> =
        MutableLiveData<LinkedHashMap<SourceCategoryView, LinkedList<PlaySourceView>>>()
    val activeSource = MutableLiveData<PlaySourceView>()

    init {
        getPlaySources.execute(object : LogErrorFlowableObserver<List<PlaySource>>() {
            override fun onNext(t: List<PlaySource>) {
                // Each emission replaces the whole list and regroups it.
                playSources = LinkedList(t.map { PlaySourceMapper.mapToView(it) })
                mapSources()
            }
        })
        getActivePlaySource.execute(object : LogErrorFlowableObserver<PlaySource>() {
            override fun onNext(t: PlaySource) {
                activeSource.value = PlaySourceMapper.mapToView(t)
            }
        })
    }

    override fun onCleared() {
        getPlaySources.dispose()
        getActivePlaySource.dispose()
        super.onCleared()
    }

    /**
     * Changes the list only; the move that follows regroups and saves it.
     */
    fun toggleSourceFavorite(index: Int) {
        // The index counts in displayed order, favourites first, and must lie within the list.
        val source = playSources[index]
        // The entry is replaced with a copy, not changed in place, so the lists already in
        // sourcesMap stay as they were until the next regroup.
        playSources[index] = source.copy(favorite = !source.favorite)
    }

    /**
     * Moves the source at position from (in the displayed order) so that it lies at position to;
     * the list is then grouped again and saved, so a source keeps to its group unless its
     * favourite flag was changed first.
     */
    fun moveSource(from: Int, to: Int) {
        // The to index refers to the list after removal. For example, [A,B,C,D] with moveSource(0,
        // 2) becomes [B,C,D] and then [B,C,A,D].
        val moved = playSources.removeAt(from)
        playSources.add(to, moved)
        mapSources()
        saveSources()
    }

    fun toggleCategoryState(category: CategoryType) {
        sourcesMap.value?.let {
            // The map is copied so that LiveData receives a new object. The keys are still the
            // same objects and are flipped in place.
            val clonedMap = LinkedHashMap(it)
            for ((key, _) in clonedMap) {
                if (key.type == category) {
                    key.isExpanded = !key.isExpanded
                }
            }
            sourcesMap.value = clonedMap
        }
    }

    private fun saveSources() {
        Timber.d("saveSources: $playSources")
        setPlaySources.execute(LogErrorCompletableObserver(), playSources.map { PlaySourceMapper.mapFromView(it) })
    }

    /**
     * Rebuilds the two groups; the expanded state of a group is kept across rebuilds.
     */
    private fun mapSources() {
        // partition keeps the relative order inside each group.
        val groups = playSources.partition { it.favorite }
        val categories = sourcesMap.value?.keys
        // Before the first grouping there is no map, so both groups start out expanded.
        val isFavoriteExpanded = categories?.firstOrNull { it.type == CategoryType.FAVORITE }?.isExpanded ?: true
        val isOthersExpanded = categories?.firstOrNull { it.type == CategoryType.OTHERS }?.isExpanded ?: true
        val newMap = LinkedHashMap<SourceCategoryView, LinkedList<PlaySourceView>>()
        newMap[SourceCategoryView(CategoryType.FAVORITE, isFavoriteExpanded)] = LinkedList(groups.first)
        newMap[SourceCategoryView(CategoryType.OTHERS, isOthersExpanded)] = LinkedList(groups.second)
        // The list is rewritten to match the displayed order. For example, [A*,B,C*] with *
        // marking favourites becomes [A,C,B].
        playSources = LinkedList(groups.first + groups.second)
        sourcesMap.value = newMap
    }
}
