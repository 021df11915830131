/*
 * Holds one device's live chart data: heart-rate and blood-oxygen point lists, each starting as an
 * empty list.
 */
package com.dravafen.baby.newhome.sock.bean

import com.dravafen.baby.widget.datachart.BaseDataPointEntry

class SockRealDataBean (var devId:String) {

    /**实时心率数据图表集合*/
    var heartRateList : List<BaseDataPointEntry> = ArrayList<BaseDataPointEntry>()

    /**实时血氧数据图表集合*/
    var bloodOxygenList : List<BaseDataPointEntry> = ArrayList<BaseDataPointEntry>()



}
