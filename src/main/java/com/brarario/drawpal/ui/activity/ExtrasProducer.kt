/*
 * Supplies the CreationExtras used when a view model is created.
 */
package com.brarario.drawpal.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity:ComponentActivity):Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Only a null producer falls back to the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
