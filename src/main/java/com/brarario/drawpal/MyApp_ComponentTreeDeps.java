/*
 * Empty final marker class; it declares no members and holds no state.
 */
package com.brarario.drawpal;

public final class MyApp_ComponentTreeDeps {}
