package com.wx.scan.fingertip.bean

// Named only as LiveData types by MainViewModelSupZJ.
class SupChannelResponse

class SupFloatResponse

class SupGetMineAResponse

class SupUseDayBean

class SupYhBean
