package in.oblaro.sm.dao;

import in.oblaro.cb.dao.CBGenericDAO;
import in.oblaro.sm.entity.Feature;

/**
 * Features, looked up by code within a portal.
 */
public interface FeatureDAO extends CBGenericDAO<Feature, Long> {

	Long findfeatureIdbyPortalAndFeatureCode(Long portalId, String featureCode);
}
