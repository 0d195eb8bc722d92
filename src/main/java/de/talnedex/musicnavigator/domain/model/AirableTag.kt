package de.talnedex.musicnavigator.domain.model

/**
 * Tags attached to browse items; a single item may carry several.
 */
enum class AirableTag {

	/**
	 * Album or title contains parental guidelines warning.
	 */
	EXPLICIT,

	/**
	 * Album is offered in high resolution.
	 */
	HI_RES,

	/**
	 * Album is offered in high resolution and the user has no right to stream it.
	 */
	HI_RES_NO_STREAM,

	/**
	 * Album is encoded with MQA.
	 */
	MQA,

	/**
	 * For playable items only previews can be streamed.
	 */
	PREVIEW
}
