/*
 * Three states a load can be in: succeeded, failed, or in progress.
 */
package com.brarario.drawpal.ui.adapter.ads

enum class LoadState {
    SUCCESS,
    ERROR,
    LOADING
}
