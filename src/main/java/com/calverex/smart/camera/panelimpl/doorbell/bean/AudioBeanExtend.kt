/*
 * Copies a show-layer AudioBean into the panel API AudioBean field by field, taking the encryption
 * object's key.
 */
package com.calverex.smart.camera.panelimpl.doorbell.bean

import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean

fun com.calverex.smart.camera.audiomanager.show.bean.AudioBean.transform(): AudioBean {
    val bean = AudioBean()
    bean.duration = duration
    bean.encryption = encryption?.key
    bean.size = size
    bean.preset = isPreset
    bean.name = name
    bean.id = id
    bean.url=url
    return bean
}
