/*
 * Single click callback whose only argument is a type string.
 */
package com.brarario.drawpal.ui.interfaces

interface OnboardingListener {
    fun onClick(type: String)
}
