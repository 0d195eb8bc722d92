/*
 * Dialog for picking a custom icon for a play source. The source is stored in the arguments by
 * getDialog. onViewCreated reads it back, sets the title and builds a CustomIconAdapter in a grid.
 * The choice, or null for the default icon, goes to the parent fragment through
 * SelectIconListener, and then the dialog closes. onResume sizes the window: fixed dimensions on a
 * landscape tablet, full width and height otherwise.
 */
package de.talnedex.musicnavigator.ui.device

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceIconView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode

class SelectCustomIconDialog: BaseSimpleDialogFragment() {

    private lateinit var adapter: CustomIconAdapter
    private lateinit var listener: SelectIconListener

    override fun getLayoutId() = R.layout.select_custom_icon_dialog

    override fun getFragmentWidthResId() = R.dimen.custom_icon_dialog_width

    override fun getFragmentHeightResId() = R.dimen.custom_icon_dialog_height

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the window do not close it, leaving the cancel button or a selection to
        // do so.
        dialog?.setCanceledOnTouchOutside(false)

        if(parentFragment is SetupDeviceFragment) {
            // The cast relies on SetupDeviceFragment implementing SelectIconListener; with any
            // other parent the listener stays unset.
            listener = parentFragment as SelectIconListener
        }

        val source = getSource()

        // Without a source argument the method stops here, leaving the title, cancel button and
        // grid unset.
        source ?: return

        requireView().findViewById<TextView>(R.id.selectIconTitle).text = source.name
        requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener { dismiss() }
        val context = requireContext()
        adapter = CustomIconAdapter(source, context)
        adapter.onIconSelectAction {
            // It is null when the default entry was tapped; the dialog closes right after
            // reporting.
            listener.onSelectIcon(source, it)
            dismiss()
        }

        // Two columns in phone mode, three in every other screen mode.
        requireView().findViewById<RecyclerView>(R.id.iconsGrid).layoutManager = GridLayoutManager(context, if(screenMode() == ScreenMode.PHONE) 2 else 3)
        requireView().findViewById<RecyclerView>(R.id.iconsGrid).adapter = adapter
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Reads the dimension named by getFragmentWidthResId, rounded down to whole pixels.
        val width = if (screenMode() == ScreenMode.TABLET_LANDSCAPE) requireContext().resources.getDimensionPixelOffset(fragmentWidthResId) else ViewGroup.LayoutParams.MATCH_PARENT

        val height = if (screenMode() == ScreenMode.TABLET_LANDSCAPE) requireContext().resources.getDimensionPixelOffset(fragmentHeightResId) else ViewGroup.LayoutParams.MATCH_PARENT

        dialog?.window?.setLayout(width, height)
    }

    interface SelectIconListener {
        fun onSelectIcon(source: PlaySourceView, icon: SourceIconView?)
    }

    companion object {
        /**
         * Key shared by getDialog when writing the source and getSource when reading it back.
         */
        private const val ARG_SOURCE = "source"

        fun getDialog(source: PlaySourceView): SelectCustomIconDialog {
            val dialog = SelectCustomIconDialog()
            val bundle = Bundle()
            bundle.putParcelable(ARG_SOURCE, source)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Returns null when there are no arguments or no source under ARG_SOURCE.
     */
    private fun getSource() = arguments?.getParcelable<PlaySourceView>(ARG_SOURCE)
}
