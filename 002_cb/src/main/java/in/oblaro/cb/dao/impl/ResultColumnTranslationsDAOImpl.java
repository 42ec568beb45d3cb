/*
 * Binds ResultColumnTranslations to the generic DAO under the Spring bean name
 * resultColumnTranslationsDAO and adds no queries of its own.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.ResultColumnTranslationsDAO;
import in.oblaro.cb.entity.ResultColumnTranslations;

import org.springframework.stereotype.Repository;

@Repository("resultColumnTranslationsDAO")
public class ResultColumnTranslationsDAOImpl extends CBGenericDAOImpl<ResultColumnTranslations, Long>
		implements ResultColumnTranslationsDAO {

	public ResultColumnTranslationsDAOImpl() {
		super(ResultColumnTranslations.class);
	}

}
