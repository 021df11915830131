// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3.persist;

/** Keeps in-flight messages in memory. */
public class MemoryPersistence {
}
