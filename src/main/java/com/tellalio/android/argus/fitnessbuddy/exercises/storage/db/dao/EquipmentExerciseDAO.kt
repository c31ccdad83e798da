/*
 * Reads and writes the join table that links exercises to equipment. It can select the equipment
 * of one exercise, bulk-insert links through the DBFlow model adapter, or delete every link.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment_Exercise_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.SQLite

interface EquipmentExerciseDAO {


    class Default() :EquipmentExerciseDAO{

        override fun selectEquipment(exerciseId: Long) : List<Equipment>{
            // Only the equipment_value column is selected, so each returned row carries just its
            // equipment. The rows are then mapped to that value. An exercise with no links gives
            // an empty list.
            return SQLite.select(Equipment_Exercise_Table.equipment_value)
                .from(Equipment_Exercise::class.java)
                .where(Equipment_Exercise_Table.exercise_id.eq(exerciseId))
                .queryList()
                .map{
                    it.equipment
                }
        }

        override fun insertAll(equipmentExercises: List<Equipment_Exercise>){
            FlowManager.getModelAdapter(Equipment_Exercise::class.java).insertAll(equipmentExercises)
        }

        override fun clear(){
            // Deletes every row in the join table. No model cache is cleared here, unlike
            // CustomDBExerciseDAO.clear.
            Delete.table(Equipment_Exercise::class.java)
        }
    }

    fun selectEquipment(exerciseId: Long) : List<Equipment>

    fun insertAll(equipmentExercises: List<Equipment_Exercise>)

    fun clear()

}
