package com.callaro.gppwebview

/** Custom Tab result: the result text and its code (the callback URI or a message). */
interface WebViewComplete {
    fun webViewCompleteReceived(result: String, code: String)
}
