/*
 * A stateless lookup from two view enums to drawable resource ids; each constant names its own
 * drawable, and nothing is cached or computed.
 */
package de.talnedex.musicnavigator.ui.base

import androidx.annotation.DrawableRes

import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.SourceIconView
import de.talnedex.musicnavigator.ui.R

/**
 * The icon of a source: one per media type, and one per custom icon a user can give an input.
 * Both whens are exhaustive, so a new constant does not compile until it has an icon.
 */
object SourceIconProvider {

    @DrawableRes
    fun getSourceIconResId(mediaType: MediaTypeView): Int = when (mediaType) {
        // NONE and UNDEFINED get icons of their own, so a source with no media type or an unknown
        // one still maps to a drawable instead of failing.
        MediaTypeView.NONE -> R.drawable.ic_source_none
        MediaTypeView.CD_DA -> R.drawable.ic_source_cd_da
        MediaTypeView.SACD -> R.drawable.ic_source_sacd
        MediaTypeView.DVD -> R.drawable.ic_source_dvd
        MediaTypeView.BD -> R.drawable.ic_source_bd
        MediaTypeView.VCD -> R.drawable.ic_source_vcd
        MediaTypeView.SVCD -> R.drawable.ic_source_svcd
        MediaTypeView.DATA_DISC -> R.drawable.ic_source_data_disc
        MediaTypeView.NETWORK -> R.drawable.ic_source_network
        // INTERNET_RADIO, FM_RADIO, DAB_RADIO and FMHD_RADIO are not grouped: each radio type maps
        // to a separate drawable.
        MediaTypeView.INTERNET_RADIO -> R.drawable.ic_source_internet_radio
        MediaTypeView.FM_RADIO -> R.drawable.ic_source_fm_radio
        MediaTypeView.TV -> R.drawable.ic_source_tv
        MediaTypeView.USB_DAC -> R.drawable.ic_source_usb_dac
        // A2DP and BLUETOOTH are separate constants with separate drawables, and so are USB_DAC
        // and USB_MEDIA.
        MediaTypeView.A2DP -> R.drawable.ic_source_a2dp
        MediaTypeView.ANALOG_INPUT -> R.drawable.ic_source_analog_input
        MediaTypeView.DIGITAL_INPUT -> R.drawable.ic_source_digital_input
        MediaTypeView.IPOD -> R.drawable.ic_source_ipod
        MediaTypeView.AVCHD -> R.drawable.ic_source_avchd
        MediaTypeView.BLUETOOTH -> R.drawable.ic_source_bluetooth
        MediaTypeView.TIDAL -> R.drawable.ic_source_tidal
        MediaTypeView.QOBUZ -> R.drawable.ic_source_qobuz
        MediaTypeView.DEEZER -> R.drawable.ic_source_deezer
        MediaTypeView.AIRABLE -> R.drawable.ic_source_airable
        MediaTypeView.DSD -> R.drawable.ic_source_dsd
        MediaTypeView.DAB_RADIO -> R.drawable.ic_source_dab_radio
        MediaTypeView.FMHD_RADIO -> R.drawable.ic_source_fmhd_radio
        MediaTypeView.PODCASTS -> R.drawable.ic_source_podcasts
        MediaTypeView.ROON -> R.drawable.ic_source_roon
        MediaTypeView.APP_CONTROL -> R.drawable.ic_source_app_control
        MediaTypeView.USB_MEDIA -> R.drawable.ic_source_usb_media
        MediaTypeView.ALEXA -> R.drawable.ic_source_alexa
        MediaTypeView.HIGHRESAUDIO -> R.drawable.ic_source_highresaudio
        // SPOTIFY and ROON are also the types that ExternalAppUtils opens as outside apps; their
        // icons come from this table like the rest.
        MediaTypeView.SPOTIFY -> R.drawable.ic_source_spotify
        MediaTypeView.TUNEIN -> R.drawable.ic_source_tunein
        MediaTypeView.AIRPLAY -> R.drawable.ic_source_airplay
        MediaTypeView.QQMUSIC -> R.drawable.ic_source_qqmusic
        MediaTypeView.UNDEFINED -> R.drawable.ic_source_undefined
    }

    /**
     * Custom icons come from the ic_input_ set, which is apart from the ic_source_ set above.
     */
    @DrawableRes
    fun getCustomIconResId(icon: SourceIconView): Int = when (icon) {
        SourceIconView.APPLE_TV -> R.drawable.ic_input_apple_tv
        // Names shared with MediaTypeView still resolve to different drawables:
        // getCustomIconResId(SourceIconView.BD) gives ic_input_bd, while
        // getSourceIconResId(MediaTypeView.BD) gives ic_source_bd. The same holds for BLUETOOTH,
        // DAB_RADIO, FM_RADIO, IPOD, NETWORK and TV.
        SourceIconView.BD -> R.drawable.ic_input_bd
        SourceIconView.BLUETOOTH -> R.drawable.ic_input_bluetooth
        SourceIconView.CHROMECAST -> R.drawable.ic_input_chromecast
        SourceIconView.CONSOLE -> R.drawable.ic_input_console
        SourceIconView.DISC -> R.drawable.ic_input_disc
        SourceIconView.DAB_RADIO -> R.drawable.ic_input_dab_radio
        SourceIconView.FM_RADIO -> R.drawable.ic_input_fm_radio
        SourceIconView.IPOD -> R.drawable.ic_input_ipod
        SourceIconView.KLINKE -> R.drawable.ic_input_klinke
        SourceIconView.LP -> R.drawable.ic_input_lp
        SourceIconView.MINIDISC -> R.drawable.ic_input_minidisc
        SourceIconView.NETWORK -> R.drawable.ic_input_network
        SourceIconView.PC -> R.drawable.ic_input_pc
        SourceIconView.SETTOPBOX -> R.drawable.ic_input_settopbox
        SourceIconView.TAPE -> R.drawable.ic_input_tape
        SourceIconView.TAPE_DESK -> R.drawable.ic_input_tape_desk
        SourceIconView.TV -> R.drawable.ic_input_tv
        SourceIconView.VHS -> R.drawable.ic_input_vhs
        // XLR, like KLINKE and the other input kinds, has no counterpart in MediaTypeView and
        // exists only among the custom icons.
        SourceIconView.XLR -> R.drawable.ic_input_xlr
    }
}
