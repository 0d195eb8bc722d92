package de.talnedex.musicnavigator.ui.main.remoteControl

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The three pages of the remote-control keyboard, in their order on the pager.
 */
class RemoteKeyboardAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RemoteKeyboardFragment1()
            1 -> RemoteKeyboardFragment2()
            else -> RemoteKeyboardFragment3()
        }
    }
}
