/*
 * The kinds of browse source that BrowseSourceProvider.getSource and findSources select by.
 */
package de.talnedex.musicnavigator.data.repository

enum class BrowseSourceType {
    UPNP,
    AIRABLE,
    USB,
    PLAYLIST,
    DEVICE,
    VTUNER
}
