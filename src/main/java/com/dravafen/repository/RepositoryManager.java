/*
 * Lazy singleton with no state: the nested holder class creates the single instance on the first
 * getInstance call.
 */
package com.dravafen.repository;

/**
 * 仓库管理类
 *
 */
public class RepositoryManager {

  private RepositoryManager(){}

  private static class Holder{
    private static final RepositoryManager instance=new RepositoryManager();
  }

  public static RepositoryManager getInstance(){
    return Holder.instance;
  }
}
