/*
 * Declares the method that injects dependencies into a ConnectYourRoomActivity instance.
 */
package com.brarario.drawpal.ui.activity;

public interface ConnectYourRoomActivity_GeneratedInjector {
  void injectConnectYourRoomActivity(ConnectYourRoomActivity connectYourRoomActivity);
}
