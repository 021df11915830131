package com.dravafen.baby.newhome.notices

/**
 * Keys of the media info map that a camera/device message of the IoT cloud carries; NoticePresenter
 * copies these values into the stored notice.
 */
object TuyaMessageBeanMediaInfoField {
    const val MSG_SRC_ID = "msgSrcId"
    const val CONTENT = "content"
    const val DEV_ID = "devId"
    const val GW_ID = "gwId"
    const val ALARM_TYPE = "alarmType"
    const val ALARM_NAME = "alarmName"
    const val PIC = "pic"
    const val EVENT_ID = "eventId"
    const val TIME_PLAY = "timePlay"
    const val IS_JUMP = "isJump"
    const val SUBTYPE = "subtype"
    const val IOT_CLASS = "iotClass"
    const val EXTEND = "extend"
    const val BABY_ID = "babyId"
}
