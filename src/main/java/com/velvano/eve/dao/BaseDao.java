/*
 * Empty base type for data access classes.
 */
package com.velvano.eve.dao;

public abstract class BaseDao {
}
