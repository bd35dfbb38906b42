/*
 * Routes view model emissions into DrawViewActivity: four flows feed observe handlers, and
 * deviceId is stored directly.
 */
package com.brarario.drawpal.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts one collector per view model flow in [scope].
 */
fun DrawViewActivity.observeFlows(scope: CoroutineScope){
    // Each flow gets its own coroutine because collect suspends until its flow ends, so sequential
    // collects would block the later ones.
    scope.launch {
        drawViewModel.colorsFlow.collect {
            observeColors(it)
        }
    }
    scope.launch {
        mainViewModel.deviceId.collect{
            deviceId = it
        }
    }
    scope.launch {
        drawViewModel.shapeStateFlow.collect {
            observeShapeState(it)
        }
    }
    scope.launch {
        drawViewModel.bitmapShape.collect {
            observeBitmapShape(it)
        }
    }
    scope.launch {
        drawViewModel.saveProject.collect {
            observeFileSave(it)
        }
    }
}
