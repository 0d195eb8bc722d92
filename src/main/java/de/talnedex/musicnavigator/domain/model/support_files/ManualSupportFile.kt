/*
 * Implements InfoFile by overriding its metadata property and adding the list of device manuals.
 */
package de.talnedex.musicnavigator.domain.model.support_files

data class ManualSupportFile(
  override val metadata: SupportFileMetadata,
  val manuals: List<DeviceManual>
) : InfoFile
