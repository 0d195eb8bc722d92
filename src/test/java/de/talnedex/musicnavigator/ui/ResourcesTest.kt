/*
 * Runs under Robolectric with a plain Application and checks the app's real resources, each looked
 * up by name through getIdentifier. The layout test walks the layouts table in both themes,
 * inflates each entry, then finds every listed id and checks the view against the class table. The
 * theme test resolves the colour attributes in each theme and compares the two results. The
 * manifest test asks the package manager for the launcher and play-screen activities, and
 * FileProvider for a content URI of the log archive.
 */
package de.talnedex.musicnavigator.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The resources as the screens read them: layouts inflate in both themes with the views the code
 * looks up, of the classes it casts to; the themes carry the colours ThemeUtils reads; the manifest
 * starts the launcher and shares the log archive. Layouts that hold app view classes still being
 * written are left out here.
 */
@RunWith(RobolectricTestRunner::class)
// The manifest's application class is still being written; the resources need none.
@Config(application = Application::class)
class ResourcesTest {

    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * Maps the type names used in layouts to classes. isInstance also accepts subclasses, so
     * "View" only requires the id to exist, and a null from a missing id never passes.
     */
    private val classes = mapOf(
        "View" to View::class.java, "TextView" to TextView::class.java, "EditText" to EditText::class.java,
        "ImageView" to ImageView::class.java, "ImageButton" to ImageButton::class.java,
        "ProgressBar" to ProgressBar::class.java, "SeekBar" to SeekBar::class.java, "Space" to Space::class.java,
        "Switch" to Switch::class.java, "SwitchCompat" to SwitchCompat::class.java,
        "FrameLayout" to FrameLayout::class.java, "ConstraintLayout" to ConstraintLayout::class.java,
        "RecyclerView" to RecyclerView::class.java, "ViewPager" to ViewPager::class.java,
        "ViewPager2" to ViewPager2::class.java, "TabLayout" to TabLayout::class.java
    )

