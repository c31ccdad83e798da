package com.tellalio.android.argus.education

import android.os.Parcel
import android.os.Parcelable

import com.tellalio.android.argus.education.articles.EduLibArticle

/**
 * A course is a collection of articles that are related to a topic.
 *
 * @property id The ID of the course.
 * @property title The title of the course.
 * @property titleColor The color of the title.
 * @property description The description of the course.
 * @property image The course image.
 * @property articles The articles in the course.
 * @property isPremium Whether the course is premium content.
 */
data class EduLibCourse(
    val id: String?,
    val title: String,
    val titleColor: Int,
    val description: String,
    val image: String?,
    val articles: List<EduLibArticle>,
    val isPremium: Boolean,
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EduLibCourse> = object : Parcelable.Creator<EduLibCourse> {
            // Reads must follow the exact order of writeToParcel. title and description are always
            // written non-null, so the !! on them holds.
            override fun createFromParcel(parcel: Parcel): EduLibCourse {
                return EduLibCourse(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    mutableListOf<EduLibArticle>().apply {
                        // The articles are read as a count followed by that many articles,
                        // matching the size written first.
                        repeat(parcel.readInt()) {
                            add(EduLibArticle.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0
                )
            }

            // Android builds Parcelable arrays through this, and slots stay null until filled.
            override fun newArray(size: Int): Array<EduLibCourse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Keeps the order of this list, not of ids. Duplicates stay, and a course with a null id
         * never matches. Example: [a, b, c] with ids [c, a] gives [a, c].
         */
        fun List<EduLibCourse>.getAllById(ids: List<String>): List<EduLibCourse> {
            return filter { course ->
                ids.contains(course.id)
            }
        }

    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(titleColor)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeInt(articles.size)
        articles.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Parcel has no boolean write here, so 1 is premium and 0 is not. The reader treats any
        // non-zero value as premium.
        parcel.writeInt(if (isPremium) 1 else 0)
    }
}
