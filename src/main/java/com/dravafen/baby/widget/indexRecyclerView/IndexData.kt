package com.dravafen.baby.widget.indexRecyclerView

/**
 * One row of an indexed list: the time it is filed under in the index bar, and the row's data.
 */
data class IndexData<T>(val timestamp: Long, val data: T)