    /** Layout, then "id:Class" for each view the code finds in it. A "+" layout is merged into a ConstraintLayout. */
    private val layouts = listOf(
        "activity_startup" to "container:FrameLayout",
        "wlan_wizard_activity" to "stepsPager:ViewPager2 tabDots:TabLayout backButton:ImageButton nextButton:ImageButton",
        "background_fragment" to "backgroundRoot:ConstraintLayout",
        "background_settings_fragment" to "backgroundRoot:ConstraintLayout frameLayout2:FrameLayout settingsBackButton:ImageView settingsTitle:TextView",
        "browse_item_list" to "itemIconList:ImageView itemNameList:TextView detail1:TextView streamInfoList:TextView durationLabel:TextView contextMenuButton:ImageView explicitLabel:TextView hiresLabel:TextView previewLabel:TextView",
        "browse_item_grid" to "itemIconGrid:ImageView itemNameGrid:TextView itemDetail1Grid:TextView itemDetail2Grid:TextView streamInfoGrid:TextView explicitLabel:TextView hiresLabel:TextView previewLabel:TextView",
        "browse_albim_item" to "trackNumber:TextView trackName:TextView streamInfoList:TextView durationList:TextView explicitLabel:TextView hiresLabel:TextView previewLabel:TextView titleTopMargin:Space contextMenuButton:ImageView",
        "+search_filter_view" to "fieldTitle:TextView fieldHint:TextView filterOptions:RecyclerView",
        "search_filter_item" to "optionName:TextView optionIcon:ImageView",
        "discovered_device_item" to "deviceName:TextView deviceIp:TextView deviceIcon:ImageView",
        "fragment_select_device" to "selectDeviceMessage:TextView devicesCarousel:ViewPager tabDots:TabLayout refreshButton:ImageButton nextButton:ImageButton versionLabel:TextView",
        "fragment_setup_device" to "backButton:ImageButton doneButton:ImageButton setupSourcesGrid:RecyclerView",
        "setup_source_item" to "sourceIcon:ImageView sourceName:TextView customIconMenu:View",
        "select_custom_icon_dialog" to "selectIconTitle:TextView cancel:ImageView iconsGrid:RecyclerView",
        "source_grid_item" to "sourceIcon:ImageView sourceName:TextView",
        "power_off_warning_fragment" to "cancelButton:ImageButton powerOffButton:ImageButton",
        "close_confirmation_fragment" to "warningDescription:TextView cancelButton:ImageButton okButton:ImageButton",
        "context_menu_message_dialog" to "dialogRoot:ConstraintLayout messageTitle:TextView messageText:TextView okButton:ImageButton",
        "context_menu_confirmation_dialog" to "messageTitle:TextView messageText:TextView okButton:ImageButton cancelButton:ImageButton",
        "context_menu_input_dialog" to "messageTitle:TextView editText:EditText okButton:ImageButton cancelButton:ImageButton",
        "context_menu_progress_dialog" to "messageTitle:TextView messageText:TextView okButton:ImageButton progressIndicator:ProgressBar",
        "context_menu_dialog" to "contextCloseButton:ImageView contextTargetIcon:ImageView name:TextView detail1:TextView detail2:TextView tabDots:TabLayout contextContent:ViewPager",
        "context_actions_tab" to "contextActions:RecyclerView",
        "context_menu_item" to "actionName:TextView actionIcon:ImageView childOffset:Space loadingView:ProgressBar expand:ImageView",
        "spotify_connect_popup" to "cancel:ImageView learnMore:TextView openApp:TextView",
        "wlan_lost_popup" to "messageText:TextView openSettings:TextView",
        "no_skip_popup" to "message:TextView cancel:ImageView signup:TextView",
        "explanation_dialog" to "messageText:TextView okButton:ImageButton",
        "remote_keyboard_view" to "remoteKeyboard:ViewPager2 keyboardTabDots:TabLayout",
        "remote_keyboard1_fragment" to "remoteAud remoteSrc remoteSys remoteTone remoteDislike remoteLike remoteYellow remoteBlue remoteFavList remoteStore remoteInfo remoteEye",
        "remote_keyboard2_fragment" to "joystickUp joystickLeft joystickOk joystickRight joystickDown remoteRandomize remoteRepeat remoteStop remotePauseplay remoteBack remoteSeekBack remoteSeekForward remoteForward",
        "remote_keyboard3_fragment" to (0..9).joinToString(" ") { "remote$it" },
        "play_carousel_item" to "currentTrackArt:ImageView trackName:TextView artistName:TextView albumName:TextView streamInfoView:TextView explicitLabel:TextView hiresLabel:TextView previewLabel:TextView gracenoteLabel:TextView",
        "+volume_control_view" to "volumeSeekBar:SeekBar speakerDown:ImageView speakerUp:ImageView deviceMuted:ConstraintLayout",
        "speakers_popup" to "speakersA:ImageView speakersB:ImageView",
        "+switcher_with_title_view" to "switchTitle:TextView switchField:SwitchCompat",
        "about_fragment" to "aboutContentRoot:ConstraintLayout aboutVersion:TextView aboutCredits:TextView aboutPrivacyPolicy:TextView",
        "send_log_fragment" to "sendLogsTitle:TextView sendLogsButton:ImageButton cancelButton:ImageButton",
        "setting_action_item" to "settingActionIcon:ImageView settingActionTitle:TextView",
        "setting_description_item" to "settingDescriptionText:TextView",
        "setting_folder_item" to "settingsFolderIcon:ImageView settingFolderTitle:TextView settingFolderValue:TextView",
        "setting_header_item" to "settingHeaderTitle:TextView",
        "setting_section_header_item" to "sectionIcon:ImageView settingHeaderTitle:TextView",
        "setting_info_item" to "settingInfoTitle:TextView settingInfoValue:TextView",
        "setting_input_item" to "settingInputTitle:TextView settingInputValue:TextView",
        "setting_seeker_item" to "settingSeekerTitle:TextView settingSeekerValue:TextView settingsSeekbar:SeekBar",
        "setting_select_item" to "settingSelectTitle:TextView",
        "setting_switcher_item" to "settingSwitcherTitle:TextView settingsSwitch:Switch",
        "wizard_step1_view" to "networksList:RecyclerView",
        "wizard_step3_view" to "loadingView:ProgressBar",
        "wizard_network_item" to "icon:ImageView name:TextView"
    )

