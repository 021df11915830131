/*
 * Contract for fetching and deleting a Firebase token.
 */
package com.dravafen.baby.protocol;

public interface IFirebaseTokeOpt {
    /**
     * 获取token
     */
    void tokenGet();

    /**
     * 删除token
     */
    void tokenDelete();
}
