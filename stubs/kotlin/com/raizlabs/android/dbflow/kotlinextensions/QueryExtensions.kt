// Stand-in for DBFlow 4 kotlinextensions (com.raizlabs.android.dbflow.kotlinextensions), a small local
// replacement: no registry serves DBFlow. Infix forms of the query builder calls.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import kotlin.reflect.KClass

val select: Select
    get() = SQLite.select()

infix fun <T : Any> Select.from(table: KClass<T>): From<T> = from(table.java)

inline fun <reified T : Any> Select.from(): From<T> = from(T::class.java)

infix fun <T : Any> From<T>.where(condition: SQLOperator): Where<T> = where(condition)

infix fun <T : Any> From<T>.orderBy(orderBy: OrderBy): Where<T> = orderBy(orderBy)

infix fun <T : Any> Where<T>.and(condition: SQLOperator): Where<T> = and(condition)

infix fun <T : Any> Where<T>.or(condition: SQLOperator): Where<T> = or(condition)

infix fun <T : Any> Where<T>.limit(count: Int): Where<T> = limit(count)

infix fun <T : Any> Operator<T>.and(condition: SQLOperator): OperatorGroup = OperatorGroup.clause(this).and(condition)

infix fun <T : Any> Operator<T>.or(condition: SQLOperator): OperatorGroup = OperatorGroup.clause(this).or(condition)
