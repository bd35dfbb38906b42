package com.brarario.drawpal.ui.dialog;

/**
 * Entry point that lets the component inject a BottomMenuDialog's fields.
 */
public interface BottomMenuDialog_GeneratedInjector {
  void injectBottomMenuDialog(BottomMenuDialog bottomMenuDialog);
}
