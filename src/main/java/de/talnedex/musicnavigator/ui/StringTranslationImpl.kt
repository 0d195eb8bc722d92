/*
 * Resolves each StringTranslation.StringId into display text by looking up a matching Android
 * string resource through an injected Context. The single-argument get maps ids one to one onto
 * resource keys and throws for any id it has no branch for. The two-argument get fills a value
 * into the two playlist progress messages and hands every other id to the single-argument get, so
 * both methods share one mapping and one failure rule. Nothing is cached, so each call reads the
 * resource again in whatever configuration the context has at that moment.
 */
package de.talnedex.musicnavigator.ui

import android.content.Context
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId.*
import javax.inject.Inject

class StringTranslationImpl @Inject constructor(
    val context: Context
) : StringTranslation {
    /**
     * Returns the plain resource text for id, with no format arguments applied. If the mapped
     * resource contains format placeholders, getString without arguments leaves them in the text
     * exactly as written.
     */
    override fun get(id: StringId): String {
        // The when is used as an expression, so the getString result of the matching branch is the
        // method's return value. Each id matches at most one branch, so the order of the branches
        // below does not change any result.
        return when (id) {
            ADD_TO_PLAYLIST -> {
                context.getString(R.string.context_add_to_playlist)
            }
            // Writing StringId here and in the two redirect branches names the same constants that
            // the wildcard import also exposes unqualified.
            StringId.ADD_TO -> {
                context.getString(R.string.context_add_to)
            }
            CREATE_NEW_PLAYLIST -> {
                context.getString(R.string.context_create_new_playlist)
            }
            ENTER_NAME -> {
                context.getString(R.string.enter_name_message_title)
            }
            ENTER_NEW_NAME -> {
                context.getString(R.string.enter_new_name_message_title)
            }
            PLAYLIST_TITLE -> {
                context.getString(R.string.playlist_title)
            }
            PLAYLIST_SIZE -> {
                context.getString(R.string.playlist_size)
            }
            PLAYLIST_RENAME -> {
                context.getString(R.string.playlist_rename)
            }
            PLAYLIST_DELETE -> {
                context.getString(R.string.playlist_delete)
            }
            PLAYLIST_TRACK_DELETE -> {
                context.getString(R.string.playlist_track_delete)
            }
            UNKNOWN_SERVICE_CREDENTIALS -> {
                context.getString(R.string.unknown_service_credentials)
            }
            APP_SETTINGS -> {
                context.getString(R.string.app_settings)
            }
            DATABASE -> {
                // R.string keys are generated from the resource files, so removing or renaming a
                // key there stops the matching line here from compiling. A language that lacks a
                // translation falls back to the default resource value.
                context.getString(R.string.databse_section_titile)
            }
            LOG_FUNCTION -> {
                context.getString(R.string.log_section_title)
            }
            DELETE_MEDIA_DB -> {
                context.getString(R.string.delete_media_db)
            }
            DELETE_PLAYLIST_DB -> {
                context.getString(R.string.delete_playlist_db)
            }
            DELETE_DEVICE_DB -> {
                context.getString(R.string.delete_device_db)
            }
            DELETE_SETTINGS_DB -> {
                context.getString(R.string.delete_settings_db)
            }
            DELETE_ALL_DB -> {
                context.getString(R.string.delete_all_db)
            }
            DELETE_LOGS -> {
                context.getString(R.string.delete_logs)
            }
            SEND_LOGS -> {
                context.getString(R.string.send_logs)
            }
            LOG_DESCRIPTION -> {
                context.getString(R.string.log_description)
            }
            DEVICE_SETTINGS -> {
                context.getString(R.string.device_settings)
            }
            SOURCE_SETTINGS -> {
                context.getString(R.string.source_settings)
            }
            AMP_SETTINGS -> {
                context.getString(R.string.amp_settings)
            }
            NO_SKIPS_AVAILABLE -> {
                context.getString(R.string.no_skips_available)
            }
            // The UNABLE_ ids and UNEXPECTED_REPLY_TYPE return only the fixed message text; this
            // overload takes no arguments, so any error detail has to be added by the caller.
            UNABLE_SHOW_CONTEXT_MENU -> {
                context.getString(R.string.unable_show_context_menu)
            }
            UNABLE_INVOKE_CONTEXT_ACTION -> {
                context.getString(R.string.unable_invole_context_action)
            }
            UNABLE_TO_BROWSE_SOURCE -> {
                context.getString(R.string.unable_to_browse_source)
            }
            UNABLE_TO_SELECT_SOURCE -> {
                context.getString(R.string.unable_to_select_source)
            }
            UNEXPECTED_REPLY_TYPE -> {
                context.getString(R.string.unexpected_reply_type)
            }
            UNABLE_TO_BROWSE_PATH -> {
                context.getString(R.string.unable_to_browse_path)
            }
            UNABLE_TO_GET_ROWS_FOR_PATH -> {
                context.getString(R.string.unable_to_get_rows_for_path)
            }
            ABOUT -> {
                context.getString(R.string.about_row_title)
            }
            PRESETS -> {
                context.getString(R.string.presets_title)
            }
            REMOVE_FROM_FAVORITES -> {
                context.getString(R.string.remove_from_favorites)
            }
            StringId.REDIRECT_TO_ARTIST -> {
                context.getString(R.string.redirect_to_artist)
            }
            StringId.REDIRECT_TO_ALBUM -> {
                context.getString(R.string.redirect_to_album)
            }
            ADD_TO_QUEUE -> {
                context.getString(R.string.add_to_queue)
            }
            ADD_TO_QUEUE_NEXT -> {
                context.getString(R.string.add_to_queue_next)
            }
            ADDING_TO_QUEUE -> {
                context.getString(R.string.adding_to_queue)
            }
            ADDED_TO_QUEUE -> {
                context.getString(R.string.added_to_queue)
            }
            // ADDING_TO_PLAYLIST and ADDED_TO_PLAYLIST are also handled by the two-argument get,
            // which passes a value into these same resources; reaching them through this method
            // returns the text without that value.
            ADDING_TO_PLAYLIST -> {
                context.getString(R.string.adding_to_playlist)
            }
            ADDED_TO_PLAYLIST -> {
                context.getString(R.string.added_to_playlist)
            }
            FILTER -> {
                context.getString(R.string.browse_filter_hint)
            }
            DEVICES_DATABASE -> {
                context.getString(R.string.devices_database)
            }
            DEVICES_DATABASE_HEADER -> {
                context.getString(R.string.devices_database_delete)
            }
            FEEDBACK_ABOUT_APP -> {
                context.getString(R.string.feedback_about_app_section)
            }
            FEEDBACK_ABOUT_APP_ACTION -> {
                context.getString(R.string.feedback_about_app_action)
            }
            RESCAN -> {
                context.getString(R.string.upnp_rescan_action)
            }
            // ----------------------------- S-T-T-I-N-G-S
            APP_SUPPORT_SECTION -> {
                context.getString(R.string.app_support_section)
            }
            APP_SUPPORT_CONTACT -> {
                context.getString(R.string.app_support_contact)
            }
            APP_SUPPORT_MANUAL -> {
                context.getString(R.string.app_support_manual)
            }
            APP_THEME_SETTING -> {
                context.getString(R.string.app_theme_setting)
            }
            APP_THEME_DARK -> {
                context.getString(R.string.app_theme_dark)
            }
            APP_THEME_LIGHT -> {
                context.getString(R.string.app_theme_light)
            }
            CARUSO_ROOT_SECTION -> {
                context.getString(R.string.caruso_settings_section_name)
            }
            STREAMING_QUALITY_SETTING -> {
                context.getString(R.string.streaming_quality_section)
            }
            STREAMING_QUALITY_LOWEST -> {
                context.getString(R.string.streaming_quality_lowest)
            }
            STREAMING_QUALITY_MEDIUM -> {
                context.getString(R.string.streaming_quality_medium)
            }
            STREAMING_QUALITY_HIGHEST -> {
                context.getString(R.string.streaming_quality_highest)
            }
            DEVICE_LANGUAGE_SECTION -> {
                context.getString(R.string.device_language_section)
            }
            DEVICE_LANGUAGE_GERMAN -> {
                context.getString(R.string.device_language_german)
            }
            DEVICE_LANGUAGE_ENGLISH -> {
                context.getString(R.string.device_language_english)
            }
            DEVICE_LANGUAGE_FRENCH -> {
                context.getString(R.string.device_language_french)
            }
            DEVICE_LANGUAGE_ITALIAN -> {
                context.getString(R.string.device_language_italian)
            }
            DEVICE_LANGUAGE_SPANISH -> {
                context.getString(R.string.device_language_spanish)
            }
            DEVICE_LANGUAGE_CHINESE -> {
                context.getString(R.string.device_language_chinese)
            }
            DEVICE_LANGUAGE_KOREAN -> {
                context.getString(R.string.device_language_korean)
            }
            CARUSO_AUDIO_ROOT_SECTION -> {
                context.getString(R.string.caruso_audio_settings)
            }
            CARUSO_AUDIO_BALANCE -> {
                context.getString(R.string.caruso_audio_balance)
            }
            CARUSO_AUDIO_LOUDNESS -> {
                context.getString(R.string.caruso_audio_loudness)
            }
            CARUSO_AUDIO_TONE -> {
                context.getString(R.string.caruso_audio_tone)
            }
            CARUSO_AUDIO_TREBLE -> {
                context.getString(R.string.caruso_audio_treble)
            }
            CARUSO_AUDIO_MIDRANGE -> {
                context.getString(R.string.caruso_audio_midrange)
            }
            CARUSO_AUDIO_BASS -> {
                context.getString(R.string.caruso_audio_bass)
            }
            CARUSO_AUDIO_CONTOUR_PRESSURE -> {
                context.getString(R.string.caruso_audio_contour_pressure)
            }
            CARUSO_AUDIO_CONTOUR_FUNDAMENTAL -> {
                context.getString(R.string.caruso_audio_contour_fundamental)
            }
            CARUSO_AUDIO_SUBWOOFER -> {
                context.getString(R.string.caruso_audio_subwoofer)
            }
            CARUSO_AUDIO_SUBWOOFER_CROSSOVER -> {
                context.getString(R.string.caruso_audio_subwoofer_crossover)
            }
            CARUSO_AUDIO_SUBWOOFER_LEVEL -> {
                context.getString(R.string.caruso_audio_subwoofer_level)
            }
            CARUSO_AUDIO_MAXIMUM_VOLUME -> {
                context.getString(R.string.caruso_audio_maximum_volume)
            }
            CARUSO_AUDIO_ANALOG_OUT -> {
                context.getString(R.string.caruso_audio_analog_out)
            }
            CARUSO_AUDIO_INTERNAL_SPEAKER -> {
                context.getString(R.string.caruso_audio_internal_speaker)
            }
            APP_BROWSER_VIEW_SECTION -> {
                context.getString(R.string.browser_view_section)
            }
            APP_BROWSER_GRID -> {
                context.getString(R.string.browser_grid)
            }
            APP_BROWSER_FULLSCREEN -> {
                context.getString(R.string.browser_fullscreen)
            }
            APP_BROWSER_GRID_SIZE -> {
                context.getString(R.string.browser_grid_size)
            }
            APP_BROWSER_GRID_SIZE_SMALL -> {
                context.getString(R.string.browser_grid_small)
            }
            APP_BROWSER_GRID_SIZE_NORMAL -> {
                context.getString(R.string.browser_grid_normal)
            }
            APP_BROWSER_GRID_SIZE_BIG -> {
                context.getString(R.string.browser_grid_big)
            }
            APP_DEVICE_MANUAL_SECTION -> {
                context.getString(R.string.device_manual_section)
            }
            APP_TUTORIALS_SECTION -> {
                context.getString(R.string.tutorial_section)
            }
            FAST_CONNECT_SECTION -> {
                context.getString(R.string.fast_connect_section)
            }
            FAST_CONNECT_DESCRIPTION -> {
                context.getString(R.string.fast_connect_description)
            }
            // ----------------------------- M-K-2
            MK2_SETTINGS_POWER_PLANT -> {
                // The MK2_ ids resolve to resource keys without that prefix; for example,
                // MK2_SEARCH_TITLE reads search_title.
                context.getString(R.string.setting_powerplant)
            }
            MK2_SEARCH_TITLE -> {
                context.getString(R.string.search_title)
            }
            MK2_FAVORITES_ADD -> {
                context.getString(R.string.favorites_add)
            }
            MK2_FAVORITES_REMOVE -> {
                context.getString(R.string.favorites_remove)
            }
            else -> {
                // Any StringId constant without a branch above ends here and throws. Because the
                // else branch exists, adding a new constant to StringId still compiles, but the
                // first lookup of that id fails at runtime until a branch is added. For example,
                // an id declared in StringId but missing from this when makes get(id) throw
                // IllegalArgumentException with a message that includes the id. The two-argument
                // get forwards such ids here, so it fails the same way.
                throw IllegalArgumentException("Translation is not found for $id")
            }
        }
    }

    /**
     * Returns text with value inserted for the ids whose resources take a format argument; for
     * every other id, value is ignored and the result equals get(id). Example:
     * get(ADDED_TO_PLAYLIST, "Road Trip") passes "Road Trip" as the single format argument to
     * getString, which formats the resource like String.format, while get(APP_SETTINGS, "Road
     * Trip") returns the same text as get(APP_SETTINGS).
     */
    override fun get(id: StringId, value: String): String {
        return when (id) {
            // getString with arguments formats the resource using the context's locale. If the
            // resource has no placeholder, the value is dropped without error; if it expects more
            // arguments than the single one given, formatting throws.
            ADDING_TO_PLAYLIST -> {
                context.getString(R.string.adding_to_playlist, value)
            }
            ADDED_TO_PLAYLIST -> {
                context.getString(R.string.added_to_playlist, value)
            }
            else -> {
                get(id)
            }
        }
    }
}
