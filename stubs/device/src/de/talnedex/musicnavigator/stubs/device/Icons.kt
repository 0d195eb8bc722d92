/*
 * A stand-in for the device (the music player), not the device itself: the pictures it serves
 * (the icons of its device description, the cover of its USB stick), plain PNG images.
 */
package de.talnedex.musicnavigator.stubs.device

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Icons {

    /** A width x height PNG (8-bit RGB): a light frame around a dark face. */
    fun png(width: Int, height: Int): ByteArray {
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { out ->
            for (y in 0 until height) {
                out.write(0) // filter: none
                for (x in 0 until width) {
                    val frame = x < 4 || y < 4 || x >= width - 4 || y >= height - 4
                    val shade = if (frame) 0xE0 else 0x30
                    out.write(shade)
                    out.write(shade)
                    out.write(if (frame) 0xE0 else 0x50)
                }
            }
        }
        val header = ByteArrayOutputStream().also {
            DataOutputStream(it).apply {
                writeInt(width)
                writeInt(height)
                write(byteArrayOf(8, 2, 0, 0, 0)) // 8 bits, RGB, deflate, no filter choice, no interlace
            }
        }
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A))
        chunk(png, "IHDR", header.toByteArray())
        chunk(png, "IDAT", pixels.toByteArray())
        chunk(png, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(png: ByteArrayOutputStream, type: String, data: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        val crc = CRC32().apply { update(typeBytes); update(data) }
        DataOutputStream(png).apply {
            writeInt(data.size)
            write(typeBytes)
            write(data)
            writeInt(crc.value.toInt())
        }
    }
}
