/*
 * Holds volume levels from a device message: parse copies up to six bytes, in field order, as
 * unsigned values 0..255, and any field beyond the end of a shorter message keeps 0.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import java.io.ByteArrayInputStream

class VolumeInfo(var level: Int = 0, var zeroLevel: Int = 0, var maxLevel: Int = 0,
                 var levelZ2: Int = 0, var levelZ3: Int = 0, var levelZ4: Int = 0) {

    override fun toString(): String {
        return "${javaClass.simpleName}(level=$level, zeroLevel=$zeroLevel, maxLevel=$maxLevel, levelZ2=$levelZ2, levelZ3=$levelZ3, levelZ4=$levelZ4)"
    }

    companion object {
        fun parse(data: ByteArray): VolumeInfo {
            // Only empty data is rejected; a single byte such as [12] yields level 12 with all
            // other levels 0.
            if(data.isEmpty()){
                throw IllegalArgumentException("Volume data is empty!")
            }
            val stream = ByteArrayInputStream(data)
            val info = VolumeInfo()
            info.level = readOrDefault(stream)
            info.zeroLevel = readOrDefault(stream)
            info.maxLevel = readOrDefault(stream)
            info.levelZ2 = readOrDefault(stream)
            info.levelZ3 = readOrDefault(stream)
            info.levelZ4 = readOrDefault(stream)
            return info
        }

        /**
         * ByteArrayInputStream.read returns -1 once the data is used up, and that is replaced by
         * the default.
         */
        private fun readOrDefault(stream: ByteArrayInputStream, default: Int = 0): Int {
            val i = stream.read()
            return if(i != -1) i else  default
        }
    }
}
