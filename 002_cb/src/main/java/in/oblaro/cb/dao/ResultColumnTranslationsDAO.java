/*
 * Exposes only the generic DAO operations for result column translation entities.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.ResultColumnTranslations;

public interface ResultColumnTranslationsDAO extends CBGenericDAO<ResultColumnTranslations, Long> {

}
