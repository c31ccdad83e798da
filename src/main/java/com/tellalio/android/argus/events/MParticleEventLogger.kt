/*
 * Turns app data into flat string-keyed attribute maps for a user profile and hands them to
 * profilePush. updateCheckins counts check-ins per type into total-log attributes. updatePremium
 * and reportPurchase derive subscription status, plan, price and trial duration, and both split
 * product ids on dots and on the trial marker to find those values. profilePushWithUser goes
 * through updatePremium. The only state besides the key constants is the application Context, read
 * once when the logger is built.
 */
package com.tellalio.android.argus.events

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.tellalio.android.argus.api.model.Gender
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.datetime.DateUtils
import java.util.Date

class MParticleEventLogger() {

    private val KEY_SUBSCRIPTION_DURATION = "subscription duration"
    private val KEY_SUBSCRIPTION_PLAN = "subscription plan"
    private val KEY_SUBSCRIPTION_STATUS = "subscription status"
    /**
     * Used as a split delimiter on a lowercased product id, so the marker matches in any case, and
     * the text after it becomes the trial duration; for example "pro.TRIAL.7d" lowercases to
     * "pro.trial.7d" and yields "7d".
     */
    private val KEY_ISTRIAL = ".trial."
    private val KEY_TRIAL_DURATION = "trial duration"
    private val KEY_SUBSCRIPTION_PRICE = "subscription price"
    private val KEY_TOTAL_GLUCOSE_LOGS = "total glucose logs"
    private val KEY_TOTAL_HEARTRATE_LOGS = "total heart rate logs"
    private val KEY_TOTAL_MEDICINE_LOGS = "total medicine logs"
    private val KEY_TOTAL_FOOD_LOGS = "total food logs"

    private val KEY_FREE = "free"
    private val KEY_PREMIUM = "premium"
    /**
     * Matched as a substring of dot-separated SKU segments to find the price segment, and appended
     * to the price string in reportPurchase so both paths report the same form.
     */
    private val KEY_USD = "usd"
    // User Profile Attributes
    private val PROFILE_KEY_NAME = "name"
    private val PROFILE_KEY_FIRSTNAME = "\$FirstName"
    private val PROFILE_KEY_EMAIL = "email"
    private val PROFILE_KEY_GENDER = "\$Gender"
    private val PROFILE_KEY_AGE = "age"
    private val PROFILE_KEY_ACCOUNT_CREATION_EPOCH = "account creation epoch"
    private val PROFILE_KEY_ACCOUNT_CREATION_DATE = "account creation date"
    private val PROFILE_KEY_DOB = "dob"
    private val PROFILE_KEY_WEIGHT = "weight"
    private val PROFILE_KEY_BMI = "BMI"
    private val PROFILE_KEY_HEIGHT = "height"
    private val PROFILE_KEY_DIABETES_TYPE = "diabetes type"
    private val PROFILE_KEY_COUNTRY = "\$Country"
    private val PROFILE_KEY_LANGUAGE = "language"
    private val PROFILE_KEY_PLATFORM = "platform"
    private val PROFILE_KEY_DEVICE_TYPE = "device type"
    private val PROFILE_KEY_DEVICE_VERSION = "version"
    private val PROFILE_KEY_DEVICE_OS = "OS"
    private val PROFILE_KEY_DEVICE_CLIENT_ID = "client id"

    /**
     * Taken from AppContextProvider when the logger is constructed; the locale and package lookups
     * below read it.
     */
    val context: Context = AppContextProvider.getContext()

    companion object {}

    fun profilePush(userProfile: Map<String, Any>) {

    }

    fun profilePushWithUser(userProfile: UserProfile) {
        updatePremium(userProfile)
    }

