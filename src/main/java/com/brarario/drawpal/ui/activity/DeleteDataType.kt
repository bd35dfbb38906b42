/*
 * Gson TypeToken subclass that keeps the DeleteStroke type available for deserialization.
 */
package com.brarario.drawpal.ui.activity

import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.data.entity.drawReponse.DeleteStroke

class DeleteDataType : TypeToken<DeleteStroke>()
