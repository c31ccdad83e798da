package com.tellalio.android.argus.workoutplan.model

/**
 * A premium feature page of the plan settings (AZB "plan-settings" or assets/planfeatures.json):
 * title, description lines, details, background image, the plan button and an optional banner.
 * A button or banner may be given as an object or as its text alone.
 */
class PremiumFeatureItem(data: Map<String, Any?>) {
    val title: String? = data["title"] as? String
    val description: List<String> = strings(data["description"])
    val details: List<String> = strings(data["details"])
    val backgroundImageUrl: String? = (data["background-image-url"] as? String)?.takeIf { it.isNotEmpty() }
    val planButton: PlanButton = PlanButton(data["plan-button"])
    val banner: Banner? = data["banner"]?.let { Banner(it) }?.takeIf { !it.text.isNullOrEmpty() }

    /** The button of a feature page; [url] is a deep link, [productId] the product to buy. */
    class PlanButton(value: Any?) {
        private val map = value as? Map<*, *>
        val text: String? = map?.get("text") as? String ?: value as? String
        val background: String? = map?.get("background") as? String
        val textColor: String? = map?.get("text-color") as? String
        val url: String? = map?.get("url") as? String
        val productId: String? = map?.get("product-id") as? String
        @Suppress("UNCHECKED_CAST")
        val analytics: Map<String, Any?>? = map?.get("analytics") as? Map<String, Any?>
    }

    /** A coloured label over a feature page. */
    class Banner(value: Any) {
        private val map = value as? Map<*, *>
        val text: String? = map?.get("text") as? String ?: value as? String
        val background: String? = map?.get("background") as? String
        val textColor: String? = map?.get("text-color") as? String
    }

    private companion object {
        fun strings(value: Any?): List<String> = when (value) {
            is List<*> -> value.mapNotNull { it?.toString() }
            is String -> listOf(value)
            else -> emptyList()
        }
    }
}
