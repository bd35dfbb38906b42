/*
 * Lets a MyApp instance receive its dependencies; SingletonC implements this interface.
 */
package com.brarario.drawpal;

public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp MyApp);
}
