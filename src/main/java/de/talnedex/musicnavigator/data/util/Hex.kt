package de.talnedex.musicnavigator.data.util

/**
 * Hex text of a value for the logs, e.g. 0x203.
 */
fun hex(value: Int): String = "0x" + Integer.toHexString(value)

/**
 * Both functions compile to a static hex(int) on the JVM, so this one needs another name.
 */
@JvmName("hexOf")
fun Int.hex(): String = hex(this)
