package com.brarario.drawpal;

/**
 * Empty class that triggers data binding code generation.
 */
public class DataBindingTriggerClass {
}
