package com.dravafen.repository.db.manager;

import com.dravafen.repository.db.IDB;
import com.dravafen.repository.db.dao.IDAO;

import java.util.concurrent.Callable;

/**
 * DAO管理类
 *
 */
public interface IDAOManager {

  /**
   * 获取DAO层管理的所有DAO
   */
  Iterable<IDAO> getDAOs();

  /**
   * 根据类class，在DAO管理器中获取该类所对应的DAO，一般用于获取app自己实现的DAO，如果没有则从数据库接口获取
   * @param entityClass
   * @return
   */
  <T> IDAO<T> getDAO(Class<T> entityClass);


  /**
   * 设置数据库操作接口
   * @param db
   */
  void setDB(IDB db);


  /**
   * 获得数据库操作接口
   * @return 数据库操作接口
   */
  IDB getDB();


  /**
   * 在事务中执行一个任务
   * @param runnable 任务Runnable
   */
  void runInTx(Runnable runnable);

  /**
   * 在事务中执行一个任务
   * @param callable 任务Callable，有返回值
   */
  <T> T callInTx(Callable<T> callable);

}
