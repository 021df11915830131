// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.matter.activator;

/** What a Matter device's setup code holds; the scan keys a found device by its discriminator. */
public class SetupPayload {
    public Discriminator discriminator;

    public static class Discriminator {
        public int value;
    }
}
