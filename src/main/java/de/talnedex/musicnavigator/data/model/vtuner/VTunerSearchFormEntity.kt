package de.talnedex.musicnavigator.data.model.vtuner

/**
 * The Entity class to handle VTuner Search Forms.
 *
 * @property url the URL that offers the search form
 * @property urlBackup the backup URL for calling this form
 * @property caption title to be displayed on the Search form
 * @property textBox label of the text-box to enter the search string
 * @property buttonGo name of the button to set the search
 * @property buttonCancel name of the button to go back
 */
data class VTunerSearchFormEntity(
    val url:String,
    val urlBackup: String,
    val caption: String,
    val textBox: String?,
    val buttonGo: String,
    val buttonCancel: String) : VTunerResource
