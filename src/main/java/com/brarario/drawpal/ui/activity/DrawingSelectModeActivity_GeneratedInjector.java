/*
 * Declares the method that injects dependencies into a DrawingSelectModeActivity instance.
 */
package com.brarario.drawpal.ui.activity;

public interface DrawingSelectModeActivity_GeneratedInjector {
  void injectDrawingSelectModeActivity(DrawingSelectModeActivity drawingSelectModeActivity);
}
