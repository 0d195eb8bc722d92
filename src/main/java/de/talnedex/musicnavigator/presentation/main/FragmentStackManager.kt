/*
 * Builds and reshuffles the ordered list of FragmentDescriptor entries that a FragmentStack holds
 * for layered main-screen pages. A browse stack is built as root at depth 0, background at depth
 * 1, then browse pages from depth 2. A settings stack has its background at depth 0 and settings
 * pages from depth 1, so in both a page's list index matches its depth. Add methods push a new
 * BROWSE_CURRENT descriptor after shifting its neighbours toward open, stacked or hidden, and
 * remove methods pop entries and pull neighbours back. Horizontal moves step states along stacked,
 * open, folded and hidden.
 */
package de.talnedex.musicnavigator.presentation.main

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.FragmentDescriptor
import de.talnedex.musicnavigator.presentation.model.FragmentStack
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.presentation.model.MoveDirections
import de.talnedex.musicnavigator.presentation.model.SettingFolderView

import timber.log.Timber

/**
 * fullscreenBrowse is read whenever a browse or playlist page is added, and by updateStack and
 * switchFullscreen; changing it alone leaves descriptors already in a stack as they were.
 */
class FragmentStackManager(
    var fullscreenBrowse: Boolean
) {

    /**
     * Appends a depth-0 ROOT descriptor, always fullscreen, whose tag is chosen by state.
     */
    fun addRootFragment(
        stack: FragmentStack,
        state: MainState,
        row: BrowseRowView? = null
    ) {
        val fragmentTag = when (state) {
            // A null row still yields a tag, because the string template renders null, giving
            // "favorites_null".
            MainState.FAVORITES -> {
                "favorites_${row?.hashCode()}"
            }

            MainState.PLAYLISTS -> {
                "playlists_root"
            }

            // SEARCH has no root page here, and asking for one throws.
            MainState.SEARCH -> {
                throw NotImplementedError()
            }

            MainState.SETTINGS -> {
                "settings"
            }

            MainState.REMOTE -> {
                "remote"
            }

            else -> {
                "sources_root"
            }
        }
        stack.fragments.add(
            FragmentDescriptor(
                depth = 0,
                fragmentState = FragmentState.ROOT,
                fullscreen = true,
                tag = fragmentTag,
                browseRow = row
            )
        )
    }

    /*
    l0 = main
    l1 = background
    l2 = browse
     */

    //stack.fragments are not null
    fun addBrowseRootFragments(
        stack: FragmentStack,
        state: MainState,
        browseName: String,
        browseRow: BrowseRowView
    ) {
        // Order matters: root, background and browse page land at indexes 0, 1 and 2, matching
        // their depths.
        addRootFragment(stack = stack, state = state)
        addBackgroundFragment(stack, state)
        // For state FAVORITES and browseName "Rock", the tag becomes "browse_FAVORITESRock2_"
        // followed by the row's hash code.
        var fragmentTag = "browse_${state.name}$browseName"
        fragmentTag = "${fragmentTag}2_${browseRow.hashCode()}"

        stack.fragments.add(
            FragmentDescriptor(
                depth = 2,
                fragmentState = FragmentState.BROWSE_CURRENT,
                fullscreen = fullscreenBrowse,
                tag = fragmentTag,
                browseRow = browseRow
            )
        )
    }

    /**
     * Settings stacks get no root: the background goes at depth 0 and the first settings page at
     * depth 1, with tag "settings1" and never fullscreen.
     */
    fun addSettingsRootFragments(
        stack: FragmentStack
    ) {
        addBackgroundFragment(stack, MainState.SETTINGS)
        var fragmentTag = "settings"
        fragmentTag = "${fragmentTag}1"

        stack.fragments.add(
            FragmentDescriptor(
                depth = 1,
                fragmentState = FragmentState.BROWSE_CURRENT,
                fullscreen = false,
                tag = fragmentTag,
                browseRow = null
            )
        )
    }

    /**
     * Adds no root, so depths 1 and 2 line up with list indexes only if the stack already holds
     * exactly one entry.
     */
    fun addNextPlaylistFragments(
        stack: FragmentStack,
        state: MainState,
        row: BrowseRowView
    ) {
        addBackgroundFragment(stack, state)
        val fragmentTag = "browse_${state.name}2_${row.hashCode()}"
        stack.fragments.add(
            FragmentDescriptor(
                depth = 2,
                fragmentState = FragmentState.BROWSE_CURRENT,
                fullscreen = fullscreenBrowse,
                tag = fragmentTag,
                browseRow = row
            )
        )
    }

    //stack.fragments are not null
    fun addNextBrowseFragment(stack: FragmentStack, row: BrowseRowView?) {
        // Before pushing, the descriptor returned for the last depth and the one for the depth
        // below go through changePositionOnAdd. The current page becomes open or hidden, and an
        // open page below may become stacked.
        val lastFragment = stack.fragments.last()
        //Stacking if second last is open
        stack.getFragmentByDepth(lastFragment.depth)?.let {
            changePositionOnAdd(it, stack)
        }
        //Hide if the third last is open
        stack.getFragmentByDepth(lastFragment.depth - 1)?.let {
            changePositionOnAdd(it, stack)
        }
        val depth = lastFragment.depth + 1
        // With stack tag "x", new depth 3 and row hash 42, this gives "browse_x3_42"; a null row
        // gives "browse_x3_null".
        val fragmentTag =
            "browse_${stack.tag}$depth" + "_" + row?.hashCode()
        stack.fragments.add(
            FragmentDescriptor(
                depth = depth,
                fragmentState = FragmentState.BROWSE_CURRENT,
                fullscreen = fullscreenBrowse,
                tag = fragmentTag,
                browseRow = row
            )
        )
    }

    /**
     * Shifts neighbours the same way as addNextBrowseFragment, but stores the folder as browseRow
     * and is never fullscreen. For example, depth 2 and folder hash 7 give the tag "settings27".
     */
    fun addNextSettingsFragment(stack: FragmentStack, folder: SettingFolderView) {
        val lastFragment = stack.fragments.last()
        //Stacking if second last is open
        stack.getFragmentByDepth(lastFragment.depth)?.let {
            changePositionOnAdd(it, stack)
        }
        //Hide if the third last is open
        stack.getFragmentByDepth(lastFragment.depth - 1)?.let {
            changePositionOnAdd(it, stack)
        }
        val depth = lastFragment.depth + 1
        val fragmentTag =
            "settings$depth" + folder.hashCode()
        stack.fragments.add(
            FragmentDescriptor(
                depth = depth,
                fragmentState = FragmentState.BROWSE_CURRENT,
                fullscreen = false,
                tag = fragmentTag,
                browseRow = folder
            )
        )
    }

    fun removeLastSettingsFragment(stack: FragmentStack): Boolean {
        // Two entries, the background and the first settings page, are the floor; at that size the
        // stack is left unchanged and false is returned.
        if (stack.fragments.size <= 2) return false

        stack.fragments.removeLast()
        // After the pop, the new last page returns to BROWSE_CURRENT when its depth equals the
        // last index. A stacked page below reopens when nothing is open.
        val newLastFragment = stack.fragments.last()
        //Hidden check
        stack.getFragmentByDepth(newLastFragment.depth)?.let {
            changePositionOnRemove(it, stack)
        }
        //stacked check
        stack.getFragmentByDepth(newLastFragment.depth - 1)?.let {
            changePositionOnRemove(it, stack)
        }
        return true
    }

    fun openSettingsFragmentFromDepth(
        stack: FragmentStack,
        tag: String,
        folder: SettingFolderView
    ): Boolean {
        val foundFragment = stack.findFragment(tag)
        // A missing tag leaves the stack untouched yet still returns true, while a found page that
        // is already current returns false.
        foundFragment?.let { fragment ->
            if (fragment.fragmentState == FragmentState.BROWSE_CURRENT) return false
            //Remove all fragment higher than the fragment + 1
            while (stack.fragments.size > fragment.depth + 1) {
                removeLastSettingsFragment(stack)
            }
            // Because index equals depth, trimming to depth + 1 entries leaves the found page
            // last, and the folder then opens right after it.
            addNextSettingsFragment(stack, folder)
        }
        return true
    }

    /**
     * Mutates the stack in place, with the same effect as switchFullscreen, and returns the
     * instance it was given.
     */
    fun updateStack(stack: FragmentStack): FragmentStack {
        stack.fragments.forEach {
            if (it.fragmentState != FragmentState.ROOT &&
                it.fragmentState != FragmentState.BACKGROUND
            ) {
                it.fullscreen = fullscreenBrowse
            }
        }
        return stack
    }

    fun removeLastBrowseFragment(stack: FragmentStack): Boolean {
        // Three entries, the root, the background and the first browse page, are the floor that
        // back navigation does not pop.
        if (stack.fragments.size <= 3) return false

        stack.fragments.removeLast()
        val newLastFragment = stack.fragments.last()
        //Hidden check
        stack.getFragmentByDepth(newLastFragment.depth)?.let {
            changePositionOnRemove(it, stack)
        }
        //stacked check
        stack.getFragmentByDepth(newLastFragment.depth - 1)?.let {
            changePositionOnRemove(it, stack)
        }
        return true
    }

    fun backToBrowseRoot(stack: FragmentStack): Boolean {
        if (stack.fragments.size <= 3) return false
        var popped = false
        // Pops every page deeper than 2 and marks the depth-2 page current. For example, with
        // depths 0 to 5 it removes three entries and returns true.
        while (stack.fragments.last().depth > 2) {
            stack.fragments.removeLast()
            popped = true
        }
        //New current fragment
        stack.fragments.last().fragmentState = FragmentState.BROWSE_CURRENT
        return popped
    }

    /**
     * Pops until the last entry is ROOT, which leaves only the root in a stack built by
     * addBrowseRootFragments; it returns false when the root was already last.
     */
    fun backToRootFragment(stack: FragmentStack): Boolean {
        var popped = false
        while (stack.fragments.last().fragmentState != FragmentState.ROOT) {
            stack.fragments.removeLast()
            popped = true
        }
        return popped
    }

    fun onFragmentMove(directions: MoveDirections, stack: FragmentStack): Boolean {
        var changed = false
        // With exactly three entries there is a single browse page and nothing to slide.
        if (stack.fragments.size == 3) return false

        stack.openFragment?.let { fragment ->
            changed = if (directions == MoveDirections.RIGHT) {
                onOpenRight(fragment, stack)
            } else {
                onOpenLeft(fragment, stack)
            }
            //Nothing to do inside background or stacked
        } ?: run {
            // When no page is open, only a left move acts, unfolding pages from the background's
            // depth; the background entry is asserted non-null.
            if (directions == MoveDirections.LEFT) {
                //When pushed to the right single top fragment
                changed = onFoldedLeft(stack.bacgroundFragment!!, stack)
            }
        }
        return changed
    }

    /**
     * Works like onFragmentMove but without the three-entry guard.
     */
    fun onSettingsFragmentMove(directions: MoveDirections, stack: FragmentStack): Boolean {
        var changed = false
        /**
         * No browse fragment check required
         */

        //Open matters
        stack.openFragment?.let { fragment ->
            changed = if (directions == MoveDirections.RIGHT) {
                onOpenRight(fragment, stack)
            } else {
                onOpenLeft(fragment, stack)
            }
            //Nothing to do inside background or stacked
        } ?: run {
            if (directions == MoveDirections.LEFT) {
                //When pushed to the right single top fragment
                changed = onFoldedLeft(stack.bacgroundFragment!!, stack)
            }
        }
        return changed
    }

    fun openFragmentFromDepth(
        stack: FragmentStack,
        tag: String,
        row: BrowseRowView
    ): Boolean {
        //check if selected one fragment before the last one and belongs to the same folder.
        if (stack.lastFragment.browseRow?.rowPath == row.path) {
            // Selecting the folder whose rowPath matches the top page's row is a no-op reported as
            // false.
            return false
        }
        val foundFragment = stack.findFragment(tag)
        // A missing tag returns true with no change; otherwise the stack is trimmed to the found
        // page and row opens after it.
        foundFragment?.let { fragment ->
            if (fragment.fragmentState == FragmentState.BROWSE_CURRENT) return false
            //Remove all fragment higher than the fragment + 1
            while (stack.fragments.size > fragment.depth + 1) {
                removeLastBrowseFragment(stack)
            }
            addNextBrowseFragment(stack, row)
        }
        return true
    }

    fun redirectToRow(stack: FragmentStack, row: BrowseRowView) {
        Timber.v("redirectToRow: \nlast = ${stack.lastFragment}\nrow = $row")
        // Pushes row on top without trimming, whatever page was last.
        addNextBrowseFragment(stack, row)
    }

    //stack.fragments are not null
    fun switchFullscreen(stack: FragmentStack) {
        stack.fragments.forEach {
            // Like updateStack this applies the setting to browse pages only; root and background
            // stay fullscreen.
            if (it.fragmentState != FragmentState.ROOT &&
                it.fragmentState != FragmentState.BACKGROUND
            ) {
                it.fullscreen = fullscreenBrowse
            }
        }
    }

    /**
     * Change states for Open Fragment for horizontal scrolling Right
     */
    private fun onOpenRight(
        openDescriptor: FragmentDescriptor,
        stack: FragmentStack
    ): Boolean {
        //check for folded fragment and move to hidden
        stack.getFragmentByDepth(openDescriptor.depth + 1)?.let {
            // A right move shifts three neighbours one step each: the deeper page goes from folded
            // to hidden, the open one from open to folded, and a shallower stacked page becomes
            // open. Pages in any other state keep it.
            onStackRight(it)
        }
        onStackRight(openDescriptor)
        //check for stacked fragment and move to open
        stack.getFragmentByDepth(openDescriptor.depth - 1)?.let {
            onStackRight(it)
        }
        return true
    }

    /**
     * Change states for Open Fragment for horizontal scrolling left
     */
    private fun onOpenLeft(
        openDescriptor: FragmentDescriptor,
        stack: FragmentStack
    ): Boolean {
        //Check if open is the most left open fragment
        if (stack.fragments.size - 2 == openDescriptor.depth) {
            // Since index equals depth, a depth of size - 2 means the open page sits just below
            // the current one. For example, five entries with open at depth 3 returns false.
            return false
        }
        //open move to background
        onStackLeft(openDescriptor)

        //TODO not 100% sure about position after swipe one
        stack.getFragmentByDepth(openDescriptor.depth + 2)?.let {
            // Together with the open page going to stacked, the pages at depth + 2 and depth + 1
            // each step left (folded to open, hidden to folded), so the view slides one position.
            onStackLeft(it)
        }

        stack.getFragmentByDepth(openDescriptor.depth + 1)?.let {
            //Folded background fragment moved to the open only
            onStackLeft(it)
        }
        return true
    }

    private fun onFoldedLeft(
        backgroundDescriptor: FragmentDescriptor,
        stack: FragmentStack
    ): Boolean {
        // Starting from the background's depth, the page two deeper and then the page one deeper
        // each step left, for example folded to open and hidden to folded.
        stack.getFragmentByDepth(backgroundDescriptor.depth + 2)?.let {
            //Folded move to open
            onStackLeft(it)
        }
        stack.getFragmentByDepth(backgroundDescriptor.depth + 1)?.let {
            //hidden move to folded
            onStackLeft(it)
        }
        return true
    }

    private fun addBackgroundFragment(
        stack: FragmentStack,
        state: MainState
    ) {
        // The tag is "background" plus the state name, such as "backgroundSETTINGS". SETTINGS
        // places it at depth 0, matching addSettingsRootFragments, which adds no root.
        val fragmentTag = "background${state.name}"
        stack.fragments.add(
            FragmentDescriptor(
                depth = if (state == MainState.SETTINGS) 0 else 1,
                fragmentState = FragmentState.BACKGROUND,
                fullscreen = true,
                tag = fragmentTag
            )
        )
    }


    private fun changePositionOnAdd(
        descriptor: FragmentDescriptor,
        stack: FragmentStack
    ) {
        descriptor.fragmentState =
            when (descriptor.fragmentState) {
                FragmentState.BROWSE_CURRENT -> {
                    // A missing previous page defaults to STACKED, so the page turns OPEN; after a
                    // hidden or folded page it turns HIDDEN instead.
                    val previousFragmentState =
                        stack.getPreviousFragment(descriptor.depth)?.fragmentState ?: FragmentState.BROWSE_STACKED
                    if (previousFragmentState == FragmentState.BROWSE_HIDDEN ||
                        previousFragmentState == FragmentState.BROWSE_FOLDED
                    ) {
                        FragmentState.BROWSE_HIDDEN
                    } else {
                        FragmentState.BROWSE_OPEN
                    }
                }

                FragmentState.BROWSE_OPEN -> {
                    // An open page becomes STACKED when the next page is open or absent; otherwise
                    // it stays open.
                    val nextFragmentState =
                        stack.getNextFragment(descriptor.depth)?.fragmentState ?: FragmentState.BROWSE_OPEN
                    if (nextFragmentState == FragmentState.BROWSE_OPEN) {
                        FragmentState.BROWSE_STACKED
                    } else {
                        descriptor.fragmentState
                    }
                }

                else -> descriptor.fragmentState
            }
    }

    //TODO add update selected row for backPressedUpdate should happen from another
    // source.
    private fun changePositionOnRemove(
        descriptor: FragmentDescriptor,
        stack: FragmentStack
    ) {
        descriptor.fragmentState =
            when (descriptor.fragmentState) {
                FragmentState.BROWSE_OPEN,
                FragmentState.BROWSE_HIDDEN,
                FragmentState.BROWSE_FOLDED -> {
                    // A depth equal to the last index marks this as the new top page.
                    if (descriptor.depth == stack.fragments.size - 1) {
                        FragmentState.BROWSE_CURRENT
                    } else {
                        descriptor.fragmentState
                    }
                }

                FragmentState.BROWSE_STACKED -> {
                    // A stacked page reopens only if no page remains open after the pop.
                    if (stack.openFragment == null) {
                        FragmentState.BROWSE_OPEN
                    } else {
                        descriptor.fragmentState
                    }
                }

                else -> descriptor.fragmentState
            }
    }

    /**
     * Directions fun
     */

    private fun onStackRight(
        descriptor: FragmentDescriptor
    ) {
        // OPEN becomes FOLDED, FOLDED becomes HIDDEN and STACKED becomes OPEN; every other state,
        // including CURRENT, ROOT and BACKGROUND, is kept.
        descriptor.fragmentState =
            when (descriptor.fragmentState) {
                FragmentState.BROWSE_OPEN -> FragmentState.BROWSE_FOLDED
                FragmentState.BROWSE_FOLDED -> FragmentState.BROWSE_HIDDEN
                FragmentState.BROWSE_STACKED -> FragmentState.BROWSE_OPEN
                else -> descriptor.fragmentState
            }
    }

    private fun onStackLeft(
        descriptor: FragmentDescriptor
    ) {
        // The mirror of onStackRight: OPEN becomes STACKED, HIDDEN becomes FOLDED and FOLDED
        // becomes OPEN, with every other state kept.
        descriptor.fragmentState =
            when (descriptor.fragmentState) {
                FragmentState.BROWSE_OPEN -> FragmentState.BROWSE_STACKED
                FragmentState.BROWSE_HIDDEN -> FragmentState.BROWSE_FOLDED
                FragmentState.BROWSE_FOLDED -> FragmentState.BROWSE_OPEN
                else -> descriptor.fragmentState
            }
    }
}
