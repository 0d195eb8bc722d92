/*
 * Drives the search dialog with two view models. A fragment-scoped SearchViewModel delivers the
 * title, the query field, the optional filter field and finally the result row. An activity-scoped
 * MainActivityViewModel opens results or closes the dialog for the host. Input from the query and
 * filter views becomes a SearchTermView for getSearchRow.
 */
package de.talnedex.musicnavigator.ui.browse.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.browse.SearchViewModel
import de.talnedex.musicnavigator.presentation.browse.SearchViewModelFactory
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.SearchTermView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerDialogFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import javax.inject.Inject
import kotlinx.android.synthetic.main.search_fragment.*
import timber.log.Timber

/**
 * Dialog for entering a search term and an optional filter.
 */
class SearchFragment : BaseDaggerDialogFragment() {

    /**
     * Must be injected before onViewCreated, where it builds the SearchViewModel.
     */
    @Inject lateinit var searchViewModelFactory: SearchViewModelFactory

    private lateinit var mainViewModel: MainActivityViewModel
    private lateinit var searchViewModel: SearchViewModel


    /**
     * Only tablet landscape gets a width resource; other modes return -1 instead of a resource id.
     */
    override fun getFragmentWidthResId() =
        if (screenMode() == ScreenMode.TABLET_LANDSCAPE) R.dimen.search_dialog_width else -1

    override fun getFragmentHeightResId() =
        if (isSmallDialog()) R.dimen.search_dialog_height_small else R.dimen.search_dialog_height

    override fun getLayoutId(): Int = R.layout.search_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)
        searchViewModel = ViewModelProviders.of(this, searchViewModelFactory).get(SearchViewModel::class.java)

        // Outside touches and cancelling cannot close the dialog, so it closes through
        // searchBackButton or an explicit dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Stays disabled until the query listener reports that text is present.
        searchStartButton.isEnabled = false

        setListeners()
        observeViewModel()
    }

    private fun setListeners() {
        searchBackButton.setOnClickListener {
            mainViewModel.closeSearchFragment()
        }
        searchStartButton.setOnClickListener {
            startSearch()
        }
        searchQuery.setKeyboardSearchAction {
            startSearch()
        }
        searchQuery.setQueryUpdatesListener { hasQuery ->
            searchStartButton.isEnabled = hasQuery
        }
    }

    private fun observeViewModel() {
        searchViewModel.title.observe(this, Observer { row ->
            if (row != null) {
                searchTitle.text = row.title
                // Loading ends when the title row arrives, regardless of the fields.
                loadingView.visibility = View.GONE
            }
        })

        searchViewModel.searchField.observe(this, Observer { field ->
            if (field != null) {
                searchQuery.visibility = View.VISIBLE
                searchQuery.setupField(field)
            }
        })

        searchViewModel.filterField.observe(this, Observer { field ->
            if (field != null) {
                // The filter stays hidden until its field arrives. formSearchTerm uses this
                // visibility to decide whether to send a filter key.
                searchFilter.visibility = View.VISIBLE
                searchFilter.setupField(field)
            }
        })

        searchViewModel.searchRow.observe(this, Observer { row ->
            if (row != null) {
                Timber.d("SearchFragment: openBrowseForResult")

                searchQuery.hideKeyboard()
                // Hides the keyboard, then hands the result row to the activity-level model.
                mainViewModel.openSearchResults(row)
            }
        })
    }

    private fun startSearch() {
        searchViewModel.getSearchRow(formSearchTerm())
    }

    override fun onDismiss(dialog: DialogInterface) {
        mainViewModel.closeSearchFragment()
        super.onDismiss(dialog)
    }

    private fun formSearchTerm() =
        SearchTermView(
            searchQuery.query,
            if (searchFilter.visibility == View.VISIBLE) {
                searchFilter.getSelectedOptionKey()
            } else {
                null
            }
        )

    private fun getSourceType(): MediaTypeView =
        arguments?.getString(ARG_SOURCE)?.let { MediaTypeView.valueOf(it) } ?: MediaTypeView.UNDEFINED

    /**
     * Radio and podcast sources get the smaller dialog height.
     */
    private fun isSmallDialog(): Boolean = getSourceType() in listOf(MediaTypeView.INTERNET_RADIO, MediaTypeView.PODCASTS)

    override fun onPause() {
        super.onPause()

        searchQuery.hideKeyboard()
    }

    companion object {
        private const val ARG_SOURCE = "source"

        fun newInstance(sourceType: MediaTypeView): SearchFragment {
            val fragment = SearchFragment()

            val args = Bundle()
            // Stored by enum name and parsed back by getSourceType.
            args.putString(ARG_SOURCE, sourceType.name)
            fragment.arguments = args

            return fragment
        }
    }
}
