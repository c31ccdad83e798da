/*
 * Runs DBFlow queries and writes for user-made exercises stored in the CustomDBExercise table. The
 * interface lists the operations, and Default carries them out through the SQLite query builder
 * and the table's model adapter. Recent and favourite lookups build an AND group from a fixed
 * condition plus one name LIKE for each SEARCH filter. The general filtered selects go through
 * CustomDBExercisesFilterer, which is given this DAO. Usage logging reads a row by remote id and
 * writes it back with a higher count and a fresh timestamp.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise_Table
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercisesFilterer
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExerciseFilter
import com.raizlabs.android.dbflow.annotation.Collate
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import io.reactivex.Completable

interface CustomDBExerciseDAO {

    class Default : CustomDBExerciseDAO {
        override fun delete(exercise: CustomDBExercise) {
            FlowManager.getModelAdapter(CustomDBExercise::class.java).delete(exercise)
        }

        override fun recentExercisesByFilters(filters: List<ExerciseFilter>): List<CustomDBExercise> {
            // All conditions are ANDed. Filters of any category other than SEARCH are ignored. For
            // example, SEARCH filters "press" and "bench" both have to match, as "%press%" and
            // "%bench%".
            return OperatorGroup.clause().apply {
                // A lastLogTimestamp of 0 marks an exercise that has never been logged, so such
                // exercises are left out.
                and(Operator.op<Long>(CustomDBExercise_Table.lastLogTimestamp.nameAlias).notEq(0L))
                filters.forEach { filter ->
                    if(filter.category == "SEARCH") {
                        val namePartWrapped = "%"+ filter.name + "%"
                        and(Operator.op<String>(CustomDBExercise_Table.name.nameAlias).like(namePartWrapped))
                    }
                }
            }.let { operators ->
                SQLite.select()
                        .from(CustomDBExercise::class)
                        .where(operators)
                        .orderBy(OrderBy.fromProperty(CustomDBExercise_Table.lastLogTimestamp).descending())
                        .limit(10)
                        .queryList()
            }
        }

        override fun logExerciseUsage(exerciseRemoteId: String): Completable {
            // Nothing runs until the Completable is subscribed. An unknown remote id completes
            // without writing anything.
            return Completable.fromAction {
                val customExercise = selectByRemoteId(exerciseRemoteId)
                customExercise?.let{
                    // The count and timestamp are changed on the loaded object, and update then
                    // writes the whole row back.
                    it.logCount++
                    it.lastLogTimestamp = System.currentTimeMillis()
                    update(it)
                }
            }
        }

        override fun favouriteExercisesByFilters(filters: List<ExerciseFilter>): List<CustomDBExercise> {
            return OperatorGroup.clause().apply {
                // Unlike the recent lookup, this one has no row limit and is ordered by the
                // timestamp column, newest first.
                and(Operator.op<Boolean>(CustomDBExercise_Table.isFavourite.nameAlias).eq(true))
                filters.forEach { filter ->
                    if(filter.category == "SEARCH") {
                        val namePartWrapped = "%"+ filter.name + "%"
                        and(Operator.op<String>(CustomDBExercise_Table.name.nameAlias).like(namePartWrapped))
                    }
                }
            }.let { operators ->
                SQLite.select()
                        .from(CustomDBExercise::class)
                        .where(operators)
                        .orderBy(OrderBy.fromProperty(CustomDBExercise_Table.timestamp).descending())
                        .queryList()
            }
        }

        override fun update(exercise: CustomDBExercise) {
            FlowManager.getModelAdapter(CustomDBExercise::class.java).update(exercise)
        }

        override fun clear() {
            // Rows are deleted first, then the adapter's model cache is cleared, so cached
            // instances of the deleted rows are not handed out by later queries.
            Delete.table(CustomDBExercise::class.java)
            FlowManager.getModelAdapter(CustomDBExercise::class.java).modelCache.clear()
        }

        override fun insert(exercise: CustomDBExercise) {
            FlowManager.getModelAdapter(CustomDBExercise::class.java).insert(exercise)
        }

        override fun insertAll(exercises: List<CustomDBExercise>): List<CustomDBExercise> {
            FlowManager.getModelAdapter(CustomDBExercise::class.java).let{
                it.insertAll(exercises)
            }
            // Returns the same list object that was passed in, after the adapter has inserted it.
            return exercises
        }

        override fun selectExercisesByFilters(filters: List<ExerciseFilter>): List<CustomDBExercise> {
            // The filterer is given this DAO. The overload below also passes amount, to bound the
            // result.
            return CustomDBExercisesFilterer(this).filter(filters)
        }

        override fun selectExercisesByFilters(filters: List<ExerciseFilter>, amount: Int):  List<CustomDBExercise> {
            return CustomDBExercisesFilterer(this, amount).filter(filters)
        }

        override fun selectAllOrderByName(): List<CustomDBExercise> {
            return createSelectAllOrderByName().queryList()
        }

        override fun selectAllOrderByName(amount: Int): List<CustomDBExercise> {
            return createSelectAllOrderByName().limit(amount).queryList()
        }

        override fun selectAllOrderByTimestamp(): List<CustomDBExercise> {
            return createSelectAllOrderByTimestamp().queryList()
        }

        override fun selectAllOrderByTimestamp(amount: Int): List<CustomDBExercise> {
            return createSelectAllOrderByTimestamp().limit(amount).queryList()
        }

        /**
         * Shared by both timestamp overloads; the amount variant only adds a limit to this query.
         */
        private fun createSelectAllOrderByTimestamp(): Where<CustomDBExercise> {
            return SQLite.select()
                    .from(CustomDBExercise::class)
                    .orderBy(OrderBy.fromProperty(CustomDBExercise_Table.timestamp).descending())
        }

        private fun createSelectAllOrderByName(): Where<CustomDBExercise> {
            return SQLite.select()
                    .from(CustomDBExercise::class)
                    .orderBy(OrderBy.fromProperty(CustomDBExercise_Table.name).collate(Collate.NOCASE).ascending())
        }

        override fun createNameContainsOperator(name: String): SQLOperator{
            // For example, "curl" becomes "%curl%", which matches the text anywhere in the name.
            // Any % or _ in the input also acts as a wildcard.
            val namePartWrapped = "%$name%"
            return Operator.op<String>(CustomDBExercise_Table.name.nameAlias).like(namePartWrapped)
        }

        override fun selectByRemoteId(remoteId: String): CustomDBExercise? {
            val where = Operator.op<String>(CustomDBExercise_Table.remoteId.nameAlias).eq(remoteId)
            // If no row matches, querySingle returns null; callers such as logExerciseUsage rely
            // on that.
            return SQLite.select().from(CustomDBExercise::class).where(where).querySingle()
        }

        override fun select(operatorGroup: OperatorGroup): List<CustomDBExercise> {
            return createSelectAll(operatorGroup).queryList()
        }

        override fun select(operatorGroup: OperatorGroup, amount: Int): List<CustomDBExercise> {
            return createSelectAll(operatorGroup).limit(amount).queryList()
        }

        private fun createSelectAll(operatorGroup: OperatorGroup): Where<CustomDBExercise> {
            // The whole group becomes the WHERE clause. Both select overloads build on this query,
            // and the amount variant adds a limit.
            return SQLite.select().from(CustomDBExercise::class)
                    .where(operatorGroup)
        }

        override fun selectById(id: Long): CustomDBExercise? {
            return SQLite.select()
                    .from(CustomDBExercise::class)
                    .where(CustomDBExercise_Table.id.eq(id))
                    .querySingle()
        }
    }


    fun delete(exercise: CustomDBExercise)

    fun update(exercise: CustomDBExercise)

    fun clear()

    fun insert(exercise: CustomDBExercise)

    fun insertAll(exercises: List<CustomDBExercise>): List<CustomDBExercise>

    fun selectById(id: Long): CustomDBExercise?

    fun selectExercisesByFilters(filters: List<ExerciseFilter>): List<CustomDBExercise>

    fun selectExercisesByFilters(filters: List<ExerciseFilter>, amount: Int): List<CustomDBExercise>

    fun selectAllOrderByName(): List<CustomDBExercise>

    fun selectAllOrderByName(amount: Int): List<CustomDBExercise>

    fun selectAllOrderByTimestamp(): List<CustomDBExercise>

    fun selectAllOrderByTimestamp(amount: Int): List<CustomDBExercise>

    fun select(operatorGroup: OperatorGroup): List<CustomDBExercise>

    fun select(operatorGroup: OperatorGroup, amount: Int): List<CustomDBExercise>


    fun createNameContainsOperator(name: String): SQLOperator

    fun selectByRemoteId(remoteId: String): CustomDBExercise?


    fun recentExercisesByFilters(filters: List<ExerciseFilter>): List<CustomDBExercise>

    fun logExerciseUsage(exerciseRemoteId: String): Completable


    fun favouriteExercisesByFilters(filters: List<ExerciseFilter>): List<CustomDBExercise>


}
