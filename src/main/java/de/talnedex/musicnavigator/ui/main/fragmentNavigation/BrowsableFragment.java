package de.talnedex.musicnavigator.ui.main.fragmentNavigation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnedex.musicnavigator.presentation.model.BrowseRowView;
import de.talnedex.musicnavigator.presentation.model.FragmentState;

/**
 * A page of a fragment stack that the FragmentStackRenderer places and tells of its state. Java,
 * so that Kotlin implementations read getRootRow() as the property rootRow too.
 */
public interface BrowsableFragment {

    /**
     * The row this page browses, or null for a page that browses none.
     */
    @Nullable
    BrowseRowView getRootRow();

    /**
     * Nullable, so callers must check it before use.
     */
    @Nullable
    View getFragmentRoot();

    /**
     * The page's place in its stack changed (current, open, folded, stacked, hidden), or whether
     * it fills the screen.
     */
    void updateState(boolean fullscreen, @NonNull FragmentState state);

    /**
     * FragmentStackRenderer sends TOGGLE_FILTER here, to the last page of the stack it showed
     * last.
     */
    void executeAction(@NonNull BrowsableFragmentAction action);
}
