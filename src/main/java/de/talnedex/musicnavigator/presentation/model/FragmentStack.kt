/*
 * Holds an ordered list of fragment descriptors under a tag and answers lookups by depth, tag or
 * state. Each lookup returns the first match in list order, so a duplicate depth or state resolves
 * to the earliest entry, and the result is null when nothing matches.
 */
package de.talnedex.musicnavigator.presentation.model

import java.util.LinkedList

class FragmentStack(
    val tag: String = "",
    val fragments: LinkedList<FragmentDescriptor> = LinkedList()
) {

    fun copy(): FragmentStack {
        // Each descriptor is copied, so changing the depth, state or fullscreen flag on the copy
        // leaves this stack alone, while browseRow is still shared.
        return FragmentStack(tag, LinkedList(fragments.map { it.copy() }))
    }

    override fun toString(): String {
        return "FragmentStack(tag=$tag, fragments=${fragments.joinToString(prefix = "\n", separator = "\n")})"
    }

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    val lastFragment: FragmentDescriptor get() {
        return fragments.last
    }

    fun getNextFragment(depth: Int): FragmentDescriptor? {
        return fragments.firstOrNull { it.depth == depth + 1 }
    }

    fun getPreviousFragment(depth: Int): FragmentDescriptor? {
        return fragments.firstOrNull { it.depth == depth - 1 }
    }

    fun findFragment(tag: String): FragmentDescriptor? {
        return fragments.firstOrNull { it.tag == tag }
    }

    fun getFragmentByDepth(depth: Int): FragmentDescriptor? {
        return fragments.firstOrNull { it.depth == depth }
    }
    val openFragment: FragmentDescriptor? get() {
        return fragments.firstOrNull { it.fragmentState == FragmentState.BROWSE_OPEN }
    }
    val bacgroundFragment: FragmentDescriptor? get() {
        return fragments.firstOrNull() { it.fragmentState == FragmentState.BACKGROUND }
    }

}
