package com.brarario.drawpal.data.entity

 /**
  * Every field has a default, so a draft can be created empty and filled in afterwards.
  */
 class DraftEntity() {
    var id: Long = 0

    var isSelect: Boolean = false

    var name: String = ""

    var createTime = ""

    var path = ""
}
