/*
 * Reads search configurations and related data through the current Hibernate session. Lookups by
 * config code use a Criteria on SearchConfig, and translations use a native SQL query mapped onto
 * UITranslationModel beans. findByConfigCodeDy queries SearchConfigTable rows by the id of their
 * related table.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchConfigDAO;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.model.UITranslationModel;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.Transformers;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.springframework.stereotype.Repository;

/**
 * The Class SearchConfigDAOImpl.
 */
@Repository("searchConfigDAO")
public class SearchConfigDAOImpl extends CBGenericDAOImpl<SearchConfig, Long> implements SearchConfigDAO {

	/**
	 * Instantiates a new search config DAO impl.
	 */
	public SearchConfigDAOImpl() {
		super(SearchConfig.class);
	}

	/**
	 * Execute query.
	 *
	 * @param sql the sql
	 * @return the list
	 */
	@Override
	public List executeQuery(String sql) {
		// The SQL runs as given, with no parameters; each row comes back as an Object[] when
		// several columns are selected, or as a single value for one column.
		final Query query = this.getCrntSession().createSQLQuery(sql);
		return query.list();
	}

	/**
	 * Find by config code.
	 *
	 * @param configCode the config code
	 * @return the search config
	 */
	@Override
	public SearchConfig findByConfigCode(String configCode) {
		Criteria criteria = getCriteria();
		criteria.add(Restrictions.eq("configCode", configCode));
		// SearchConfig has several eagerly fetched collections, so joined rows can repeat the
		// root; this collapses them to one instance per entity before uniqueResult.
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		return (SearchConfig) criteria.uniqueResult();
	}

	/**
	 * Find id with implicitcriteria by configcode.
	 *
	 * @param configCode the config code
	 * @return the search config
	 */
	@Override
	public SearchConfig findIdWithImplicitcriteriaByConfigcode(String configCode) {
		Criteria criteria = getCriteria();
		criteria.add(Restrictions.eq("configCode", configCode));
		// Join-fetches the implicit criteria in the same query as the config.
		criteria.setFetchMode("searchImplicitCriterias", FetchMode.JOIN);
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);

		return (SearchConfig) criteria.uniqueResult();
	}

	@Override
	public List<UITranslationModel> findTranslationbyObjectAndKey(String object, List<String> key) {

		// With a null key list the keyName filter is left out, so every translation row for the
		// object is returned.
		String sql = "select id,objectName,keyName,defaultValue,customerDefineValue,russLanguage,frenLanguage,afriLanguage,vietLanguage"
				+ " from ui_translation where objectName = :objectName" + (key != null ? " and keyName in (:keyNames)" : "");

		final SQLQuery query = getCrntSession().createSQLQuery(sql);
		query.setParameter("objectName", object);
		if (key != null) {
			query.setParameterList("keyNames", key);
		}
		// aliasToBean sets each column on the bean property of the same name, and the addScalar
		// calls fix the types to Long and String, so their order need not follow the select list.
		query.setResultTransformer(Transformers.aliasToBean(UITranslationModel.class));

		query.addScalar("id", LongType.INSTANCE);
		query.addScalar("objectName", StringType.INSTANCE);
		query.addScalar("keyName", StringType.INSTANCE);
		query.addScalar("defaultValue", StringType.INSTANCE);
		query.addScalar("customerDefineValue", StringType.INSTANCE);
		query.addScalar("russLanguage", StringType.INSTANCE);
		query.addScalar("vietLanguage", StringType.INSTANCE);
		query.addScalar("afriLanguage", StringType.INSTANCE);
		query.addScalar("frenLanguage", StringType.INSTANCE);
		
		return query.list();
	}

	@Override
	public List<SearchConfigTable> findByConfigCodeDy(Long id) {
		Criteria criteria = getCriteria(SearchConfigTable.class);
		// Both aliases are inner joins, so rows lacking either association are dropped.
		criteria.createAlias("searchConfigurationTable", "relationSearchConfigurationTable", JoinType.INNER_JOIN);
		criteria.createAlias("searchConfiguration", "searchConfiguration", JoinType.INNER_JOIN);
		// The id argument is matched against the joined table's id, not against a config code.
		criteria.add(Restrictions.eq("relationSearchConfigurationTable.id",id));
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		List<SearchConfigTable> list = this.executeCriteria(criteria);
		return list;
		
	}

}
