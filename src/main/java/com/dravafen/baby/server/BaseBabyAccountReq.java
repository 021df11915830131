package com.dravafen.baby.server;

/**
 * The account requests of the baby product, between the clip account requests and AccountReq.
 */
public class BaseBabyAccountReq extends BaseClipAccountReq {
}
