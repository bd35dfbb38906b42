/*
 * Empty common ViewModel parent that adds no state or behavior.
 */
package com.brarario.drawpal.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel: ViewModel()
