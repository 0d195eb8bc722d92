package de.talnedex.musicnavigator.presentation.model

/**
 * Header of a source group. isExpanded is changed in place when the group is opened or closed,
 * so the class keeps identity equality to stay a stable map key.
 */
class SourceCategoryView(
    val type: CategoryType,
    var isExpanded: Boolean
) {
    /**
     * Written by hand because a plain class has no generated toString; equals stays identity.
     */
    override fun toString(): String = "SourceCategoryView(type=$type, isExpanded=$isExpanded)"
}
