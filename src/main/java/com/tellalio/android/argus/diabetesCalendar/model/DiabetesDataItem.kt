/*
 * Represents a calendar data item. It extends BaseDiabetesDataItem with a category, a title and
 * subtitle, an icon and an enabled flag. The base class receives the id, type, subtype, progress,
 * completion, icon colour, url and timestamp. The secondary constructor takes the factory's
 * parameter names and forwards each one to the primary constructor. The companion object filters
 * items by category.
 */
package com.tellalio.android.argus.diabetesCalendar.model

import java.util.Date

open class DiabetesDataItem : BaseDiabetesDataItem {
    var category: DiabetesDataItemCategory
    var title: String
    var subTitle: String? = null
    var icon: String? = null
    val enabled: Boolean

    /**
     * isCompleted has a default, but url, timestamp and enabled follow it without defaults. That
     * default therefore applies only to calls that use named arguments.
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

    /** The same item, with the names the item factory uses. */
    constructor(
        id: String, type: DiabetesDataItemType, subType: DiabetesDataItemSubType,
        category: DiabetesDataItemCategory, title: String, subTitle: String?, iconName: String?, color: Int?,
        goalPercentage: Float, isCompleted: Boolean, folder: String?, timestamp: Long?, isEnabled: Boolean
    ) : this(id = id, type = type, subType = subType, category = category, title = title, subTitle = subTitle,
        icon = iconName, iconColor = color, progress = goalPercentage, isCompleted = isCompleted, url = folder,
        timestamp = timestamp, enabled = isEnabled)

    override fun toString(): String {
        // The date is included only when a timestamp is set. Date reads the timestamp as epoch
        // milliseconds, so 1000 prints as one second past the epoch.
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
           * Keeps the input order and returns an empty list when no item matches.
           */
          fun getByCategory(items: List<DiabetesDataItem>, category: DiabetesDataItemCategory) : List<DiabetesDataItem> {
            return items.filter { it.category == category }
        }
    }
}
