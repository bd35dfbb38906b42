/*
 * Gson TypeToken subclass that keeps the DrawingResponse type available for deserialization.
 */
package com.brarario.drawpal.ui.activity

import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.data.entity.drawReponse.DrawingResponse

class DrawRoomDataType : TypeToken<DrawingResponse>()
