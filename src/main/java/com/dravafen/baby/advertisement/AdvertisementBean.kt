package com.dravafen.baby.advertisement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in the fragment's argument Bundle.
 */
@Parcelize
data class AdvertisementBean(
    val id: Int,
    val image: String,
    val type: Int,
    val url: String
) : Parcelable
