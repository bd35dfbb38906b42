/*
 * Declares the method that injects dependencies into a SocketIOService instance.
 */
package com.brarario.drawpal.socketIO;

public interface SocketIOService_GeneratedInjector {
  void injectSocketIOService(SocketIOService socketIOService);
}
