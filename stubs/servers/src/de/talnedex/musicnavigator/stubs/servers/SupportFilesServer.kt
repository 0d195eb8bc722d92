/*
 * Replaces the support-files server (https://updates.vendor.example/), from which the app updates
 * the manuals and tutorials of its players (remote/ta: SupportFilesService, SupportFilesRemoteImpl;
 * the app is pointed at this server with the system property musicnavigator.supportFiles.url set to
 * baseUrl). It answers on 127.0.0.1 from the catalogue below: the manual of each player and the
 * tutorials, in English and German, as the files' JSON, and the pages that their entries open.
 */
package de.talnedex.musicnavigator.stubs.servers

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Paths: support_files/files.json (the metadata of every file), support_files/<file id>.json (a
 * file: manual_en, manual_de, tutorial_en, tutorial_de), manuals/<player>/<language>/ (the contents
 * of a manual, its update url), manuals/<player>/<language>/<chapter>.html and
 * tutorials/<language>/<page>.html (the pages the entries link to).
 */
class SupportFilesServer(port: Int = 0) : LoopbackHttpServer(port) {

    companion object {
        /** The version of every file; the app replaces its embedded copies (1.0) with a newer one. */
        const val VERSION = "1.1"
        private const val FOLDER = "support_files"
        private const val MANUAL = "DeviceManuals"
        private const val TUTORIAL = "Tutorials"

        /** The players by family; a manual refers to those of its family. */
        private val FAMILIES = listOf(
            listOf("CalaCDR", "CalaSR"), listOf("R1000E"), listOf("MP1000E"), listOf("MP2000", "MP200", "MP2500"),
            listOf("MP3000HV", "MP3100HV"), listOf("MP8"), listOf("SDV3100HV"), listOf("SD3100HV")
        )
        private val PLAYERS: Map<String, String> = FAMILIES.flatten().associateBy { it.uppercase() }

        private val LANGUAGES = listOf(
            Language(
                "EN", "Manuals", "Tutorials", "%s user manual", "See also",
                listOf(
                    Page("safety", "Safety notes", "Read these notes before you connect the %s. Keep it away from " +
                            "moisture and heat, and pull the mains plug before you open it."),
                    Page("setup", "Setting up", "Place the %s on a firm surface with room around it, connect the " +
                            "amplifier or the speakers and the network, then switch it on."),
                    Page("operation", "Operation", "Choose a source with the app or on the %s itself; the app browses " +
                            "internet radio, music services, media servers and USB."),
                    Page("specifications", "Technical data", "Inputs, outputs, power use and dimensions of the %s.")
                ),
                listOf(
                    Tutorial("network", "Connecting the player to your network", listOf(
                        Page("wlan-wizard", "Network set-up with the app", "Start the set-up in the app while the " +
                                "player offers its own Wi-Fi, and choose your network."),
                        Page("find-player", "Choosing the player", "The app lists the players it finds in your " +
                                "network; pick yours and choose its sources.")
                    )),
                    Tutorial("sources", "Sources and browsing", listOf(
                        Page("sources", "Choosing and ordering sources", "Choose the sources you use and drag them " +
                                "into the order you like."),
                        Page("streaming", "Internet radio and music services", "Browse stations by genre, country " +
                                "or language, or search a music service for artists, albums and tracks."),
                        Page("media-servers", "Media servers and USB", "Browse the music of the media servers in " +
                                "your network and of a USB stick at the player.")
                    )),
                    Tutorial("playlists", "Playlists and favourites", listOf(
                        Page("playlists", "Creating a playlist", "Add tracks to a new playlist from the context " +
                                "menu of a track or an album."),
                        Page("favourites", "Favourites", "Keep stations and albums you like among the favourites.")
                    ))
                )
            ),
            Language(
                "DE", "Bedienungsanleitungen", "Anleitungen", "%s Bedienungsanleitung", "Siehe auch",
                listOf(
                    Page("safety", "Sicherheitshinweise", "Lesen Sie diese Hinweise, bevor Sie den %s anschließen. " +
                            "Halten Sie ihn fern von Feuchtigkeit und Wärme, und ziehen Sie vor dem Öffnen den Netzstecker."),
                    Page("setup", "Aufstellen und Anschließen", "Stellen Sie den %s auf eine feste Unterlage, schließen " +
                            "Sie Verstärker oder Lautsprecher und das Netzwerk an und schalten Sie ihn ein."),
                    Page("operation", "Bedienung", "Wählen Sie eine Quelle in der App oder am %s selbst; die App " +
                            "durchsucht Internetradio, Musikdienste, Medienserver und USB."),
                    Page("specifications", "Technische Daten", "Eingänge, Ausgänge, Leistungsaufnahme und Maße des %s.")
                ),
                listOf(
                    Tutorial("network", "Den Player mit dem Netzwerk verbinden", listOf(
                        Page("wlan-wizard", "Netzwerk mit der App einrichten", "Starten Sie die Einrichtung in der " +
                                "App, während der Player sein eigenes WLAN anbietet, und wählen Sie Ihr Netzwerk."),
                        Page("find-player", "Den Player auswählen", "Die App zeigt die Player in Ihrem Netzwerk; " +
                                "wählen Sie Ihren und seine Quellen.")
                    )),
                    Tutorial("sources", "Quellen und Durchsuchen", listOf(
                        Page("sources", "Quellen auswählen und ordnen", "Wählen Sie die Quellen, die Sie nutzen, und " +
                                "ziehen Sie sie in die gewünschte Reihenfolge."),
                        Page("streaming", "Internetradio und Musikdienste", "Durchsuchen Sie Sender nach Genre, Land " +
                                "oder Sprache, oder suchen Sie in einem Musikdienst nach Künstlern, Alben und Titeln."),
                        Page("media-servers", "Medienserver und USB", "Durchsuchen Sie die Musik der Medienserver in " +
                                "Ihrem Netzwerk und eines USB-Sticks am Player.")
                    )),
                    Tutorial("playlists", "Playlisten und Favoriten", listOf(
                        Page("playlists", "Eine Playlist anlegen", "Fügen Sie Titel über das Kontextmenü eines Titels " +
                                "oder Albums einer neuen Playlist hinzu."),
                        Page("favourites", "Favoriten", "Legen Sie Sender und Alben, die Sie mögen, unter den Favoriten ab.")
                    ))
                )
            )
        )
    }

