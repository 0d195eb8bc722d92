/*
 * Drives a browse screen for one root row and publishes everything the view shows through
 * LiveData. loadBrowseList fetches the list description for rootRow, fills rows with one
 * placeholder per entry, and then streams chunks of rows that replace placeholders by index. In
 * filter mode a separate stream appends matches to filteredRows instead, and isFilterActive
 * decides which stream the view's load requests and content updates go to. loadRows and
 * loadFilteredRows do nothing until a list has arrived in browseList. Only one row stream runs at
 * a time, because starting either one cancels the other.
 */
package de.talnedex.musicnavigator.presentation.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.BaseCompletableObserver
import de.talnedex.musicnavigator.domain.interactor.BaseFlowableObserver
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseNavigateBack
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseList
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseRows
import de.talnedex.musicnavigator.domain.interactor.browse.GetDeviceCurrentSelectedIndex
import de.talnedex.musicnavigator.domain.interactor.browse.GetFilteredBrowseRows
import de.talnedex.musicnavigator.domain.interactor.browse.SelectFilteredRow
import de.talnedex.musicnavigator.domain.interactor.browse.SelectRow
import de.talnedex.musicnavigator.domain.interactor.browse.SetBrowseConfiguration
import de.talnedex.musicnavigator.domain.model.AirableAuthException
import de.talnedex.musicnavigator.domain.model.AirableCredentialsException
import de.talnedex.musicnavigator.domain.model.AirableOAuth
import de.talnedex.musicnavigator.domain.model.BrowseChunk
import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationContainer
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationTarget
import de.talnedex.musicnavigator.domain.model.BrowseFilterTerm
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseLoadState
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.ScrollDirection
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.presentation.mapper.BrowseChunkMapper
import de.talnedex.musicnavigator.presentation.mapper.BrowseConfigurationMapper
import de.talnedex.musicnavigator.presentation.mapper.BrowseListMapper
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.model.BrowseChunkView
import de.talnedex.musicnavigator.presentation.model.BrowseConfigurationView
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseLoadStateView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.presentation.model.ScrollDirectionView
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import javax.inject.Inject

import timber.log.Timber

/**
 * rootRow is a var because changeRootRow swaps it and reloads, and every later mapping, path check
 * and back navigation reads the current value.
 */
