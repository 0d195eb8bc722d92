/*
 * Maps setting paths and numeric row ids to section types; each type carries a title string id, a
 * path and an inclusive id range.
 */
package de.talnedex.musicnavigator.data.model

import de.talnedex.musicnavigator.domain.repository.StringTranslation

enum class SettingSectionEntityType(
    val title: StringTranslation.StringId?,
    val path: String,
    val from: Int,
    val to: Int,
) {
    APP(StringTranslation.StringId.APP_SETTINGS, "app", 0, 0),
    DEVICE(StringTranslation.StringId.DEVICE_SETTINGS, "device", 0x0000, 0x1FFF),
    SOURCE(StringTranslation.StringId.SOURCE_SETTINGS,"source",0x2000, 0x3FFF),
    AMPLIFIER(StringTranslation.StringId.AMP_SETTINGS,  "amp", 0x4000, 0x5FFF),
    OTHER(null,"",0,0);

    companion object {

        /**
         * Only these three paths resolve to a type; "app" and any other path give null.
         */
        private val DEVICE_ROOT_SECTIONS = listOf(DEVICE.path, SOURCE.path, AMPLIFIER.path)

        fun getDeviceRootSection(path: String): SettingSectionEntityType? {
            if(DEVICE_ROOT_SECTIONS.contains(path))
                return values().firstOrNull { it.path == path}
            return null
        }

        /**
         * The ranges are inclusive and checked in order: 0x2500 gives SOURCE, id 0 gives DEVICE
         * rather than APP, and any id above 0x5FFF gives OTHER.
         */
        fun getSectionByRowId(id: Int) =
            when (id) {
                in DEVICE.from..DEVICE.to -> DEVICE
                in SOURCE.from..SOURCE.to -> SOURCE
                in AMPLIFIER.from..AMPLIFIER.to -> AMPLIFIER
                else -> OTHER
            }

    }

}