    /** A page's text may name the player with %s. */
    private class Page(val slug: String, val title: String, val text: String)

    private class Tutorial(val id: String, val title: String, val pages: List<Page>)

    private class Language(
        val code: String,
        val manualsTitle: String,
        val tutorialsTitle: String,
        val manualTitle: String,
        val refTitle: String,
        val chapters: List<Page>,
        val tutorials: List<Tutorial>
    )

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    override fun answer(request: Request): Reply {
        val path = request.path.trim('/').split('/')
        val language = LANGUAGES.find { it.code.equals(path.getOrNull(if (path[0] == "manuals") 2 else 1), ignoreCase = true) }
        val player = path.getOrNull(1)?.uppercase()?.takeIf { path[0] == "manuals" && it in PLAYERS }
        return when {
            path == listOf(FOLDER, "files.json") -> json(LANGUAGES.flatMap { listOf(metadata(it, MANUAL), metadata(it, TUTORIAL)) })
            path.size == 2 && path[0] == FOLDER -> LANGUAGES.flatMap { listOf(manualFile(it), tutorialFile(it)) }
                .find { "${(it["metadata"] as Map<*, *>)["id"]}.json" == path[1] }?.let { json(it) }
            player != null && language != null && path.size == 3 -> manualContents(player, language)
            player != null && language != null && path.size == 4 -> language.chapters
                .find { "${it.slug}.html" == path[3] }?.let { html(language, it.title, it.text.format(PLAYERS[player])) }
            path[0] == "tutorials" && language != null && path.size == 3 -> language.tutorials.flatMap { it.pages }
                .find { "${it.slug}.html" == path[2] }?.let { html(language, it.title, it.text) }
            else -> null
        } ?: Reply(404, "text/plain; charset=utf-8", "Nothing at ${request.path}")
    }

    private fun metadata(language: Language, type: String) = mapOf(
        "id" to (if (type == MANUAL) "manual_" else "tutorial_") + language.code.lowercase(),
        "version" to VERSION,
        "language" to language.code,
        "title" to if (type == MANUAL) language.manualsTitle else language.tutorialsTitle,
        "fileType" to type
    )

    private fun manualFile(language: Language) = mapOf(
        "metadata" to metadata(language, MANUAL),
        "content" to PLAYERS.map { (id, name) ->
            mapOf(
                "deviceId" to id,
                "title" to language.manualTitle.format(name),
                "refTitle" to language.refTitle,
                "refs" to FAMILIES.first { name in it }.filter { it != name }.map { it.uppercase() },
                "updateUrl" to manualUrl(id, language),
                "content" to language.chapters.map { mapOf("title" to it.title, "url" to manualUrl(id, language) + "${it.slug}.html") }
            )
        }
    )

    private fun tutorialFile(language: Language) = mapOf(
        "metadata" to metadata(language, TUTORIAL),
        "content" to language.tutorials.map { tutorial ->
            mapOf(
                "title" to tutorial.title,
                "tutorialId" to tutorial.id,
                "devices" to PLAYERS.keys.toList(),
                "content" to tutorial.pages.map {
                    mapOf("title" to it.title, "url" to "${baseUrl}tutorials/${language.code.lowercase()}/${it.slug}.html")
                }
            )
        }
    )

    private fun manualUrl(player: String, language: Language) = "${baseUrl}manuals/${player.lowercase()}/${language.code.lowercase()}/"

    private fun manualContents(player: String, language: Language): Reply {
        val links = language.chapters.joinToString("") { "<li><a href=\"${it.slug}.html\">${escape(it.title)}</a></li>" }
        return html(language, language.manualTitle.format(PLAYERS[player]), null, "<ul>$links</ul>")
    }

    private fun html(language: Language, title: String, text: String?, body: String = "") = Reply(
        200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html lang=\"${language.code.lowercase()}\"><head><meta charset=\"utf-8\"><title>${escape(title)}</title>" +
                "</head><body><h1>${escape(title)}</h1>${text?.let { "<p>${escape(it)}</p>" } ?: ""}$body</body></html>"
    )

    private fun json(value: Any) = Reply(200, "application/json; charset=utf-8", gson.toJson(value))

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
