/*
 * Asks the user to confirm closing the app in a fixed-size dialog. Cancel only dismisses, while OK
 * goes to a fragment-scoped CloseConfirmationViewModel built by the injected factory. The app is
 * closed only when that model's closeApp LiveData emits, and then the request is forwarded to the
 * activity-scoped MainActivityViewModel.
 */
package de.talnedex.musicnavigator.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.main.CloseConfirmationVieModelFactory
import de.talnedex.musicnavigator.presentation.main.CloseConfirmationViewModel
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerDialogFragment
import javax.inject.Inject
import timber.log.Timber

class CloseConfirmationFragment : BaseDaggerDialogFragment() {

    private lateinit var viewModel: CloseConfirmationViewModel
    private lateinit var mainViewModel: MainActivityViewModel


    @Inject
    lateinit var viewModelFactory: CloseConfirmationVieModelFactory


    override fun getLayoutId() = R.layout.close_confirmation_fragment
    override fun getFragmentHeightResId() = R.dimen.close_confirmation_height
    override fun getFragmentWidthResId() = R.dimen.close_confirmation_width

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CloseConfirmationViewModel::class.java)
        // Scoped to the activity, so this is the same instance the host activity shares.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)

        bindListeners()

        // The internal app name fills the placeholder of the description format string.
        requireView().findViewById<TextView>(R.id.warningDescription).text =
            getString(R.string.close_confirmation_description, getString(R.string.internal_app_name))

        // The main model is told before dismiss. The observer is tied to this fragment's
        // lifecycle, so it stops receiving once the fragment is destroyed.
        viewModel.closeApp.observe(this, Observer {
            mainViewModel.closeApp()
            dismiss()
        })

    }

    private fun bindListeners() {
        Timber.v("bindListeners: ")

        requireView().findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener {
            viewModel.onAppClose()
        }
    }

}
