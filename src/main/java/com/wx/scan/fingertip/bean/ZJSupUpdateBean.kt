/*
 * Reply data of getUpdate; absent fields stay 0 and null.
 */
package com.wx.scan.fingertip.bean

class ZJSupUpdateBean {
    var status: Int = 0
    var configValue: String? = null
}
