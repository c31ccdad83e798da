package com.tellalio.android.argus.diabetesCalendar.model

import java.util.Date

open class DiabetesDataItem : BaseDiabetesDataItem {
    var category: DiabetesDataItemCategory
    var title: String
    var subTitle: String? = null
    var icon: String? = null
    val enabled: Boolean

    /**
     * isCompleted has a default but comes before url, so positional callers must still pass it;
     * only named arguments can skip it.
     */
    constructor(
        id: String, type: DiabetesDataItemType, subType: DiabetesDataItemSubType,
        category: DiabetesDataItemCategory, title: String, subTitle: String?,
        icon: String?, iconColor: Int?, progress: Float?, isCompleted: Boolean = false, url: String?,
        timestamp: Long?, enabled: Boolean
    ) : super(id, type, subType, progress, isCompleted, iconColor,url, timestamp) {
        this.category = category
        this.title = title
        this.subTitle = subTitle
        this.icon = icon
        this.enabled = enabled
    }

    override fun toString(): String {
        // timestamp is read as epoch milliseconds when building the Date.
        return if (timestamp != null) {
            val date = Date(timestamp!!)
            "DiabetesDataItem(title='" + title + "', subTitle='" + subTitle + "', progress='" + progress +
                    "', date='" + date + "')"
        } else {
            "DiabetesDataItem(title='" + title + "', subTitle='" + subTitle + "', progress='" + progress + "')"
        }
    }

    companion object {
          /**
           * Keeps the original order and returns an empty list when nothing matches.
           */
          fun List<DiabetesDataItem>.getByCategory(category: DiabetesDataItemCategory) : List<DiabetesDataItem> {
            return filter { it.category == category }
        }
    }
}
