/*
 * Empty marker event with no payload; its type alone is the signal.
 */
package com.dravafen.baby.event;

public class ThermometerRecordRefreshEvent {
}
