/*
 * Holds data-binding property ids; only the catch-all id _all, 0, exists.
 */
package com.brarario.drawpal;

public class BR {
  public static final int _all = 0;
}
