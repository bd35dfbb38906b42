/*
 * Returns the data URL string from the module's provideDataUrl on each get, with no dependencies.
 * A null from the module throws a NullPointerException rather than being injected.
 */
package com.brarario.drawpal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawingModule_ProvideDataUrlFactory implements Factory<String> {
  private final DrawingModule module;

  public DrawingModule_ProvideDataUrlFactory(DrawingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDataUrl(module);
  }

  public static DrawingModule_ProvideDataUrlFactory create(DrawingModule module) {
    return new DrawingModule_ProvideDataUrlFactory(module);
  }

  public static String provideDataUrl(DrawingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataUrl());
  }
}
