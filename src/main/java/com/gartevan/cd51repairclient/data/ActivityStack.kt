/*
 * Keeps one shared stack of activities that callers push and remove. finishOthers finishes every
 * tracked activity whose class differs from the given one, then forgets them all.
 */
package com.gartevan.cd51repairclient.data

import android.app.Activity
import java.util.Stack

class ActivityStack {

    private val activities = Stack<Activity>()

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishOthers(clazz: Class<*>) {
        for (activity in activities) {
            if (activity.componentName.className != clazz.name) {
                activity.finish()
            }
        }
        // The kept activity is cleared too, so it is no longer tracked until it is pushed again.
        activities.clear()
    }

    companion object {

        val instance = ActivityStack()
    }

}
