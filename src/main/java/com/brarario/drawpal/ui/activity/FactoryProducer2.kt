/*
 * Hands back the activity's default view model factory on every call, wherever a factory-producing
 * function is expected.
 */
package com.brarario.drawpal.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryProducer2(private val activity:ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
