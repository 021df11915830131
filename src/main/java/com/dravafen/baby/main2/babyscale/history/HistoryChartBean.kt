package com.dravafen.baby.main2.babyscale.history

/**
 * Description:成长记录数据统计图
 */
data class HistoryChartBean(
    val code: Int,
    val data: List<ChartBenData>,
    val msg: String
)
