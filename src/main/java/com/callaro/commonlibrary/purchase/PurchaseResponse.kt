/*
 * Holds a response code and a message and serializes both into a two-field JSON object for callers
 * that pass results on as strings.
 */
package com.callaro.commonlibrary.purchase

import strings.StringTable

import org.json.JSONArray
import org.json.JSONObject

class PurchaseResponse(responseCode: Int, message: String) {
    var responseCode: Int = 0
    var message: String = ""

    /**
     * The constructor arguments overwrite the field defaults, so the 0 and "" defaults are never
     * observed after construction.
     */
    init {
        this.responseCode = responseCode;
        this.message = message;
    }

    /**
     * The message becomes JSON text, so toJsonString later embeds it as a quoted string rather
     * than as a nested array.
     */
    fun setJsonArray(jsonArray: JSONArray) {
        message = jsonArray.toString()
    }

    fun setJsonObject(jsonObject: JSONObject) {
        message = jsonObject.toString()
    }

    fun toJsonString(): String {
        return JSONObject().put(StringTable.a(7568), responseCode)
            .put(StringTable.a(7569), message)
            .toString()
    }

}
