package com.tuya.smart.bizbundle.cloud_storage;

/**
 * The cloud storage business bundle, as the optimus SDK looks it up.
 */
public interface ICloud_Storage {
}
