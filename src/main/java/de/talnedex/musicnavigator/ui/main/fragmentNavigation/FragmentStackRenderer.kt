package de.talnedex.musicnavigator.ui.main.fragmentNavigation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.FragmentDescriptor
import de.talnedex.musicnavigator.presentation.model.FragmentStack
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment
import de.talnedex.musicnavigator.ui.browse.BaseBrowseFragment
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment
import de.talnedex.musicnavigator.ui.main.BackgroundFragment
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment
import de.talnedex.musicnavigator.ui.settings.AboutFragment
import de.talnedex.musicnavigator.ui.settings.SettingsFragment

import java.util.Collections
import java.util.WeakHashMap

import timber.log.Timber

/**
 * Turns the fragment stacks of the main screen into fragments in [container]: one fragment per
 * descriptor, found again by the descriptor's tag, made from the stack's main state and the
 * descriptor (root page of the tab, background layer, browse or settings page). Pages of a stack
 * lie side by side: the current one at the end edge (or over the whole width when fullscreen), an
 * open one at the start edge, a folded one at the end edge, a stacked one out at the start and a
 * hidden one out at the end. Each page that is a [BrowsableFragment] is told its state.
 */
class FragmentStackRenderer(
    private val fragmentManager: FragmentManager,
    private val container: ViewGroup
) {

    /** Tags of the fragments this renderer shows, by the tag of their stack. */
    private val renderedStacks = LinkedHashMap<String, Set<String>>()
    /**
     * The stack shown last; refreshStack, removePreviousStack and toggleFilterForLastFragment act
     * on it.
     */
    private var lastStack: FragmentStack? = null
    /**
     * Read only by applyStates; a state applied from the view-created callback never animates.
     */
    private var animateChanges = true

    /** Fragments this renderer added, by tag. */
    private val addedFragments = HashMap<String, Fragment>()

    /** Fragments it removed, which the fragment manager may still hold for a moment. */
    private val removedFragments: MutableSet<Fragment> = Collections.newSetFromMap(WeakHashMap())

    /** Descriptors whose fragment has no view yet; they are applied once it has one. */
    private val pending = HashMap<String, Pair<FragmentStack, FragmentDescriptor>>()

    /**
     * Not recursive (false), so only fragments of this manager, not their children, are reported.
     * A page's pending state is applied as soon as its view exists.
     */
    init {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // The entry is removed as it is used, so each pending state is applied once,
                // without animation.
                pending.remove(f.tag)?.let { (stack, descriptor) -> applyState(f, stack, descriptor, false) }
            }
        }, false)
    }

    /**
     * Shows the stack's pages, making those that are missing and removing those of an earlier
     * state of the same stack that it no longer holds.
     */
    fun showStack(stack: FragmentStack) {
        Timber.v("showStack: $stack")
        val tags = stack.fragments.map { it.tag }
        val transaction = fragmentManager.beginTransaction()
        // Pages of an earlier state of this stack that the new one lacks are removed in the same
        // transaction as the additions.
        renderedStacks[stack.tag].orEmpty().filter { it !in tags }.forEach { tag -> remove(transaction, tag) }
        stack.fragments.forEach { descriptor ->
            val fragment = findFragment(descriptor.tag)
            when {
                // A new page has no view until the transaction runs, so its state waits in pending
                // for the lifecycle callback.
                fragment == null -> {
                    val created = createFragment(stack, descriptor)
                    // Recorded here because findFragmentByTag does not see the fragment before the
                    // commit has executed.
                    addedFragments[descriptor.tag] = created
                    pending[descriptor.tag] = Pair(stack, descriptor)
                    transaction.add(container.id, created, descriptor.tag)
                }
                // A page hidden by hideStack is shown again with its state intact.
                fragment.isHidden -> transaction.show(fragment)
            }
        }
        // Does not throw after onSaveInstanceState; in that case the change is lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss()
        // The next showStack of this stack removes against these tags.
        renderedStacks[stack.tag] = tags.toSet()
        lastStack = stack
        // Pages that already have a view are placed now; new ones are only re-queued in pending.
        applyStates(stack)
    }

    /**
     * Hides the stack's pages; they keep their state until the stack is shown again.
     */
    fun hideStack(stack: FragmentStack) {
        Timber.v("hideStack: ${stack.tag}")
        val transaction = fragmentManager.beginTransaction()
        // Only visible pages are hidden. The renderedStacks entry stays, so a later showStack
        // finds them again.
        stack.fragments.forEach { descriptor ->
            findFragment(descriptor.tag)?.let { if (!it.isHidden) transaction.hide(it) }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Removes every page this renderer shows, of all stacks.
     */
    fun clearStack() {
        Timber.v("clearStack: ${renderedStacks.keys}")
        // One transaction for the pages of every stack. remove also drops their added and pending
        // entries.
        removeFragments(renderedStacks.values.flatten())
        renderedStacks.clear()
        lastStack = null
    }

    /**
     * Removes the pages of the stack shown last.
     */
    fun removePreviousStack() {
        // No-op when nothing was shown since the last clear or removal.
        val stack = lastStack ?: return
        Timber.v("removePreviousStack: ${stack.tag}")
        // The stack's entry goes too, so showing it again creates every page anew.
        removeFragments(renderedStacks.remove(stack.tag).orEmpty())
        lastStack = null
    }

    /**
     * Shows the stack shown last again, with the states and sizes its descriptors hold now.
     */
    fun refreshStack() {
        // Same object again: its descriptors may now hold other states or sizes, and any missing
        // pages are created.
        lastStack?.let { showStack(it) }
    }

    fun setAnimateChanges(animate: Boolean) {
        // Takes effect at the next applyStates. A running animation is cancelled only when that
        // page is placed again.
        animateChanges = animate
    }

    /**
     * Removes the pages in the container that belong to none of [stacks], such as those the
     * fragment manager brought back after the activity was made anew.
     */
    fun clearLostFragment(stacks: List<FragmentStack>) {
        // A page belonging to any of the given stacks is kept.
        val known = stacks.flatMap { stack -> stack.fragments.map { it.tag } }.toSet()
        // Only fragments in this container; others of the fragment manager are left alone.
        val lost = fragmentManager.fragments.filter { it.id == container.id && it.tag !in known }
        if (lost.isEmpty()) return
        Timber.v("clearLostFragment: ${lost.map { it.tag }}")
        val transaction = fragmentManager.beginTransaction()
        lost.forEach {
            transaction.remove(it)
            // Listed as removed so findFragment ignores the fragment while the manager still holds
            // it.
            removedFragments.add(it)
            addedFragments.remove(it.tag)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * After the activity was made anew: takes the pages of [stack] over, shows them in their
     * places, and puts the pages of the settings stack, if one is open, in theirs.
     */
    fun repareFragments(stack: FragmentStack, settingsStack: FragmentStack?) {
        // showStack adopts restored fragments by tag, because findFragment falls back to the
        // fragment manager.
        showStack(stack)
        // The settings stack is only placed, not added or recorded in renderedStacks, so only its
        // pages that already exist are moved.
        settingsStack?.let { applyStates(it) }
    }

    fun toggleFilterForLastFragment() {
        // Nothing happens if no stack was shown, the stack is empty, or the top page is not a
        // BrowsableFragment.
        val descriptor = lastStack?.fragments?.lastOrNull() ?: return
        (findFragment(descriptor.tag) as? BrowsableFragment)
            ?.executeAction(BrowsableFragmentAction.TOGGLE_FILTER)
    }

    private fun removeFragments(tags: Collection<String>) {
        val transaction = fragmentManager.beginTransaction()
        tags.forEach { tag -> remove(transaction, tag) }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Also drops the added and pending entries, so a removed page is neither found nor placed by
     * the lifecycle callback.
     */
    private fun remove(transaction: FragmentTransaction, tag: String) {
        findFragment(tag)?.let {
            transaction.remove(it)
            // The set holds fragments weakly, so an entry disappears once nothing else references
            // the fragment.
            removedFragments.add(it)
        }
        addedFragments.remove(tag)
        pending.remove(tag)
    }

    /**
     * Transactions run a moment after they are committed: until then a fragment just added is
     * found only here, and one just removed is still found by the fragment manager.
     */
    private fun findFragment(tag: String): Fragment? =
        addedFragments[tag] ?: fragmentManager.findFragmentByTag(tag)?.takeIf { it !in removedFragments }

    private fun applyStates(stack: FragmentStack) {
        stack.fragments.forEach { descriptor ->
            findFragment(descriptor.tag)?.let { applyState(it, stack, descriptor, animateChanges) }
        }
    }

    private fun applyState(fragment: Fragment, stack: FragmentStack, descriptor: FragmentDescriptor, animate: Boolean) {
        val view = fragment.view
        if (view == null) {
            // No view yet: kept so onFragmentViewCreated applies it later.
            pending[descriptor.tag] = Pair(stack, descriptor)
            return
        }
        if (fragment is BrowsableFragment) {
            // Told its state before the ROOT/BACKGROUND return, so those pages are informed too.
            fragment.updateState(descriptor.fullscreen, descriptor.fragmentState)
        }
        // Root and background pages keep their layout and position.
        if (descriptor.fragmentState == FragmentState.ROOT || descriptor.fragmentState == FragmentState.BACKGROUND) {
            return
        }
        val screenWidth = container.resources.displayMetrics.widthPixels
        // Browse pages are half the screen wide unless fullscreen; settings pages size themselves.
        if (fragment is BaseBrowseFragment) {
            // Example: a screen 1080 px wide gives 540, or 1080 when fullscreen; odd widths round
            // down.
            val width = if (descriptor.fullscreen) screenWidth else screenWidth / 2
            // Layout is requested only when the width changes, so repeated applies cost no pass.
            if (view.layoutParams.width != width) {
                view.layoutParams.width = width
                view.requestLayout()
            }
        }
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not sizes, so they count as the full screen
        // width.
        val width = view.layoutParams.width.takeIf { it > 0 } ?: screenWidth
        // Width 540 on 1080 gives: current 540, open 0, folded 540, stacked -540, anything else
        // 1080. Current and folded share the end edge.
        val x = when (descriptor.fragmentState) {
            FragmentState.BROWSE_CURRENT -> if (descriptor.fullscreen) 0 else screenWidth - width
            FragmentState.BROWSE_OPEN -> 0
            FragmentState.BROWSE_FOLDED -> screenWidth - width
            FragmentState.BROWSE_STACKED -> -width
            else -> screenWidth
        }.toFloat()
        // Cancelled first so an earlier animation cannot finish over the new position.
        view.animate().cancel()
        // A view not yet laid out jumps straight to its place, since there is nothing on screen to
        // animate from.
        if (animate && view.isLaidOut) {
            view.animate().translationX(x).setDuration(ANIMATION_DURATION).start()
        } else {
            view.translationX = x
        }
    }

    private fun createFragment(stack: FragmentStack, descriptor: FragmentDescriptor): Fragment {
        // Root pages are chosen by the stack tag, which is compared with MainState names; any
        // other tag gets SourcesFragment.
        val fragment = when (descriptor.fragmentState) {
            FragmentState.BACKGROUND -> BackgroundFragment()
            FragmentState.ROOT -> when (stack.tag) {
                MainState.FAVORITES.name -> FavoritesFragment()
                MainState.PLAYLISTS.name -> PlaylistsFragment()
                MainState.REMOTE.name -> RemoteControlFragment()
                MainState.SETTINGS.name -> SettingsFragment()
                else -> SourcesFragment()
            }
            else -> when {
                // The settings check comes before the album check, so a page of the settings stack
                // is always a settings page.
                stack.tag == MainState.SETTINGS.name ->
                    if (descriptor.browseRow?.rowPath == ABOUT_PATH) AboutFragment() else SettingsFragment()
                (descriptor.browseRow as? BrowseRowView)?.type == BrowseRowViewType.ALBUM -> AlbumBrowseFragment()
                else -> ContainerBrowseFragment()
            }
        }
        Timber.v("createFragment: ${fragment.javaClass.simpleName} for ${descriptor.tag}")
        // Every page gets its depth; the root row is added only when the descriptor has one.
        fragment.arguments = Bundle().apply {
            putInt(BaseBrowseFragment.ARG_DEPTH, descriptor.depth)
            descriptor.browseRow?.let { putParcelable(BaseBrowseFragment.ARG_ROOT_ROW, it) }
        }
        return fragment
    }

    private companion object {
        /**
         * A settings row with this path opens AboutFragment instead of SettingsFragment.
         */
        const val ABOUT_PATH = "app:about"
        /**
         * Milliseconds, the unit ViewPropertyAnimator.setDuration takes.
         */
        const val ANIMATION_DURATION = 300L
    }
}
