package com.brarario.drawpal.photoeditor.shape

/**
 * Which end of a LineShape carries an arrow head: START is the touch-down point, END the point
 * where the finger lifts.
 */
enum class ArrowPointerLocation {
    START,
    END,
    BOTH
}
