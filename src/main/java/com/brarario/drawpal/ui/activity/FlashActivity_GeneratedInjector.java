/*
 * Declares the method that injects dependencies into a FlashActivity instance.
 */
package com.brarario.drawpal.ui.activity;

public interface FlashActivity_GeneratedInjector {
  void injectFlashActivity(FlashActivity flashActivity);
}
