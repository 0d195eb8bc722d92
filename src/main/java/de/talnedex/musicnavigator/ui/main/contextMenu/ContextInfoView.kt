/*
 * Renders RowInfoView rows as multi-line text. A row with a value becomes one line, prefixed by a
 * localized label unless its key is EMPTY, and a SPACE row without a value adds a blank line.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import de.talnedex.musicnavigator.presentation.model.RowInfoKeyView
import de.talnedex.musicnavigator.presentation.model.RowInfoView
import de.talnedex.musicnavigator.ui.R

class ContextInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr){

    fun updateInfo(info : List<RowInfoView>){
        val builder = StringBuilder()
        info.forEach { infoRow ->
            val (infoKey, value) = infoRow
            // For example, the rows (TITLE, "Song"), (SPACE, null) and (EMPTY, "Live") give
            // "<title label>: Song\n\nLive\n".
            if (!value.isNullOrEmpty()) {
                if(infoKey == RowInfoKeyView.EMPTY){
                    builder.append(value).append("\n")
                }else {
                    builder.append(getTranslation(infoKey)).append(": ")
                        .append(value).append("\n")
                }
            } else if(infoKey == RowInfoKeyView.SPACE){
                builder.append("\n")
            }

                // The text is set again after each row, so after the loop it holds every row,
                // while an empty list never sets it and keeps the old text.
                text = builder.toString()
        }
    }

    /**
     * A key with no branch maps to an empty string, which gives a line such as ": value".
     */
    private fun getTranslation(infoKey: RowInfoKeyView): String {
        return when (infoKey) {
            RowInfoKeyView.TITLE -> context.getString(R.string.info_key_title)
            RowInfoKeyView.ALBUM_ARTIST -> context.getString(R.string.info_key_album_artist)
            RowInfoKeyView.PERFORMER -> context.getString(R.string.info_key_performer)
            RowInfoKeyView.ALBUM -> context.getString(R.string.info_key_album)
            RowInfoKeyView.GENRE -> context.getString(R.string.info_key_genre)
            RowInfoKeyView.RELEASE_DATE -> context.getString(R.string.info_key_release_date)
            RowInfoKeyView.DURATION -> context.getString(R.string.info_key_duration)
            RowInfoKeyView.STREAM_TYPE -> context.getString(R.string.info_key_stream_type)
            RowInfoKeyView.SAMPLE_FREQ -> context.getString(R.string.info_key_sample_freq)
            RowInfoKeyView.BITS_PER_SAMPLE -> context.getString(R.string.info_key_bps)
            RowInfoKeyView.AUDIO_CHANNELS -> context.getString(R.string.info_key_audio_channels)
            RowInfoKeyView.SIZE -> context.getString(R.string.info_key_size)
            // TRACKS_COUNT uses the playlist_size resource instead of an info_key_ string.
            RowInfoKeyView.TRACKS_COUNT -> context.getString(R.string.playlist_size)
            RowInfoKeyView.BITRATE -> context.getString(R.string.info_key_bitrate)
            else -> ""
        }
    }
}
