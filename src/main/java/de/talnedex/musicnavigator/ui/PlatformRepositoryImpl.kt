/*
 * Answers the domain layer's tablet question by passing the given Android context to the
 * isTabletDevice extension.
 */
package de.talnedex.musicnavigator.ui

import android.content.Context

import de.talnedex.musicnavigator.domain.repository.PlatformRepository
import de.talnedex.musicnavigator.ui.base.isTabletDevice

class PlatformRepositoryImpl(
    private val context: Context
) : PlatformRepository {

    override fun isDeviceTablet(): Boolean = context.isTabletDevice()
}
