/*
 * Holds the breathing data points for one device id, starting empty.
 */
package com.dravafen.baby.newhome.baby4.bean

import com.dravafen.baby.widget.datachart.BaseDataPointEntry

class BabyRealDataBean(var devId: String){

    /** 呼吸数据 **/
    var breathingDataList: MutableList<BaseDataPointEntry> = mutableListOf()
}
