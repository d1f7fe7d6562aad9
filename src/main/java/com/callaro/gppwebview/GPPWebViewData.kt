/*
 * Parses a JSON string into one settings object for a web view: URL, title, user agent, a list of
 * schemes, four margins, three flags, a rotation value and a background color.
 */
package com.callaro.gppwebview

import strings.StringTable
import org.json.JSONObject

/**
 * 데이터 모델
 **/
data class GPPWebViewData(
        val url: String,
        val title: String,
        val userAgent: String,
        val schemes: Array<String>,
        val marginTop: Int,
        val marginBottom: Int,
        val marginLeft: Int,
        val marginRight: Int,
        val zoom: Boolean,
        val canGoBack: Boolean,
        val openLinkOutBrowser: Boolean,
        val rotation: Int,
        val backgroundColor: Int,
) {

    companion object {
        /**
         * Every field is read with JSONObject's opt accessors, so a missing key gives a default
         * rather than an exception: an empty string, 0 or false. Text that is not valid JSON still
         * throws JSONException from the JSONObject constructor.
         */
        fun deserializeJson(json: String): GPPWebViewData {
            val inputJson = JSONObject(json)
            val url = inputJson.optString(StringTable.a(5084))
            val title = inputJson.optString(StringTable.a(5086))
            val userAgent = inputJson.optString(StringTable.a(5088))
            val array = inputJson.optJSONArray(StringTable.a(5090))
            // An absent or non-array value gives an empty array. Each element is read with
            // optString, so a number such as 3 becomes "3".
            val schemes = if (array != null) {
                Array(array.length()) { index ->
                    array.optString(index)
                }
            } else {
                emptyArray<String>()
            }
            val marginTop = inputJson.optInt(StringTable.a(5092))
            val marginBottom = inputJson.optInt(StringTable.a(5093))
            val marginLeft = inputJson.optInt(StringTable.a(5094))
            val marginRight = inputJson.optInt(StringTable.a(5095))
            val zoom = inputJson.optBoolean(StringTable.a(5096))
            val canGoBack = inputJson.optBoolean(StringTable.a(5097))
            val openLinkOutBrowser = inputJson.optBoolean(StringTable.a(5098))
            val rotation = inputJson.optInt(StringTable.a(5099))
            val backgroundColor = inputJson.optInt(StringTable.a(5100))

            // Arguments are positional, so their order must match the constructor's parameter
            // order. A new field needs both places updated.
            return GPPWebViewData(url, title, userAgent, schemes, marginTop, marginBottom, marginLeft, marginRight, zoom, canGoBack, openLinkOutBrowser,
                    rotation, backgroundColor)
        }
    }
}
