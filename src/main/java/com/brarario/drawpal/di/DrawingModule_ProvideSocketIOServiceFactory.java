/*
 * Supplies the SocketIOService from the module's provideSocketIOService, which takes no
 * dependencies. The static helper lets the provision run without a factory instance. A null
 * service throws a NullPointerException instead of being injected.
 */
package com.brarario.drawpal.di;

import com.brarario.drawpal.socketIO.SocketIOService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawingModule_ProvideSocketIOServiceFactory implements Factory<SocketIOService> {
  private final DrawingModule module;

  public DrawingModule_ProvideSocketIOServiceFactory(DrawingModule module) {
    this.module = module;
  }

  @Override
  public SocketIOService get() {
    // Nothing is cached here, so each get asks the module for a service again.
    return provideSocketIOService(module);
  }

  public static DrawingModule_ProvideSocketIOServiceFactory create(DrawingModule module) {
    return new DrawingModule_ProvideSocketIOServiceFactory(module);
  }

  public static SocketIOService provideSocketIOService(DrawingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocketIOService());
  }
}
