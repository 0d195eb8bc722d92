/*
 * The catalogue that AirableServer (the replacement of the Airable content API) serves: internet
 * radio stations by genre, country and language, and the artists, albums and tracks of a music
 * service. The names are made up; the stream locations lie on the reserved stream.example domain,
 * as the streams of the real stations lie on their own servers, outside Airable.
 */
package de.talnedex.musicnavigator.stubs.servers

import java.time.LocalDate
import java.time.ZoneOffset

object AirableCatalogue {

    /** A station sends MP3 at its bitrate and AAC at 64 kbps. */
    class Station(
        val id: String,
        val title: String,
        val slogan: String,
        val description: String,
        val country: String,
        val language: String,
        val genres: List<String>,
        val bitrate: Int
    ) {
        val streams: List<Stream> = listOf(
            Stream("aac", 64, "https://stream.example/radio/$id-64.aac"),
            Stream("mp3", bitrate, "https://stream.example/radio/$id-$bitrate.mp3")
        )
    }

    class Stream(val codec: String, val bitrate: Int, val location: String)

    class Artist(val id: String, val name: String)

    /** release is the release day; a hi-res album's tracks are FLAC at 24 bit, 96 kHz. */
    class Album(
        val id: String,
        val title: String,
        val artist: Artist,
        release: LocalDate,
        val hiRes: Boolean,
        tracks: List<Pair<String, Int>>,
        explicitTracks: Set<Int> = emptySet()
    ) {
        val releaseTime: Int = release.atStartOfDay(ZoneOffset.UTC).toEpochSecond().toInt()
        val tracks: List<Track> = tracks.mapIndexed { index, (title, duration) ->
            Track("$id-${index + 1}", title, duration, index + 1 in explicitTracks, this)
        }
    }

    /** duration in seconds */
    class Track(val id: String, val title: String, val duration: Int, val explicit: Boolean, val album: Album) {
        val location: String
            get() = "https://stream.example/music/$id.flac"
    }

    val genres = linkedMapOf(
        "jazz" to "Jazz",
        "classical" to "Classical",
        "rock" to "Rock",
        "news" to "News",
        "electronic" to "Electronic"
    )

    val countries = linkedMapOf(
        "de" to "Germany",
        "fr" to "France",
        "gb" to "United Kingdom",
        "us" to "United States"
    )

    val languages = linkedMapOf(
        "de" to "German",
        "en" to "English",
        "fr" to "French"
    )

    val stations = listOf(
        Station("1001", "Blue Note Nights", "Late jazz for long evenings", "Jazz from the clubs, all night long",
            "us", "en", listOf("jazz"), 128),
        Station("1002", "Weser Jazz", "Jazz von der Weser", "Modern jazz and jam sessions from the north of Germany",
            "de", "de", listOf("jazz"), 192),
        Station("1003", "Swing Café", "Le swing, toujours", "Swing, manouche and chanson",
            "fr", "fr", listOf("jazz"), 128),
        Station("1004", "Bebop Radio", "Fast changes, day and night", "Bebop and hard bop classics",
            "gb", "en", listOf("jazz"), 128),
        Station("1005", "Hafen Blues", "Blues und Jazz aus Hamburg", "Blues, soul jazz and live recordings",
            "de", "de", listOf("jazz", "rock"), 128),
        Station("1006", "Klassik Nord", "Musik für den Abend", "Symphonies, chamber music and opera",
            "de", "de", listOf("classical"), 320),
        Station("1007", "Concert Hall FM", "The concert hall at home", "Live concerts from the great halls",
            "gb", "en", listOf("classical"), 192),
        Station("1008", "Radio Symphonie", "La musique classique", "Classical music and early music",
            "fr", "fr", listOf("classical"), 128),
        Station("1009", "Riff City Rock", "Turn it up", "Rock from the seventies to today",
            "us", "en", listOf("rock"), 128),
        Station("1010", "Rockwerk", "Rock ohne Pause", "Rock and indie from Germany",
            "de", "de", listOf("rock"), 192),
        Station("1011", "Hourly News", "The news every hour", "World news and reports",
            "gb", "en", listOf("news"), 64),
        Station("1012", "Nachrichten 24", "Immer informiert", "News, weather and traffic",
            "de", "de", listOf("news"), 64),
        Station("1013", "Pulse Electronic", "Beats around the clock", "House, techno and ambient",
            "de", "en", listOf("electronic"), 192)
    )

    private val harbourQuartet = Artist("harbour-quartet", "The Harbour Quartet")
    private val lenaVogt = Artist("lena-vogt", "Lena Vogt")
    private val northernLights = Artist("northern-lights", "Northern Lights Orchestra")

    val artists = listOf(harbourQuartet, lenaVogt, northernLights)

    val albums = listOf(
        Album("low-tide", "Low Tide", harbourQuartet, LocalDate.of(2019, 3, 1), false,
            listOf("Morning Pier" to 245, "Salt and Rope" to 312, "Low Tide" to 401, "Lantern" to 198)),
        Album("night-harbour", "Night Harbour", harbourQuartet, LocalDate.of(2021, 10, 15), true,
            listOf("Harbour Lights" to 287, "Night Ferry" to 356, "Fog Horn Blues" to 274)),
        Album("glass-rooms", "Glass Rooms", lenaVogt, LocalDate.of(2020, 5, 8), false,
            listOf("Glass Rooms" to 221, "Paper Walls" to 198, "Say It Loud" to 176, "Window Seat" to 243),
            explicitTracks = setOf(3)),
        Album("aurora-suite", "Aurora Suite", northernLights, LocalDate.of(2018, 1, 26), true,
            listOf("I. Dawn" to 512, "II. Polar Day" to 634, "III. Aurora" to 708)),
        Album("between-stations", "Between Stations", lenaVogt, LocalDate.of(2023, 9, 1), false,
            listOf("Platform Seven" to 205, "Last Train Home" to 262, "Between Stations" to 239))
    )

    val tracks: List<Track> = albums.flatMap { it.tracks }
}
