/*
 * Describes a play source whose integer id packs a master device number above the low byte and a
 * subdevice number within it.
 */
package de.talnedex.musicnavigator.data.model

import de.talnedex.musicnavigator.data.util.hex

data class PlaySourceEntity(
	val id: Int,
	val selectCommand: Int = -1,
	val name: String = "",
	val mediaType: MediaTypeEntity = MediaTypeEntity.UNDEFINED,
	val favorite: Boolean = true,
	val deviceId: String? = null,
	val browsable: Boolean = false,
	val disabled: Boolean = false,
	val available: Boolean = true,
	val cashed: Boolean = false,
	val customIcon: SourceIconEntity? = null
) {
	/**
	 * For id 0x0203, shifting right by 8 gives master 2 and masking with 0xff gives subdevice 3.
	 */
	val masterDeviceId: Int = id shr 8
	val subdeviceId: Int = id and 0xff

	val isMainSubdevice: Boolean = subdeviceId == 0
	/**
	 * Prints id and selectCommand in hex through hex(), and leaves customIcon out.
	 */
	override fun toString(): String = "PlaySourceEntity(id=${id.hex()}, selectCommand=${selectCommand.hex()}, name=$name, " +
			"mediaType=$mediaType, favorite=$favorite, deviceId=$deviceId, browsable=$browsable, disabled=$disabled, " +
			"available=$available, cashed=$cashed)"

	companion object {
		const val UNDEFINED_COMMAND = 0x7f
	}

}
