/*
 * Builds the DrawingDatabase by taking a Context from its provider and passing it to the module's
 * provideDatabase. The static provideDatabase helper runs the same step without a factory
 * instance. Both paths reject a null database with a NullPointerException.
 */
package com.brarario.drawpal.di;

import android.content.Context;

import com.brarario.drawpal.data.database.DrawingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawingModule_ProvideDatabaseFactory implements Factory<DrawingDatabase> {
  private final DrawingModule module;

  private final Provider<Context> appContextProvider;

  public DrawingModule_ProvideDatabaseFactory(DrawingModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DrawingDatabase get() {
    // No instance is cached here, so every get reaches the module's provideDatabase again with a
    // freshly fetched Context.
    return provideDatabase(module, appContextProvider.get());
  }

  public static DrawingModule_ProvideDatabaseFactory create(DrawingModule module,
      Provider<Context> appContextProvider) {
    return new DrawingModule_ProvideDatabaseFactory(module, appContextProvider);
  }

  public static DrawingDatabase provideDatabase(DrawingModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(appContext));
  }
}
