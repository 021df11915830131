package com.dravafen.repository.db.dao;

import java.util.List;

/**
 * 基础DAO
 * 如果实体类拥有Id，Id字段必须为long型，可以使用包装类 Long
 * 当id=0|null时，将系统分配id
 */
public interface IDAO<T> {

  /**
   * 添加一行数据
   * @param data
   * @return -1为添加失败
   */
  long add(T data);

  /**
   * 批量添加多行数据
   * @param data
   */
  void add(List<T> data);


  /**
   * 添加或更新
   * @param data
   * @return
   */
  long addOrUpdate(T data);


  /**
   * 获取这张表共有多少行
   * @return
   */
  long count();


  /**
   * 根据某个对象作为查询条件，统计这个表中的行数
   * @param equalsData
   * @return
   */
  long countByCondition(T equalsData);

  /**
   * 删除一行数据
   * @param data
   */
  boolean delete(T data);


  /**
   * 根据id删除一行数据
   * @param id
   * @return
   */
  boolean deleteById(long id);

  /**
   * 根据id批量删除多行数据
   * @param ids
   */
  void deleteByIds(long... ids);

  /**
   * 根据某个对象作为查询条件删除数据
   * @param equalsData
   * @return
   */
  long deleteByCondition(T equalsData);

  /**
   * 批量删除多行数据
   * @param data
   */
  void delete(List<T> data);

  /**
   * 删除这张表的所有数据
   */
  void deleteAll();

  /**
   * 更新一行数据
   * @param data
   */
  void update(T data);

  /**
   * 批量更新多行数据
   * @param data
   */
  void update(List<T> data);


  /**
   * 根据主键查询数据
   * @param id
   * @return
   */
  T getById(long id);

  /**
   * 根据其他字段为参数，查询对象。如果有多条数据满足字段匹配条件，则取第一行的数据
   * @param equalsData
   * @return
   */
  T getUniqueByCondition(T equalsData);

  /**
   * 根据多个id批量查询数据
   * @param ids
   * @return
   */
  List<T> getByIds(long[] ids);


  /**
   * 根据其他字段为参数，批量查询数据
   * @param equalsData
   * @param orderBy 排序方式，orderBy的字符串只应该是以下形式
   *                abc
   *                abc ASC
   *                abc DESC
   *                否则可能会造成SQL语句错误，从而导致查询失败
   * @return
   */
  List<T> getByCondition(T equalsData,String... orderBy);


  /**
   * 批量查询某张表中的所有数据
   * @return
   */
  List<T> getAll();


  /**
   * 批量获取数据
   * @param offset 从第几行数据开始取
   * @param limit 取多少行数据
   * @param orderBy 排序方式
   * @return
   */
  List<T> get(int offset, int limit, String... orderBy);


  /**
   * 获取数据对象的Class
   * @return
   */
  Class<T> getEntityClass();
}
