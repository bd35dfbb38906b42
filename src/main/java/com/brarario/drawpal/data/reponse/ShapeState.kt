/*
 * Closed set of shape states: Default carries nothing, while Show, Edit and Finish each carry a
 * Shape.
 */
package com.brarario.drawpal.data.reponse

import com.brarario.drawpal.data.entity.Shape

sealed class ShapeState{

    object Default : ShapeState()
    data class Show(val shape: Shape) : ShapeState()
    data class Edit(val shape: Shape) : ShapeState()
    data class Finish(val shape: Shape) : ShapeState()
}
