package com.dravafen.repository.db;

import com.dravafen.repository.db.dao.IDAO;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * 数据库管理类
 *
 */
public interface IDB {

  /**
   * 获取映射实体类列表
   */
  Collection<Class<?>> getEntities();


  /**
   * 获取某个实体类的DAO
   * @param entityClass 实体类
   */
  <T> IDAO<T> getDAO(Class<T> entityClass);


  /**
   * 在事务中执行一段代码
   * @param codes
   */
  void runInTx(Runnable codes);

  /**
   * 在事务中执行一段带返回值的代码
   * @param codes
   * @return
   */
  <T> T callInTx(Callable<T> codes);


}
