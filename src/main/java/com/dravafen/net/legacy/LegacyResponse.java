/*
 * Wraps one response string, set at construction and returned unchanged by the getter.
 */
package com.dravafen.net.legacy;

public class LegacyResponse {

  private String realResponse;

  public LegacyResponse(String realResponse) {
    this.realResponse = realResponse;
  }

  public String getRealResponse() {
    return realResponse;
  }
}
