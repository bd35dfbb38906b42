/*
 * Returns the base URL string from the module's provideBaseUrl on each get, with no dependencies.
 * A null from the module throws a NullPointerException rather than being injected.
 */
package com.brarario.drawpal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawingModule_ProvideBaseUrlFactory implements Factory<String> {
  private final DrawingModule module;

  public DrawingModule_ProvideBaseUrlFactory(DrawingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static DrawingModule_ProvideBaseUrlFactory create(DrawingModule module) {
    return new DrawingModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(DrawingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
