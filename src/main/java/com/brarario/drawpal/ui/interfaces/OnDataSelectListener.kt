/*
 * Callback receiving a selected BackgroundRoom item and the DataType it was chosen under.
 */
package com.brarario.drawpal.ui.interfaces

import com.brarario.drawpal.data.entity.BackgroundRoom
import com.brarario.drawpal.data.entity.DataType

interface OnDataSelectListener {
    fun onSelectItem(dataImageItem: BackgroundRoom, dataType: DataType)
}
