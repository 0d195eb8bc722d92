/*
 * Kinds of network interface that the presentation layer tells apart.
 */
package de.talnedex.musicnavigator.presentation.model

enum class NetworkInterfaceViewType { WLAN, ETHERNET, OTHER }
