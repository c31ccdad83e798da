package com.tellalio.android.argus.insights

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry
import com.tellalio.android.argus.api.model.ICheckIn

/**
 * One point of the insights graph; the check-in is the entry's data, so a tap on the point can
 * open it.
 */
class InsightGraphItem(x: Float, y: Float, val icon: Drawable, val checkIn: ICheckIn) : Entry(x, y, checkIn)
