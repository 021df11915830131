package com.dravafen.repository;

/**
 * Repository 的R文件
 */
public final class R {

  private R(){}
}
