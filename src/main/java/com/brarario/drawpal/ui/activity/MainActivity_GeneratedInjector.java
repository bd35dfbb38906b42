/*
 * Declares the method that injects dependencies into a MainActivity instance.
 */
package com.brarario.drawpal.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
