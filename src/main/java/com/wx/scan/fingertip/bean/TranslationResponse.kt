package com.wx.scan.fingertip.bean

/** Source and target language and the source and translated text that the server read. */
data class TranslationResponse(
    val from: String? = null,
    val to: String? = null,
    val sumSrc: String? = null,
    val sumDst: String? = null
)
