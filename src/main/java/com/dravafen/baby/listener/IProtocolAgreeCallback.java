/*
 * Reports one of two answers to a protocol: agree through onAgree, or decline through onDegree.
 */
package com.dravafen.baby.listener;

public interface IProtocolAgreeCallback {

    void onAgree();

    void onDegree();

}
