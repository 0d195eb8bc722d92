package de.talnedex.musicnavigator.presentation.model

import android.os.Parcelable

/**
 * A row a navigation fragment is opened for (a browse row or a settings folder); it travels in
 * the fragment descriptors, so it must be parcelable.
 */
interface FragmentRow : Parcelable {
    /**
     * The row's path; SettingFolderView returns its own path here.
     */
    val rowPath: String
}
