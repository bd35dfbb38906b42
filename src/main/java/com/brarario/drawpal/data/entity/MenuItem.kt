/*
 * Menu entry that pairs a label and a resource id with a MenuType.
 */
package com.brarario.drawpal.data.entity

data class MenuItem(
    val name: String = "Shape",
    val resourceId: Int = 0,
    val typeMenu: MenuType = MenuType.MENU_BACKGROUND
)
