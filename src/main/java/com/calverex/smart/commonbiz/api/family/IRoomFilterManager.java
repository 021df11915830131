package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

/**
 * Picks the rooms of a family that the app shows.
 */
public interface IRoomFilterManager {

    List<RoomBean> roomFilterMap(List<RoomBean> rooms);
}
