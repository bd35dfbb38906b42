package com.brarario.drawpal.photoeditor.event

import com.brarario.drawpal.photoeditor.view.DrawingView

/**
 * Reports the DrawingView's strokes: onStartDrawing on touch-down, onStopDrawing and onViewAdd
 * when a stroke ends, onViewAdd after a redo or a replayed stroke, onViewRemoved after an undo.
 */
interface BrushViewChangeListener {
    fun onViewAdd(drawingView: DrawingView)

    fun onViewRemoved(drawingView: DrawingView)

    fun onStartDrawing()

    fun onStopDrawing()
}
