/*
 * Builds the remote-control screen from a RemoteControlViewModel that onCreate obtains with the
 * injected factory, so the factory field must be set before onCreate reads it. onCreateView only
 * inflates the layout. onViewCreated then attaches the injected RemoteDisplayAdapter to the
 * display list, adds the keyboard child fragment when the container is empty, and passes each
 * non-null remoteDisplay value to the adapter.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModel
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import javax.inject.Inject

/**
 * The remote-control tab: the player's display above the keyboard pages.
 */
class RemoteControlFragment : BaseDaggerFragment() {

    @Inject
    lateinit var remoteControlViewModelFactory: RemoteControlViewModelFactory

    /**
     * Kept as a fragment field, so the same adapter and its last lines survive view recreation and
     * show at once in the new list.
     */
    @Inject
    lateinit var displayAdapter: RemoteDisplayAdapter

    private lateinit var remoteViewModel: RemoteControlViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the keyboard pages send their keys through the same instance.
        remoteViewModel = ViewModelProviders.of(requireActivity(), remoteControlViewModelFactory)
            .get(RemoteControlViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.remote_control_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.remoteDisplay).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = displayAdapter
        }
        // After recreation the fragment manager brings the keyboard back itself.
        if (childFragmentManager.findFragmentById(R.id.remoteKeyboardContainer) == null) {
            // commit() is asynchronous, so the keyboard appears only once the transaction runs.
            childFragmentManager.beginTransaction()
                .add(R.id.remoteKeyboardContainer, RemoteKeyboardFragment())
                .commit()
        }

        // Tied to the view lifecycle, so the observer is dropped with each view and added again
        // for the next one. LiveData hands the new observer its latest value. A null value is
        // skipped and leaves the previous lines shown.
        remoteViewModel.remoteDisplay.observe(viewLifecycleOwner, { display ->
            display?.let { displayAdapter.setDisplay(it) }
        })
    }
}
