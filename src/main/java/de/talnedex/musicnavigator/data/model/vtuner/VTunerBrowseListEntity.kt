package de.talnedex.musicnavigator.data.model.vtuner

/**
 * The Entity class to handle VTuner Browse Lists (used on all individual view pages).
 *
 * @property url the URL that was used to call the items of this list
 * @property itemCount the number of items to come, might not include all information (if i.e. displayed on the result screen directly)
 * @property entries the directory entries to this list
 */
data class VTunerBrowseListEntity(
    val url:String,
    val itemCount:Int?,
    val entries: List<VTunerBrowseRowEntity>?) : VTunerResource {

    /**
     * Only the entry count is printed, so logging a large list stays short and never dumps URLs or
     * row contents; a null list prints "size=null". The label text differs from this class name.
     */
    override fun toString(): String {
        return "AirableBrowseListEntity( size=${entries?.size}, )"
    }

}
