/*
 * Hosts the remote-control keyboard and chooses its layout by screen mode. Outside tablet
 * landscape it fills a ViewPager2 with RemoteKeyboardAdapter pages, links the pager to a dot
 * TabLayout and opens on the second page. The mode is read in both onCreateView and onViewCreated,
 * so both calls must agree for the looked-up ids to exist in the inflated layout.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.screenMode

class RemoteKeyboardFragment : Fragment() {

    /**
     * Assigned only on the portrait path, so in tablet landscape it stays uninitialised and
     * reading it would throw.
     */
    private lateinit var adapter: RemoteKeyboardAdapter

    // Fragment Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both branches pass attachToRoot false because the fragment manager adds the returned
        // view to the container itself.
        return when (screenMode()) {
            ScreenMode.TABLET_LANDSCAPE ->
                inflater.inflate(R.layout.remote_keyboard_view_land, container, false)
            else ->
                inflater.inflate(R.layout.remote_keyboard_view, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (screenMode()) {
            ScreenMode.TABLET_LANDSCAPE -> layoutLandscape()
            else -> layoutPortrait()
        }
    }

    private fun layoutPortrait() {
        adapter = RemoteKeyboardAdapter(this)

        requireView().findViewById<ViewPager2>(R.id.remoteKeyboard).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.remoteKeyboard).isUserInputEnabled = true
        // The adapter must already be set on the pager, since attach() throws otherwise. The empty
        // configure lambda gives each tab no text or icon, so the tabs only mark the pages.
        TabLayoutMediator(
            requireView().findViewById(R.id.keyboardTabDots),
            requireView().findViewById(R.id.remoteKeyboard)
        ) { _, _ -> }.attach()
        // This runs after attach() so that the selected tab follows it. Index 1 is the second
        // page, and false jumps there without a scroll animation.
        requireView().findViewById<ViewPager2>(R.id.remoteKeyboard).setCurrentItem(1, false)
    }

    private fun screenMode(): ScreenMode {
        // When no context is attached, the safe call yields null and the elvis falls back to
        // PHONE, which leads to the portrait layout.
        return (context?.screenMode()) ?: ScreenMode.PHONE
    }

    private fun layoutLandscape() {
    }

}
