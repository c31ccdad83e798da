/*
 * Holds one library article and writes it to and reads it from a Parcel by hand, one field at a
 * time in one fixed order. Equality and hash rest on the id, or on the title when there is no id.
 */
package com.tellalio.android.argus.education.articles

import android.os.Parcel
import android.os.Parcelable

/**
 * An article of the education library. Two articles with the same id are the same article, even
 * if their content was updated.
 */
data class EduLibArticle(
    val id: String?,
    val title: String,
    val author: EduLibArticleAuthor,
    val imageUrl: String?,
    val content: String,
    val tags: List<EduLibTag>,
    val isPremium: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EduLibArticle) return false
        // Without an id, articles match only on title, and an article with an id never equals one
        // without. Example: two articles with id "a1" are equal whatever their content, and two
        // with null ids and title "Sugar" are equal.
        return if (id != null) id == other.id else other.id == null && title == other.title
    }

    /**
     * Agrees with equals: equal articles share the id or, when both have no id, the title.
     */
    override fun hashCode(): Int = id?.hashCode() ?: title.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeParcelable(author, flags)
        parcel.writeString(imageUrl)
        parcel.writeString(content)
        parcel.writeParcelableList(tags, flags)
        // Stored as 1 or 0 and read back with any non-zero value meaning true.
        parcel.writeInt(if (isPremium) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EduLibArticle> = object : Parcelable.Creator<EduLibArticle> {
            // Reads in the order of writeToParcel.
            override fun createFromParcel(parcel: Parcel): EduLibArticle {
                val loader = EduLibArticle::class.java.classLoader
                return EduLibArticle(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readParcelable<EduLibArticleAuthor>(loader)!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readParcelableList(mutableListOf<EduLibTag>(), loader),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EduLibArticle?> = arrayOfNulls(size)
        }
    }
}
