/*
 * Declares the method that injects dependencies into a DrawViewActivity instance.
 */
package com.brarario.drawpal.ui.activity;

public interface DrawViewActivity_GeneratedInjector {
  void injectDrawViewActivity(DrawViewActivity drawViewActivity);
}
