package com.tellalio.android.argus.diabetesCalendar.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * One lesson of the user's diabetes curriculum: its page ([folder]), its place in the course
 * (week and day) and the day it is scheduled for, counted in days since the epoch.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class CurriculumLessonModel(
    @JsonProperty("lesson_id") var lessonId: String = "",
    @JsonProperty("title") var title: String = "",
    @JsonProperty("week") var week: Int = 0,
    @JsonProperty("day") var day: Int = 0,
    @JsonProperty("scheduled_day") var scheduledDay: Long = 0,
    @JsonProperty("completed") var isCompleted: Boolean = false,
    @JsonProperty("folder") var folder: String = ""
) : Parcelable, Serializable

/** The user's curriculum with its lessons. */
@JsonIgnoreProperties(ignoreUnknown = true)
class UserCurriculumModel(
    @JsonProperty("curriculum_id") var curriculumId: String = "",
    @JsonProperty("lessons") var lessons: List<CurriculumLessonModel> = emptyList()
)

/** A goal item whose rows (one per medicine, then a closing row) open below it. */
class ExpandableDiabetesDataItem(
    id: String, type: DiabetesDataItemType, subType: DiabetesDataItemSubType, category: DiabetesDataItemCategory,
    title: String, subTitle: String?, iconName: String?, color: Int?, goalPercentage: Float, isCompleted: Boolean,
    timestamp: Long?, folder: String?, isEnabled: Boolean, detailsItems: List<DetailsItem>
) : DiabetesDataItem(
    id, type, subType, category, title, subTitle, iconName, color, goalPercentage, isCompleted, folder, timestamp, isEnabled
) {
    val subItems: List<DetailsItem> = detailsItems
}

/** A row under an expandable item: one part of its goal, [value] of [goalValue]. */
open class DetailsItem(
    id: String, type: DiabetesDataItemType, subType: DiabetesDataItemSubType, title: String, goalPercentage: Float,
    timestamp: Long?, isEnabled: Boolean, color: Int?, val goalValue: Double, val value: Double
) : DiabetesDataItem(
    id, type, subType, DiabetesDataItemCategory.WEEK, title, null, null, color, goalPercentage, false, null,
    timestamp, isEnabled
)

/** The row that closes the rows of an expandable item. */
class ClosingItem(id: String, color: Int?, isEnabled: Boolean, goalPercentage: Float, timestamp: Long?) :
    DetailsItem(id, DiabetesDataItemType.CLOSING, DiabetesDataItemSubType.NONE, "", goalPercentage, timestamp, isEnabled, color, 0.0, 0.0)
