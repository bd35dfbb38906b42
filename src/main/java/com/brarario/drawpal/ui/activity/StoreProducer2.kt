/*
 * Supplies the activity's ViewModelStore on each invocation, scoping any retrieved view models to
 * that activity.
 */
package com.brarario.drawpal.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProducer2(private val activity:ComponentActivity):Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
