/*
 * Declares the method that injects dependencies into a GroupActivity instance.
 */
package com.brarario.drawpal.ui.activity;

public interface GroupActivity_GeneratedInjector {
  void injectGroupActivity(GroupActivity groupActivity);
}
