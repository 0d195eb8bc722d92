package de.talnedex.musicnavigator.tunnel.microcontroller.core

import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Ends every text field on the tunnel.
 */
const val SEPARATOR: Byte = 0x00

/**
 * Bit pos of this value.
 */
fun Int.bit(pos: Int): Boolean = (this shr pos) and 1 == 1

/**
 * The three bits starting at pos, e.g. 0xA0.bits3(5) gives 5.
 */
fun Int.bits3(pos: Int): Int = (this shr pos) and 0x7

/**
 * The four bits starting at pos, e.g. 0xA5.bits4(4) gives 0xA.
 */
fun Int.bits4(pos: Int): Int = (this shr pos) and 0xF

/**
 * Decodes packed BCD, one decimal digit a nibble: 0x0098 gives 98, 0x500 gives 500.
 */
fun fromBCD(value: Int): Int {
    var result = 0
    var factor = 1
    var rest = value
    while (rest != 0) {
        result += (rest and 0xF) * factor
        factor *= 10
        rest = rest ushr 4
    }
    return result
}

/**
 * The value as hex for logs, e.g. 0x3F.
 */
fun hex(value: Int): String = String.format("0x%02X", value)

/**
 * The bytes as hex for logs, e.g. "3F 00 FF".
 */
fun toHexString(bytes: ByteArray): String = bytes.joinToString(" ") { String.format("%02X", it) }

/**
 * Reads a 16-bit big-endian value; a missing byte reads as 0.
 */
fun readInt(stream: InputStream): Int {
    val hi = stream.read().coerceAtLeast(0)
    val lo = stream.read().coerceAtLeast(0)
    return (hi shl 8) or lo
}

@JvmName("readIntFrom")
fun InputStream.readInt(): Int = readInt(this)

/**
 * Reads a UTF-8 text up to SEPARATOR or the end of the stream; the separator is consumed.
 */
fun readUntilSeparator(stream: InputStream): String =
    String(readArrayUtilSeparator(stream, SEPARATOR), Charsets.UTF_8)

@JvmName("readUntilSeparatorFrom")
fun InputStream.readUntilSeparator(): String = readUntilSeparator(this)

/**
 * Reads bytes up to separator or the end of the stream; the separator is consumed, not returned.
 */
fun readArrayUtilSeparator(stream: InputStream, separator: Byte): ByteArray {
    val bytes = ByteArrayOutputStream()
    var b = stream.read()
    while (b != -1 && b.toByte() != separator) {
        bytes.write(b)
        b = stream.read()
    }
    return bytes.toByteArray()
}
