package de.talnedex.musicnavigator.remote.ta.model

/**
 * Model that represents a complete user manual support file.
 */
data class ManualFile(
    val metadata: InfoFileMetadata,
    val content: List<DeviceManual>
) : InfoFileResource
