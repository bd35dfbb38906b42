package com.brarario.drawpal.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras for the activity's view models, falling back to
 * the activity's default extras when no producer is given or it returns null.
 */
class DrawViewActivityDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The elvis applies only when no producer is given; a supplied producer's result is always
        // used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
