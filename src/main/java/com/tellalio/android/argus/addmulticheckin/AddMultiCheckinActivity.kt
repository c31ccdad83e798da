/*
 * Builds a form for one check-in type and saves what the user types as linked check-ins. onCreate
 * stacks the form binding, with its medicine and food views hidden, above a Save button. It then
 * subscribes to the test profile repository's user. Each user it receives is kept and gets one row
 * for each field that AddCheckinUiFieldsConfigurator returns for the intent's type. save reads the
 * rows in order, converts glucose to mg/dL, fills a MultiCheckinBuilder, and inserts each
 * completed check-in under one group id before closing the screen.
 */
package com.tellalio.android.argus.addmulticheckin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.tellalio.android.argus.R
import com.tellalio.android.argus.addmulticheckin.model.AddCheckinData
import com.tellalio.android.argus.addmulticheckin.model.MultiCheckinBuilder
import com.tellalio.android.argus.addmulticheckin.ui.AddCheckinUiFieldsConfigurator
import com.tellalio.android.argus.addmulticheckin.ui.RowViewHolder
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.databinding.FragmentMultiAddCheckinBinding
import com.tellalio.android.argus.glucose.GlucoseConverter
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError

/**
 * Logs check-ins of one type (blood pressure, glucose, A1C, ketones, carbs): one field per value
 * the type has, saved as check-ins of one group.
 */
class AddMultiCheckinActivity : DisposableActivity() {

    private lateinit var binding: FragmentMultiAddCheckinBinding
    /**
     * Each row pairs a field's definition with its views, in the order the rows were added. save
     * walks this order, so the first empty required field is the one that gets focus.
     */
    private val rows = mutableListOf<Pair<AddCheckinData, RowViewHolder>>()
    private var profile: UserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMultiAddCheckinBinding.inflate(layoutInflater)
        binding.addMedView.visibility = View.GONE
        binding.addFoodView.visibility = View.GONE
        val save = Button(this).apply {
            setText(R.string.save)
            setOnClickListener { save() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.root)
            addView(save)
        })

        val type = intent.getStringExtra(TYPE_KEY)
        // Until a user arrives, profile stays null and a tap on Save does nothing.
        TestProfileRepositoryImpl.user.subscribe({ user ->
            profile = user
            AddCheckinUiFieldsConfigurator().configureForType(type, user).forEach { addRow(it) }
        }, { logOnError(it) }).disposeOnDestroy()
    }

    private fun addRow(data: AddCheckinData) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_checkin_form, binding.formContainer, false)
        binding.formContainer.addView(view)
        val row = RowViewHolder(view)
        row.itemName.text = data.name
        // A hintId of 0 means no hint, because setText with resource id 0 would fail to find a
        // resource.
        if (data.hintId != 0) row.unitType.setText(data.hintId)
        rows += data to row
    }

    /** Saves the typed values; required fields must be filled, empty optional ones are skipped. */
    private fun save() {
        val user = profile ?: return
        val builder = MultiCheckinBuilder(user)
        val types = mutableSetOf<String>()
        for ((data, row) in rows) {
            // A decimal comma is accepted: " 5,6 " becomes "5.6" and then 5.6. Empty or unparsable
            // text gives null.
            val value = row.itemValue.text.toString().trim().replace(',', '.').toDoubleOrNull()
            if (value == null) {
                if (data.required) {
                    row.itemValue.requestFocus()
                    return
                }
                continue
            }
            // Glucose is divided by the profile's factor for one mg/dL. For example, if 1 mg/dL
            // converts to 0.5 in the profile's unit, a typed 6 is stored as 12.
            val stored = if (data.checkinType == "glucose") toMgdl(value, user) else value
            // The set makes sure each check-in type is added to the builder only once, even when
            // several rows share the type.
            if (types.add(data.checkinType)) builder.add(data.checkinType)
            builder.setSpecificValueForType(data.checkinType, data.valueType, stored)
        }
        // All check-ins saved by this tap share one group id, which links them as one
        // multi-check-in.
        val groupId = builder.orCreateAndSetGroupId
        // Builders that never received a value are not completed, so they are skipped.
        builder.builders.filter { it.isCompleted }.forEach {
            val checkIn = it.build()
            checkIn.groupRemoteId = groupId
            CheckinSyncServiceAPI.insertCheckin(this, checkIn)
        }
        finish()
    }

    /** Glucose is typed in the profile's unit and stored in mg/dL. */
    private fun toMgdl(value: Double, user: UserProfile): Double =
        value / GlucoseConverter.convertFromServerValue(1.0, user)

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        @JvmStatic
        fun start(context: Context, type: String) {
            // onCreate reads the type back under the same key.
            context.startActivity(Intent(context, AddMultiCheckinActivity::class.java).putExtra(TYPE_KEY, type))
        }
    }
}
