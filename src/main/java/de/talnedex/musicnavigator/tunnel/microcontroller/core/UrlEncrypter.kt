package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * Scrambles a URL for the device: each UTF-8 byte is XORed with the next byte of KEY, the key
 * repeating. The device applies the same XOR to get the URL back.
 */
class UrlEncrypter {

    /**
     * With withLength the result starts with its size as a big-endian two-byte value, as the
     * length-prefixed URL fields expect; without it, only the scrambled bytes are returned.
     */
    fun encryptUrl(url: String, withLength: Boolean): ByteArray {
        val key = KEY.toByteArray(Charsets.UTF_8)
        val bytes = url.toByteArray(Charsets.UTF_8)
        // Byte i is XORed with key byte i % key.size, so with an n-byte key, byte n uses key byte
        // 0 again. The output is as long as the input.
        val encrypted = ByteArray(bytes.size) { i -> (bytes[i].toInt() xor key[i % key.size].toInt()).toByte() }
        return if (withLength) {
            // A size of 300 gives the prefix 0x01, 0x2C. Sizes over 0xFFFF lose their high bits.
            byteArrayOf((encrypted.size shr 8).toByte(), (encrypted.size and 0xFF).toByte()) + encrypted
        } else {
            encrypted
        }
    }

    companion object {
        const val KEY = "MusicNavigatorUrl"
    }
}
