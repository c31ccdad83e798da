/*
 * Parcelable tag whose identity is its name alone: equals and hashCode ignore id, course title,
 * color and image, so tags with the same name collapse into one in sets and maps.
 */
package com.tellalio.android.argus.education.articles

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EduLibTag(
    val id: String?,
    val name: String?,
    val courseTitle: String,
    val courseTitleColor: Int,
    val imageUrl: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EduLibTag

        // A tag matches when its name equals the other tag's name
        if (name != null && name == other.name) {
            return true
        }
        // Reached only when at least one name is null. Two null names count as equal, and a null
        // name never equals a non-null one.
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }
}
