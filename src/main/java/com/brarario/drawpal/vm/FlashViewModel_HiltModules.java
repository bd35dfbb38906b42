/*
 * FlashViewModel enters Hilt's view-model map through BindsModule, and KeyModule adds a true entry
 * under the same class key so the key set lists it.
 */
package com.brarario.drawpal.vm;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Binds FlashViewModel into the view-model map that HiltViewModelFactory reads, and lists its key.
 */
public final class FlashViewModel_HiltModules {
  private FlashViewModel_HiltModules() {}
  @Module
  public abstract static class BindsModule {
    private BindsModule() {}
    /**
     * Dagger implements this binding itself; no instance of the abstract module is ever created,
     * hence the private constructor.
     */
    @Binds @IntoMap @LazyClassKey(FlashViewModel.class) @HiltViewModelMap
    public abstract ViewModel binds(FlashViewModel vm);
  }
  @Module
  public static final class KeyModule {
    private KeyModule() {}
    @Provides @IntoMap @LazyClassKey(FlashViewModel.class) @HiltViewModelMap.KeySet
    public static boolean provide() { return true; }
  }
}
