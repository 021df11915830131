/*
 * Pairs a list of face records with the date string they are grouped under.
 */
package com.calverex.smart.ipc.recognition.bean

data class FaceDetailCatalogBean(
    var beanList: List<FaceRecordAllBean>,
    var date: String
)
