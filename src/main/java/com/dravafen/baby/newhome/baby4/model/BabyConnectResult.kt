package com.dravafen.baby.newhome.baby4.model

/**
 * Connection states a baby device card shows (0 connecting, 1 connected).
 */
object BabyConnectResult {
    const val CONNECT_FAILURE = -1
}