class BrowseFragmentViewModel @Inject constructor(
    private val getBrowseList: GetBrowseList,
    private val getBrowseRows: GetBrowseRows,
    private val getFilteredBrowseRows: GetFilteredBrowseRows,
    private val getBrowseConfiguration: GetBrowseConfiguration,
    private val setBrowseConfiguration: SetBrowseConfiguration,
    private val selectRow: SelectRow,
    private val selectFilteredRow: SelectFilteredRow,
    private val navigateBack: BrowseNavigateBack,
    private val translation: StringTranslation,
    private val getDeviceCurrentSelectedIndex: GetDeviceCurrentSelectedIndex,
    private var rootRow: BrowseRowView
) : ViewModel() {

    /**
     * Read by requestRowsLoading, selectRow and updateContent to choose between the plain and the
     * filtered row streams and use cases.
     */
    private var isFilterActive = false

    val browseList = MutableLiveData<BrowseListView>()
    val browseRows = MutableLiveData<BrowseRowsContainer>()
    val browseConfiguration = MutableLiveData<BrowseConfigurationView>()
    val loadingState = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    /**
     * Stays null for non-device and preset roots; otherwise holds the device's index shifted down
     * by one.
     */
    val selectedRowIndex = MutableLiveData<Int>()

    /**
     * Full-length array the size of the list, reassigned on every list emission, with placeholders
     * overwritten in place by saveRows.
     */
    private var rows = arrayListOf<BrowseRowView>()
    /**
     * Filter results in arrival order, renumbered from 0 by their position here rather than by
     * their source index.
     */
    private var filteredRows = mutableListOf<BrowseRowView>()
    private var filterTerm = ""
    /**
     * Last window the view asked for, replayed when loadRows restarts the stream; 0 to 0 means
     * nothing was requested yet.
     */
    private var lastLoadRequest = 0 to 0

    /**
     * Reading the configuration in init and writing it in changeBrowseConfiguration both use this,
     * so both address the same target. For example "playlist:" exactly gives PLAYLISTS,
     * "device:preset/2" gives PRESETS, and "playlist:abc" falls through to GLOBAL.
     */
    private fun getBrowseConfigurationTarget() = when {
        rootRow.path == "playlist:" -> BrowseConfigurationTarget.PLAYLISTS
        rootRow.path.startsWith("device:preset") -> BrowseConfigurationTarget.PRESETS
        else -> BrowseConfigurationTarget.GLOBAL
    }

    init {
        // Set before anything else so the non-null reads of loadingState in handleBrowseChunk
        // always find a value.
        loadingState.value = true

        getBrowseConfiguration.execute(
            object : LogErrorFlowableObserver<BrowseConfiguration>() {
                override fun onNext(t: BrowseConfiguration) {
                    browseConfiguration.value = BrowseConfigurationMapper.mapToView(t)
                }
            },
            getBrowseConfigurationTarget()
        )

        listenSelectedRow()
    }

    private fun listenSelectedRow() {
        // For example "device:queue" subscribes, while "device:preset1", "playlist:" and any path
        // containing "preset" anywhere publish null and stop.
        if (!rootRow.path.startsWith("device") || rootRow.path.contains("preset")) {
            selectedRowIndex.value = null
            return
        }
        getDeviceCurrentSelectedIndex.execute(
            object : LogErrorFlowableObserver<Int>() {
                override fun onNext(t: Int) {
                    // -1 maps to null; any other value is decremented, so 5 becomes 4.
                    selectedRowIndex.value = if (t != -1) t - 1 else null
                }
            }
        )
    }

    /**
     * Both streams are cancelled before the reload so chunks for the old root cannot be written
     * into the new root's rows.
     */
    fun changeRootRow(row: BrowseRowView) {
        rootRow = row
        getBrowseList.cancel()
        getBrowseRows.cancel()

        loadBrowseList()
    }

    fun onResume() {
        // Reloads only when no list has arrived and none is in flight, so resuming does not
        // restart a running load.
        if (browseList.value == null && !getBrowseList.isExecuting) {
            loadBrowseList()
        }
    }

    fun loadBrowseList() {
        Timber.v("loadBrowseList: ${rootRow.path}")

        // Cancelling first keeps only one list subscription alive, so the previous observer stops
        // overwriting browseList.
        getBrowseList.cancel()
        getBrowseList.execute(
            object : BaseFlowableObserver<BrowseList>() {
                override fun onNext(t: BrowseList) {
                    val browseListView = BrowseListMapper.mapToView(t)
                    Timber.d("loadBrowseList/onNext: ${rootRow.path}: size = ${browseListView.size}, invalid = ${browseListView.invalid}")

                    // A successful emission clears any earlier error shown by the view.
                    error.value = null
                    browseList.value = browseListView

                    // An empty list ends loading at once; a non-empty list keeps the flag set
                    // until handleBrowseChunk sees COMPLETED or WINDOW_COMPLETED.
                    loadingState.value = browseList.value!!.size != 0

                    // Every list emission rebuilds the placeholders, so rows always matches the
                    // latest list size.
                    rows = getPlaceholdersList(browseListView.size)

                    // An empty list has no rows to fetch, so an empty container is published
                    // directly instead of starting the row stream.
                    if (browseListView.size == 0) {
                        browseRows.value = BrowseRowsContainer(rows, 0, 0)
                    } else {
                        loadRows()
                    }
                }

                override fun onError(exception: Throwable) {
                    Timber.e(exception, "loadBrowseList/onError: $exception")

                    getBrowseList.cancel()
                    loadingState.value = false

                    // The three Airable exceptions pass through unchanged so the view can tell
                    // them apart; any other failure becomes a translated generic message.
                    error.value = if (exception is AirableAuthException
                        || exception is AirableCredentialsException
                        || exception is AirableOAuth
                    ) exception
                    else RuntimeException(translation.get(StringTranslation.StringId.UNABLE_TO_BROWSE_PATH))
                }
            },
            BrowseRowMapper.mapFromView(rootRow)
        )
    }

    private fun loadRows() {
        Timber.v("loadRows: start")

        // Without a loaded list there is nothing to map into the request, so the call does
        // nothing.
        browseList.value?.let {
            getFilteredBrowseRows.cancel()

            getBrowseRows.cancel()
            getBrowseRows.execute(
                object : BaseFlowableObserver<BrowseChunk>() {
                    override fun onNext(t: BrowseChunk) {
                        handleBrowseChunk(BrowseChunkMapper.mapToView(t))
                    }

                    override fun onError(exception: Throwable) {
                        Timber.e(exception, "loadRows/onError: $exception")

                        error.value =
                            if (exception is AirableAuthException) exception
                            else RuntimeException(translation.get(StringTranslation.StringId.UNABLE_TO_GET_ROWS_FOR_PATH))
                    }
                },
                BrowseListMapper.mapFromView(it)
            )

            // Resends the last window after a restart; for example 20 to 40 becomes needRows(20,
            // 40, DOWN). The replay always uses DOWN and is skipped when either bound is 0, so 0
            // to 30 is not replayed.
            if (lastLoadRequest.first != 0 && lastLoadRequest.second != 0) {
                getBrowseRows.needRows(
                    lastLoadRequest.first,
                    lastLoadRequest.second,
                    ScrollDirection.DOWN
                )
            }
        }
    }

    private fun loadFilteredRows() {
        Timber.v("loadFilteredRows: start")

        browseList.value?.let {
            // A new list per filter run, published empty first so the view drops the previous
            // results before new ones arrive.
            filteredRows = mutableListOf()
            browseRows.value = BrowseRowsContainer(filteredRows, 0, filteredRows.size)

            loadingState.value = true

            getBrowseRows.cancel()
            getFilteredBrowseRows.cancel()
            getFilteredBrowseRows.execute(
                object : LogErrorFlowableObserver<BrowseChunk>() {
                    override fun onNext(t: BrowseChunk) {
                        Timber.d("loadFiltered/onNext: BrowseChunk(loadState = ${t.loadState}, rows = ${t.rows?.size})")
                        Timber.v("loadFiltered/onNext: ${t.rows?.joinToString { "(${it.index}, ${it.name})" }}")

                        // The loading flag follows each chunk's state directly instead of going
                        // through handleBrowseChunk.
                        loadingState.value = t.loadState == BrowseLoadState.LOADING

                        t.rows?.let {
                            // Both branches equal filteredRows.size, so 10 existing rows give 10
                            // and an empty list gives 0.
                            val firstIndex =
                                if (filteredRows.lastIndex == -1) 0 else filteredRows.lastIndex + 1
                            val newRows =
                                it.map { row -> BrowseRowMapper.mapToView(row) }.mapIndexed { index, row -> row.copy(index = firstIndex + index) }
                            // Leaves only this onNext, without publishing a container for an empty
                            // chunk.
                            if (newRows.isEmpty()) return

                            filteredRows.addAll(newRows)
                            // The start argument is firstIndex + 1, so a chunk appended after 10
                            // rows is published with 11 and the chunk's size.
                            browseRows.value = BrowseRowsContainer(
                                filteredRows,
                                firstIndex + 1,
                                newRows.size
                            )
                        }
                    }

                    override fun onError(exception: Throwable) {
                        Timber.e(exception, "loadFiltered/onError: $exception")
                        // Only AirableAuthException passes through here; every other failure
                        // becomes the translated rows message.
                        error.value = if (exception !is AirableAuthException) RuntimeException(
                            translation.get(StringTranslation.StringId.UNABLE_TO_GET_ROWS_FOR_PATH)
                        ) else exception
                    }
                },
                BrowseFilterTerm(BrowseListMapper.mapFromView(it), filterTerm)
            )
        }
    }

    /**
     * READY, COMPLETED and WINDOW_COMPLETED store any rows the chunk carries, and LOADING only
     * touches the flag. COMPLETED and WINDOW_COMPLETED also clear the flag. The non-null reads
     * rely on init having set loadingState.
     */
    private fun handleBrowseChunk(browseChunk: BrowseChunkView) {
        when (browseChunk.loadState) {
            BrowseLoadStateView.READY -> {
                Timber.v("handleBrowseChunk: preload ${browseChunk.loadState}, size = ${browseChunk.rows?.size}")
                browseChunk.rows?.let { saveRows(it) }
            }

            BrowseLoadStateView.LOADING -> {
                Timber.v("handleBrowseChunk: preload ${browseChunk.loadState}, size = ${browseChunk.rows?.size}")
                // Turns the indicator back on only when it is off and the list is non-empty.
                if (!loadingState.value!!) loadingState.value = browseList.value!!.size != 0
            }

            BrowseLoadStateView.COMPLETED -> {
                browseChunk.rows?.let { saveRows(it) }
                if (loadingState.value!!) {
                    Timber.v("handleBrowseChunk: preload ${browseChunk.loadState}, size = ${browseChunk.rows?.size}")
                    loadingState.value = false
                }
            }

            BrowseLoadStateView.WINDOW_COMPLETED -> {
                Timber.v("handleBrowseChunk: preload ${browseChunk.loadState}, size = ${browseChunk.rows?.size}")
                browseChunk.rows?.let { saveRows(it) }
                if (loadingState.value!!) loadingState.value = false
            }
        }
    }

    /**
     * Each new row lands at its own index in rows. Indexes at or past rows.size are dropped, such
     * as chunks sized for an earlier, larger list. HIDDEN rows are left out of what is published,
     * but the start index is still taken from the numbering in rows.
     */
    private fun saveRows(newRows: List<BrowseRowView>) {
        Timber.v("saveRows: newRows = (${newRows.firstOrNull()?.index}...${newRows.lastOrNull()?.index}), rows = ${rows.size}")

        // Returning early keeps newRows.first() from throwing on an empty chunk.
        if (newRows.isEmpty()) return

        newRows.forEach {
            if (it.index < rows.size) {
                rows[it.index] = it
            }
        }

        browseRows.value =
            BrowseRowsContainer(rows.filter { it.type != BrowseRowViewType.HIDDEN }, newRows.first().index, newRows.size)
    }

    fun requestRowsLoading(from: Int, to: Int, scrollDirectionView: ScrollDirectionView) {
        // Stored in both modes, so switching back to the plain stream can replay it.
        lastLoadRequest = from to to
        if (isFilterActive) {
            // The filtered stream only takes the start position and ignores to and the direction.
            getFilteredBrowseRows.requestNextRows(from)
        } else {
            // The direction is mapped by enum name, so ScrollDirectionView and ScrollDirection
            // must have matching constant names or valueOf throws.
            getBrowseRows.needRows(from, to, ScrollDirection.valueOf(scrollDirectionView.name))
        }
    }

    fun selectRow(row: BrowseRowView) {
        Timber.v("selectRow: $row")

        // The plain stream is paused rather than cancelled, while the filtered stream is stopped.
        getBrowseRows.pause()
        getFilteredBrowseRows.cancel()

        val browseSelection = BrowseSelection(
            BrowseRowMapper.mapFromView(row),
            BrowseListMapper.mapFromView(browseList.value!!),
            rows.firstOrNull {
                // Passes the index of the first row in rows whose type is in PLAYABLE_TYPES, or 0
                // when there is none.
                it.type in BrowseRowViewType.PLAYABLE_TYPES }?.index ?: 0
        )

        Timber.d("selectRow: list = (size = ${browseList.value!!.size}, ${browseList.value!!.path}), row = (index = ${row.index}, path = ${row.path}) ")

        // In filter mode the whole filtered list goes along as domain rows, the loading flag is
        // cleared, and no observer is attached.
        if (isFilterActive) {
            loadingState.value = false
            selectFilteredRow.execute(
                params = browseSelection.copy(filteredRows = emptyList<BrowseRow>().plus(filteredRows.map { BrowseRowMapper.mapFromView(it) }))
            )
        } else {
            selectRow.execute(
                object : BaseCompletableObserver() {
                    override fun onComplete() {
                        // Only single-view roots show loading after a selection completes.
                        if (rootRow.singleViewBrowse) loadingState.value = true
                    }

                    override fun onError(exception: Throwable) {
                        Timber.e(exception, "selectRow/onError: $exception")
                        exception.printStackTrace()
                        error.value = exception
                    }
                },
                browseSelection
            )
        }
    }

    /**
     * Copies the current configuration with only the mode changed; nothing happens before a
     * configuration has been received.
     */
    fun changeBrowseMode(browseMode: BrowseModeView) {
        browseConfiguration.value?.let {
            changeBrowseConfiguration(
                BrowseConfigurationView(
                    mode = browseMode,
                    fullScreen = it.fullScreen,
                    gridSize = it.gridSize
                )
            )
        }
    }

    /**
     * Same as changeBrowseMode, but only the full-screen flag changes.
     */
    fun changeFullscreen(fullscreen: Boolean) {
        browseConfiguration.value?.let {
            changeBrowseConfiguration(
                BrowseConfigurationView(
                    mode = it.mode,
                    fullScreen = fullscreen,
                    gridSize = it.gridSize
                )
            )
        }
    }

    /**
     * Returns true when the back press is handled by navigating up within a single-view root, and
     * false so the caller handles it otherwise.
     */
    fun onBack(): Boolean {
        if (rootRow.singleViewBrowse) {
            navigateBack.execute(
                object : BaseCompletableObserver() {
                    override fun onComplete() {
                        loadingState.value = true
                    }
                },
                BrowseRowMapper.mapFromView(rootRow)
            )
            return true
        }
        return false
    }

    /**
     * Turning the filter off always reloads the plain rows, and turning it on reloads only when a
     * term is already set.
     */
    fun toggleFilter(active: Boolean) {
        Timber.v("toggleFilter: $active, current = $isFilterActive, [$filterTerm]")

        isFilterActive = active
        if (!isFilterActive) updateContent()
        if (isFilterActive && filterTerm.isNotEmpty()) updateContent()
    }

    fun changeFilterTerm(term: String) {
        Timber.v("changeFilterTerm: [$term], active = $isFilterActive, current term = [$filterTerm]")
        // Repeating the same term is ignored, so unchanged input does not restart the filtered
        // stream.
        if (filterTerm == term) return
        filterTerm = term
        if (isFilterActive) {
            updateContent()
        }
    }

    /**
     * The shared switch between the two streams, called from toggleFilter and changeFilterTerm.
     */
    private fun updateContent() {
        if (isFilterActive) {
            loadFilteredRows()
        } else {
            loadRows()
        }
    }

    /**
     * Writes to the same target that init read from, so the update reaches the same configuration.
     */
    private fun changeBrowseConfiguration(browseConfiguration: BrowseConfigurationView) {
        setBrowseConfiguration.execute(
            params = BrowseConfigurationContainer(
                BrowseConfigurationMapper.mapFromView(browseConfiguration),
                getBrowseConfigurationTarget()
            )
        )
    }

    /**
     * Every placeholder is an empty TRACK whose index equals its position; for example size 3
     * gives indexes 0, 1 and 2.
     */
    private fun getPlaceholdersList(size: Int): ArrayList<BrowseRowView> {
        return ArrayList((0 until size).map {
            BrowseRowView(
                index = it,
                path = "",
                type = BrowseRowViewType.TRACK,
                name = ""
            )
        })
    }

    /**
     * Disposes the list, row, filtered, configuration and device-index use cases before the
     * ViewModel goes away.
     */
    override fun onCleared() {
        getBrowseRows.dispose()
        getFilteredBrowseRows.dispose()
        getBrowseList.dispose()
        getBrowseConfiguration.dispose()
        getDeviceCurrentSelectedIndex.dispose()
        super.onCleared()
    }
}
