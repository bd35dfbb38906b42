/*
 * Gives Gson the generic type of an UpdateBGResponse so it can be parsed.
 */
package com.brarario.drawpal.ui.activity

import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.data.entity.drawReponse.UpdateBGResponse

class DrawViewActivityUpdateBgRoomDataType : TypeToken<UpdateBGResponse>()
