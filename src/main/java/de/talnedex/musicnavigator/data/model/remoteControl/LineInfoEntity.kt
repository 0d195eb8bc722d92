/*
 * Immutable value pairing a line number and icon with a highlight flag and text.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class LineInfoEntity(val line: Int, val icon: LineIconEntity, val highlight: Boolean, val text: String) {


}
