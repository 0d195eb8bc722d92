package de.talnedex.musicnavigator.remote.airable.model

/**
 * A reply of the Airable server or a part of one. The type part of its id tells what kind of
 * resource it is (AirableConverterFactory reads the reply by it).
 */
interface Resource {
    val id: Id

    /**
     * The service that gives the resource, its type and its id within them.
     */
    interface Id {
        val serviceType: String
        /**
         * This part selects the model class when a reply is parsed.
         */
        val dataType: String
        val id: String
    }
}
