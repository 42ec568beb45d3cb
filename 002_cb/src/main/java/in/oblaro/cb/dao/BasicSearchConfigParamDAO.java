/*
 * Looks up basic search configuration parameters by code, either across all configurations or
 * within one given configuration.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.BasicSearchConfig;
import in.oblaro.cb.entity.BasicSearchConfigParam;

public interface BasicSearchConfigParamDAO extends CBGenericDAO<BasicSearchConfigParam, Long> {

	BasicSearchConfigParam findByParamCode(String key);

	BasicSearchConfigParam findByParamCode(String key, BasicSearchConfig basicSearchConfig);

}
