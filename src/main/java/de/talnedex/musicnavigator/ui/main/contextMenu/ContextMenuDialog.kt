/*
 * Shows the context menu for one browse row as a dialog fragment: a header with the row's title,
 * details and artwork, and a pager below holding the actions and, when present, the row's info.
 * The menu comes from the fragment arguments written by newInstance. Layout size, gravity, style
 * and animations depend on whether the device is in tablet-landscape mode. onViewCreated must run
 * before updateMenu, because it creates the adapter that updateMenu appends to. Action clicks are
 * forwarded to a ContextMenuViewModel scoped to the hosting activity.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.ContextMenuView
import de.talnedex.musicnavigator.presentation.model.RowInfoView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.ScreenMode.TABLET_LANDSCAPE
import de.talnedex.musicnavigator.ui.base.getDrawableWrapped
import de.talnedex.musicnavigator.ui.base.screenMode
import timber.log.Timber

class ContextMenuDialog : DialogFragment() {


    /**
     * Color resolved from the theme's activeColor attribute in onViewCreated; it tints the header
     * icon when there is no artwork URL and tints every placeholder drawable.
     */
    private var activeColor: Int = 0
    private lateinit var adapter: ContextMenuPagerAdapter
    private lateinit var contextMenuViewModel: ContextMenuViewModel


    /**
     * Appends further actions and the menu path to the existing pager adapter; calling this before
     * onViewCreated throws, because the lateinit adapter is still uninitialised.
     */
    fun updateMenu(menu: ContextMenuView) {
        adapter.addActions(menu.actions, menu.path)
    }


    companion object {
        private const val ARG_CONTEXT_MENU = "context_menu"


        /**
         * The menu is stored as a Parcelable argument so it survives recreation of the fragment;
         * getContextMenu reads it back under the same key.
         */
        fun newInstance(contextMenu: ContextMenuView) = ContextMenuDialog().apply {
            val args = Bundle()
            args.putParcelable(ARG_CONTEXT_MENU, contextMenu)
            arguments = args
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablet landscape gets the plain dialog style and every other mode gets the phone style;
        // neither has a title bar.
        setStyle(
                STYLE_NO_TITLE, when (screenMode()) {
            TABLET_LANDSCAPE -> R.style.ContextMenuDialog
            else -> R.style.ContextMenuDialog_Phone
        }
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside tablet landscape, the window's animations are taken from the phone style.
        if (screenMode() != TABLET_LANDSCAPE) {
            dialog.window!!.attributes.windowAnimations = R.style.ContextMenuDialog_Phone
        }
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed, so data holds the final color
        // value.
        requireContext().theme.resolveAttribute(R.attr.activeColor, typedValue, true)
        activeColor = typedValue.data

        adapter = ContextMenuPagerAdapter(requireContext())

        // Obtained from the activity rather than this fragment, so the same instance is shared
        // with the activity and anything else scoped to it.
        contextMenuViewModel = ViewModelProviders.of(requireActivity()).get(ContextMenuViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.contextCloseButton).setOnClickListener { dismiss() }

        val menu = getContextMenu()
        Timber.v("onViewCreated: row = ${menu.row}")
        requireView().findViewById<TextView>(R.id.name).text = menu.title
        // A missing detail uses INVISIBLE rather than GONE, so the header keeps its height.
        requireView().findViewById<TextView>(R.id.detail1).visibility = if (menu.row?.detail1 != null) VISIBLE else INVISIBLE
        requireView().findViewById<TextView>(R.id.detail1).text = menu.row?.detail1
        requireView().findViewById<TextView>(R.id.detail2).visibility = if (menu.row?.detail2 != null) VISIBLE else INVISIBLE
        requireView().findViewById<TextView>(R.id.detail2).text = menu.row?.detail2
        // Without an artwork URL, the icon is tinted with the active color; with one, the tint is
        // cleared so the loaded image keeps its own colors.
        requireView().findViewById<ImageView>(R.id.contextTargetIcon).imageTintList =
                if (menu.row?.albumArtUrlSmall == null) ColorStateList.valueOf(activeColor) else null
        // If loading fails, the error drawable is the type-specific placeholder; for example,
        // ALBUM_CONTAINER shows the album folder icon tinted with activeColor.
        Glide.with(requireView().findViewById<View>(R.id.contextTargetIcon))
                .load(menu.row?.albumArtUrlSmall)
                .apply(RequestOptions.errorOf(getPlaceholderDrawable(menu.row?.type)))
                .into(requireView().findViewById<ImageView>(R.id.contextTargetIcon))

        val hasInfo = hasInfo(menu.row?.info)

        // The page dots are shown only when both usable info and at least one action exist;
        // otherwise GONE frees their space.
        requireView().findViewById<TabLayout>(R.id.tabDots).visibility =
                if (hasInfo && menu.actions.isNotEmpty()) VISIBLE else GONE
        adapter.setActions(menu.actions)
        // Info without any usable value is replaced by an empty list, so a row whose entries are
        // all blank gets no info content.
        adapter.setInfo(if (hasInfo) menu.row?.info ?: emptyList() else emptyList())

        // The adapter is filled before it is attached, and setupWithViewPager runs last, so the
        // tabs are built from the populated adapter.
        requireView().findViewById<ViewPager>(R.id.contextContent).adapter = adapter
        adapter.onActionClick { item ->
            Timber.v("onItemClick: $item")
            contextMenuViewModel.invokeAction(item)
        }

        // With autoRefresh set to true, the dots are rebuilt when the adapter's data changes, for
        // example after updateMenu adds actions.
        requireView().findViewById<TabLayout>(R.id.tabDots).setupWithViewPager(
                requireView().findViewById(R.id.contextContent),
                true
        )
    }


    /**
     * Returns true only if some entry passes !isEmpty() and also has a non-null, non-empty value;
     * a null list, an empty list, or a list whose only entry has value "" all yield false.
     */
    private fun hasInfo(info: List<RowInfoView>?): Boolean {
        return when {
            info == null -> false
            info.isNotEmpty() -> {
                val nonEmptyItems = info.filter { !it.isEmpty()}
                nonEmptyItems.any { it.value.isNullOrEmpty().not() }
            }
            else -> false
        }
    }


    override fun onResume() {
        super.onResume()
        // On tablet landscape, the width comes from a dimension resource and the dialog is
        // centred; otherwise it spans the full screen width and sits at the bottom. The height
        // always comes from the height dimension.
        val width = when (screenMode()) {
            TABLET_LANDSCAPE -> getPixelsFromRes(getFragmentWidthResId())
            else -> requireContext().resources.displayMetrics.widthPixels
        }
        dialog?.window?.apply {
            setLayout(
                    width,
                    getPixelsFromRes(getFragmentHeightResId())
            )
            setGravity(
                    when (screenMode()) {
                        TABLET_LANDSCAPE -> Gravity.CENTER
                        else -> Gravity.BOTTOM
                    }
            )
        }
    }


    private fun getIconPlaceholder(rowType: BrowseRowViewType?) = when (rowType) {
        BrowseRowViewType.TRACK, BrowseRowViewType.TRACK_CONTAINER -> R.drawable.ic_music_track
        BrowseRowViewType.RADIO -> R.drawable.ic_source_fm
        BrowseRowViewType.CD_TRACK -> R.drawable.ic_source_disc
        BrowseRowViewType.FLOW, BrowseRowViewType.FLOW_CONTAINER -> R.drawable.ic_flow_folder
        BrowseRowViewType.SORTING -> R.drawable.ic_sort_row
        BrowseRowViewType.ALBUM_CONTAINER -> R.drawable.ic_album_folder
        BrowseRowViewType.ARTIST_CONTAINER -> R.drawable.ic_artist_folder
        BrowseRowViewType.FAVORITE_CONTAINER -> R.drawable.ic_fav_folder
        BrowseRowViewType.MIX_CONTAINER -> R.drawable.ic_mix_folder
        BrowseRowViewType.PLAYLIST_CONTAINER -> R.drawable.ic_playlist_folder
        else -> R.drawable.ic_folder
    }


    private fun getPlaceholderDrawable(rowType: BrowseRowViewType?) =
            requireContext().getDrawableWrapped(getIconPlaceholder(rowType)).apply {
                setTint(activeColor)
            }


    /**
     * Falls back to PHONE when the fragment has no context.
     */
    private fun screenMode() = context?.screenMode() ?: ScreenMode.PHONE


    /**
     * Returns -1 when there is no context.
     */
    private fun getPixelsFromRes(resId: Int) = context?.resources?.getDimensionPixelOffset(resId) ?: -1


    /**
     * Throws if the fragment lacks the argument written by newInstance.
     */
    private fun getContextMenu() = requireArguments().getParcelable<ContextMenuView>(ARG_CONTEXT_MENU)!!


    private fun getFragmentHeightResId() = R.dimen.context_menu_dialog_height
    private fun getFragmentWidthResId() = R.dimen.context_menu_dialog_width

    private fun getLayoutId() = R.layout.context_menu_dialog

}
