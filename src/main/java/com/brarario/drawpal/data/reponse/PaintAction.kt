/*
 * Edit history request: undo, redo, or Default for neither.
 */
package com.brarario.drawpal.data.reponse

sealed class PaintAction {

    object Default : PaintAction()
    object Undo : PaintAction()
    object Redo : PaintAction()
}
