/*
 * BindsModule and KeyModule must agree on the MainViewModel class key: the first maps it to the
 * injected view model, the second adds it to the key set.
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
 * Binds MainViewModel into the view-model map that HiltViewModelFactory reads, and lists its key.
 */
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}
  @Module
  public abstract static class BindsModule {
    private BindsModule() {}
    @Binds @IntoMap @LazyClassKey(MainViewModel.class) @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }
  @Module
  public static final class KeyModule {
    private KeyModule() {}
    @Provides @IntoMap @LazyClassKey(MainViewModel.class) @HiltViewModelMap.KeySet
    public static boolean provide() { return true; }
  }
}