    private fun basicProfileInfo(userprofile: UserProfile): Map<String, Any> {

        // A profile without an id yields an empty map, so none of the attributes below are built
        // for it.
        if (userprofile.id == null) return mapOf<String, Any>()

        val attrs: MutableMap<String, Any> = mutableMapOf()

        // user info
        userprofile.name?.let { name ->
            attrs[PROFILE_KEY_NAME] = name
        }

        userprofile.firstName?.let { firstname ->
            attrs[PROFILE_KEY_FIRSTNAME] = firstname
        }

        userprofile.email?.let { email ->
            attrs[PROFILE_KEY_EMAIL] = email
        }

        userprofile.gender?.let { gender ->
            attrs[PROFILE_KEY_GENDER] = if (gender == Gender.MALE) "M" else "F"
        }

        userprofile.age?.let { age ->
            attrs[PROFILE_KEY_AGE] = age
        }
        userprofile.created?.let { date ->
            attrs[PROFILE_KEY_ACCOUNT_CREATION_EPOCH] = date
            // created is handed to Date(long), so it is treated as epoch milliseconds; both the
            // raw number and a yyyy-MM-dd string are stored.
            attrs[PROFILE_KEY_ACCOUNT_CREATION_DATE] = DateUtils.getFormatedDateString(Date(date),"yyyy-MM-dd")
        }
        userprofile.birthday?.let { date ->
            attrs[PROFILE_KEY_DOB] = DateUtils.getFormatedDateString(date, "yyyy-MM-dd")
        }
        userprofile.weight?.let { weight ->
            attrs[PROFILE_KEY_WEIGHT] = String.format("%.2f",weight)
        }
        attrs[PROFILE_KEY_HEIGHT] = String.format("%.2f",userprofile.height)

        // Both values must be positive, which keeps the division away from zero; for example,
        // weight 70 and height 1.75 give 70 / 3.0625 = 22.857, stored as "22.86".
        if((userprofile.weight ?: 0.0) > 0.0 &&  (userprofile.height ?: 0.0) > 0.0 ) {
            val weight = userprofile.weight ?: 0.0
            val height = userprofile.height ?: 0.0
            attrs[PROFILE_KEY_BMI] = String.format("%.2f", weight / (height * height))
        }
        // environment
        val country: String =context.resources.configuration.locales[0].country
        attrs[PROFILE_KEY_COUNTRY] = country
        val language: String = context.resources.configuration.locales[0].language
        attrs[PROFILE_KEY_LANGUAGE] = language
        attrs[PROFILE_KEY_PLATFORM] = Build.MANUFACTURER
        attrs[PROFILE_KEY_DEVICE_TYPE] = Build.MODEL
        val pm: PackageManager = context.packageManager
        val packageName: String = context.packageName
        // If the package lookup throws NameNotFoundException, the trace is printed and the version
        // key stays absent while the remaining keys are still set.
        try {
            val info = pm.getPackageInfo(packageName, 0)
            info.versionName?.let { attrs[PROFILE_KEY_DEVICE_VERSION] = it }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        attrs[PROFILE_KEY_DEVICE_OS] = "Android"
        attrs[PROFILE_KEY_DEVICE_CLIENT_ID] = packageName

        return attrs
    }

    fun updateCheckins(checkins: List<ICheckIn> ) {

        // Maps each check-in type to how many times it occurs; for example [food, food, glucose]
        // gives food=2 and glucose=1.
        val checkinsTaken = mutableMapOf<String,Int>()

        checkins.forEach { checkin ->
            var count = checkinsTaken[checkin.type] ?: 0
            // The prefix increment stores the old count plus one, and a type seen for the first
            // time starts at 0.
            checkinsTaken[checkin.type] = ++count
        }

        val profile = mutableMapOf<String,String>()
        // Only the four known types become attributes and any other type is dropped; a type with
        // no check-ins gets no key at all rather than "0".
        checkinsTaken.entries.forEach { entry ->

            when (entry.key) {
                "medicine" -> {
                    profile[KEY_TOTAL_MEDICINE_LOGS] = entry.value.toString()
                }
                "food" -> {
                    profile[KEY_TOTAL_FOOD_LOGS] = entry.value.toString()
                }
                "glucose" -> {
                    profile[KEY_TOTAL_GLUCOSE_LOGS] = entry.value.toString()
                }
                "heartrate" -> {
                    profile[KEY_TOTAL_HEARTRATE_LOGS] = entry.value.toString()
                }
            }
        }
        profilePush(profile)
    }

    fun updatePremium(userProfile: UserProfile) {

        val premiumStatus: PremiumStatus? = UserProfile.getPremiumStatus()
        // When there is no premium status, nothing is pushed.
        premiumStatus?.let { premium_status ->



            if(premium_status.isPremium) {
                val profile = mutableMapOf<String,String>()

                premium_status.assets?.let { assets ->
                    if (assets.isEmpty())
                        // Because let is inline, this return leaves updatePremium entirely; an
                        // empty asset list pushes nothing, and so does a null one, since the let
                        // block is skipped.
                        return

                    val activeSkus = ArrayList<String>()

                    // An asset counts as active only while its endDate is later than the current
                    // time in epoch milliseconds.
                    assets.forEach { asset ->

                        if (asset.endDate > Date().time) {
                            activeSkus.add(asset.productId)
                        }
                    }
                    if (activeSkus.size >0) {
                        // Each active SKU overwrites the price and trial entries, so with several
                        // SKUs, or several "usd" segments in one SKU, the last match wins;
                        // "plan.monthly.9usd" gives price "9usd".
                        for (sku in activeSkus) {

                            // the SKU segment carrying the price contains "usd"
                            if (sku.contains(".")) {
                                val group = sku.split(".")
                                for (s in group) {
                                    if (s.contains(KEY_USD)) {

                                        profile[KEY_SUBSCRIPTION_PRICE] = s

                                    }
                                }
                            }
                            // split returns every piece, and trial[1] is the text between the
                            // first marker and the next one, if any; a SKU without the marker
                            // gives a single piece and sets nothing.
                            val trial = sku.lowercase().split(KEY_ISTRIAL)
                            if (trial.size > 1) {
                                profile[KEY_TRIAL_DURATION] = trial[1]
                            }
                        }
                        profile[KEY_SUBSCRIPTION_STATUS] = KEY_PREMIUM
                        // The plan lists every active SKU, joined by commas in asset order.
                        profile[KEY_SUBSCRIPTION_PLAN] = activeSkus.joinToString(",")

                        profilePush(profile)

                    } else {
                        profilePush(mapOf<String,Any>(KEY_SUBSCRIPTION_PRICE to KEY_FREE))
                    }
                }

            } else {
                // Non-premium users get only the free status; no plan, price or trial keys are
                // sent.
                profilePush(mapOf<String,Any>(KEY_SUBSCRIPTION_STATUS to KEY_FREE))
            }

        }
    }

    fun reportPurchase(
        productName: String,
        productId: String,
        transactionId: String,
        planDuration: String,
        productPriceUSD: String?,
        price: Double,
        productCurrency:String,
        isTrial: Boolean
    ) {
        // The price gets the usd suffix, for example "9.99" becomes "9.99usd", which matches the
        // segment form that updatePremium picks out of SKUs.
        val userAttrs = mutableMapOf(KEY_SUBSCRIPTION_PLAN to productId,
            KEY_SUBSCRIPTION_DURATION to planDuration,
            KEY_SUBSCRIPTION_STATUS to KEY_PREMIUM,
            KEY_SUBSCRIPTION_PRICE to (productPriceUSD+KEY_USD))

        // Uses the same trial parsing as updatePremium, so "pro.trial.7d" adds trial duration
        // "7d", and an id without the marker adds no trial key.
        val trial = productId.lowercase().split(KEY_ISTRIAL)
        if(trial.size > 1) {
            userAttrs[KEY_TRIAL_DURATION] = trial[1]
        }
        profilePush(userAttrs)

        val productPriceDouble:Double? = productPriceUSD?.toDouble()

    }

    fun emailSubscription(optIn:Boolean) {

    }
}