    @Test
    fun layoutsInflateWithTheViewsTheCodeLooksUp() {
        // Each layout is inflated once per theme, so both themes must supply what the layouts
        // reference.
        for (theme in listOf(R.style.AppTheme_Dark, R.style.AppTheme_Light)) {
            val context = ContextThemeWrapper(app, theme)
            for ((entry, views) in layouts) {
                // The + only marks how to inflate; the resource name is without it.
                val name = entry.removePrefix("+")
                // getIdentifier returns 0 for an unknown name, and inflating id 0 throws, so a
                // renamed layout fails here.
                val layout = app.resources.getIdentifier(name, "layout", app.packageName)
                val root: View = if (entry.startsWith("+")) {
                    // A layout with a merge root can only be inflated into a parent with
                    // attachToRoot true; the ConstraintLayout is then the root that is searched.
                    ConstraintLayout(context).also { LayoutInflater.from(context).inflate(layout, it, true) }
                } else {
                    // The FrameLayout parent lets the root's layout_ attributes be read, while
                    // attachToRoot false returns the layout's own root.
                    LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
                }
                for (view in views.split(" ")) {
                    // Appending "ImageView" makes a bare id default to that type: "remote3" maps
                    // remote3 to ImageView, while "backButton:ImageButton" keeps ImageButton
                    // because only the first two parts are used.
                    val (id, type) = (view.split(":") + "ImageView").let { it[0] to it[1] }
                    // The id is also looked up by name, so an id that no longer exists finds no
                    // view and fails the check below.
                    val found = root.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName))
                    // getValue makes a type name missing from classes throw instead of passing.
                    assertTrue("$name: $id should be a $type, is $found", classes.getValue(type).isInstance(found))
                }
            }
        }
    }

    @Test
    fun themesSetTheColoursThemeUtilsReads() {
        // Order matters: index 0 is activeColor and index 2 is screenBackgroundColor, both
        // compared at the end.
        val attrs = listOf(R.attr.activeColor, R.attr.inactiveColor, R.attr.screenBackgroundColor,
            R.attr.albumArtFilterColor, R.attr.sourceItemFilterColor, R.attr.swgTint)
        // One list of colour values per theme, dark first, destructured in that order.
        val (dark, light) = listOf(R.style.AppTheme_Dark, R.style.AppTheme_Light).map { theme ->
            attrs.map { attr ->
                TypedValue().also {
                    // With resolveRefs true, references are followed to the final value; a false
                    // result means the theme lacks the attribute.
                    assertTrue(ContextThemeWrapper(app, theme).theme.resolveAttribute(attr, it, true))
                    // The resolved value must be a literal colour int, so data holds the colour
                    // itself rather than a reference to another kind of resource.
                    assertTrue(it.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT)
                }.data
            }
        }
        // The active colour and the screen background must differ between dark and light; the
        // other four colours may be equal.
        assertNotEquals(dark[0], light[0])
        assertNotEquals(dark[2], light[2])
        // SwitcherWithTitleView reads its attributes by index: 0 the title, 1 its size.
        assertEquals(listOf(R.attr.switchTitle, R.attr.switchTitleSize), R.styleable.SwitcherWithTitleView.toList())
    }

    @Test
    fun manifestStartsTheLauncherAndSharesTheLogArchive() {
        // The launch intent comes from the activity declared for MAIN with the LAUNCHER category.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals("de.talnedex.musicnavigator.ui.startup.StartupActivity", launch.component!!.className)
        // Limiting the intent to this package and using single() requires exactly one activity to
        // handle the play-screen action.
        val playScreen = Intent("ta.musicnavigator.open_playscreen").setPackage(app.packageName)
        assertEquals("de.talnedex.musicnavigator.ui.main.MainActivity",
            app.packageManager.queryIntentActivities(playScreen, 0).single().activityInfo.name)
        // The archive sits in the cache directory (ArchiveManagerImpl) and is shared by this authority.
        val archive = File(app.cacheDir, "send_logs/logs.zip").apply { parentFile!!.mkdirs(); writeText("x") }
        // getUriForFile throws IllegalArgumentException when the file lies outside every path
        // configured for that authority, so this checks that the provider covers the send_logs
        // folder of the cache directory.
        val uri = FileProvider.getUriForFile(app, app.getString(R.string.file_provider_authorities), archive)
        // The result must be a content URI under the app's own authority, not a file URI.
        assertEquals("content", uri.scheme)
        assertEquals(app.getString(R.string.file_provider_authorities), uri.authority)
    }
}
