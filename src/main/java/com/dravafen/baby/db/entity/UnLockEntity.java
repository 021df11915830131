package com.dravafen.baby.db.entity;

/**
 * One door lock that the account may unlock, as AbstractAccountListener.onTTLockResult passes
 * them on.
 */
public class UnLockEntity {
}
