package com.tellalio.android.argus.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair
import java.lang.ref.WeakReference

/**
 * Accepts any [Observer] and notifies it
 * on the looper(thread) it was added with.
 * Observers are held as WeakReference
 * so the garbage collector can collect them; collected observers are dropped
 * from the set on the next notification.
 */
class LooperAwareObservable<T> {

    // LinkedHashSet is used to provide callbacks order
    // and handle situation when observer was added twice
    private val observers = LinkedHashSet<ObserverHandlerPair<T>>()

    /**
     * Adds an observer to the set of observers for this object, provided
     * that it is not the same as some observer already in the set.
     * Notifications will be sent on specified looper, or on the current
     * thread's looper (falling back to the main looper) when none is given.
     *
     * @param observer an observer to be added.
     */
    fun addObserver(observer: Observer<T>, looper: Looper?) {
        // Falls back from the given looper to the calling thread's looper, then to the main
        // looper, so threads without a looper still get notified.
        val realLooper = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        val handler = NotifyingHandler<T>(realLooper)
        val observerHandlerPair = ObserverHandlerPair(observer, handler)
        synchronized(this) {
            // Equality compares only observers, so re-adding an observer with a different looper
            // keeps the first looper.
            if (!observers.contains(observerHandlerPair)) {
                observers.add(observerHandlerPair)
            }
        }
    }

    /**
     * Returns the number of observers of this Observable object.
     *
     * @return the number of observers of this object.
     */
    fun countObservers(): Int {
        return observers.size
    }

    /**
     * Deletes an observer from the set of observers of this object.
     *
     * @param observer the observer to be deleted.
     */
    @Synchronized
    fun deleteObserver(observer: Observer<T>) {
        // A null handler is enough for lookup because equals and hashCode ignore the handler.
        val observerHandlerPair = ObserverHandlerPair(observer, null)
        observers.remove(observerHandlerPair)
    }

    /**
     * Clears the observer list so that this object no longer has any observers.
     */
    @Synchronized
    fun deleteObservers() {
        observers.clear()
    }

    /**
     * Notifies each observer of this object in the order
     * in which they were added. Observers whose looper is the current one are
     * called directly; the others are notified through their handler's thread.
     */
    fun notifyObservers(data: T) {
        // The set is copied under the lock and callbacks run outside it, so an observer may add or
        // delete observers from inside update. Entries whose observer was collected are removed
        // while copying.
        synchronized(this) {
            val observersCopy: List<Pair<Observer<T>, NotifyingHandler<T>>>? = when {
                observers.size > 0 -> {
                    val size = observers.size
                    val list = ArrayList<Pair<Observer<T>, NotifyingHandler<T>>>(size)
                    val iterator = observers.iterator()
                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        val target = pair.observer
                        val handler = pair.notifyingHandler
                        if (target != null && handler != null) {
                            list.add(Pair(target, handler))
                        } else {
                            iterator.remove()
                        }
                    }
                    list
                }
                else -> null
            }

            observersCopy
        }?.forEach {
            try {
                val observer = it.first
                val handler = it.second
                // Observers on the current looper are called synchronously. Others get a message
                // posted to their handler.
                if (handler.looper == Looper.myLooper()) {
                    observer.update(this, data)
                } else {
                    handler.notifyObserver(Triplet(this@LooperAwareObservable, observer, data))
                }
            } catch (e: Throwable) {
                Log.e(LOG_TAG, "Could not inform observer!", e)
            }

        }
    }

    private class ObserverHandlerPair<T>(
            observer: Observer<T>, val notifyingHandler: NotifyingHandler<T>?
    ) {
        private val weakObserver = WeakReference(observer)

        /**
         * The hash is cached so the entry keeps the same bucket after its observer is collected.
         */
        private val hashCode = observer.hashCode()

        /**
         * Captured up front because the observer may already be gone when the warning is logged.
         */
        private var observerDebugInfo: String = observer.toString()

        val observer: Observer<T>?
            get() = weakObserver.get().also { result ->
                if (result == null) {
                    val message = String.format("Observer %s has been garbage collected and will no longer receive notifications", observerDebugInfo)
                    Log.w(LOG_TAG, message)
                    observerDebugInfo = ""
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            // Accepts a bare Observer as well as another pair, so lookups can pass either.
            val otherObserver = when (other) {
                is Observer<*> -> other
                is ObserverHandlerPair<*> -> other.observer
                else -> return false
            }

            // Two entries whose observers were both collected compare equal.
            return observer?.equals(otherObserver) ?: (otherObserver == null)
        }

        override fun hashCode(): Int {
            return hashCode
        }
    }

    private class NotifyingHandler<T>(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // 0 is the only message type notifyObserver sends.
            if (msg.what == 0) {
                @Suppress("UNCHECKED_CAST")
                val triplet = msg.obj as Triplet<LooperAwareObservable<T>, Observer<T>, T>
                // Runs on this handler's looper thread.
                triplet.second.update(triplet.first, triplet.third)
            }
        }

        fun notifyObserver(observerDataPair: Triplet<LooperAwareObservable<T>, Observer<T>, T>) {
            sendMessage(obtainMessage(0, observerDataPair))
        }
    }

    companion object {
        private const val LOG_TAG = "LooperAwareObservable"
    }
}
