/*
 * Looks up SearchTable rows by their database table name, lists all of them, and finds one
 * configuration table by its configuration code and alias. Each query is a Hibernate criteria
 * built with the parent class's getCriteria helpers.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchTableDAO;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchTable;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("searchTableDAO")
public class SearchTableDAOImpl extends CBGenericDAOImpl<SearchTable, Long> implements SearchTableDAO {

	public SearchTableDAOImpl() {
		super(SearchTable.class);
	}

	@Override
	public SearchTable findSearchTableId(String searchTableName) {
		Criteria criteria = getCriteria(SearchTable.class);
		criteria.add(Restrictions.eq("dbTableName", searchTableName));
		SearchTable searchTable = (SearchTable) criteria.uniqueResult();
		return searchTable;
	}

	@Override
	public List<SearchTable> findAllSearchTables() {
		Criteria criteria = getCriteria(SearchTable.class);
		// DISTINCT_ROOT_ENTITY removes in memory the repeated root entities that fetch-joined rows
		// would otherwise put in the list.
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		List<SearchTable> searchTables = criteria.list();
		return searchTables;
	}

	@Override
	public Long findSearchTableIdByTableName(String tableName) {
		Criteria criteria = getCriteria();
		// Projects only the id column, so the caller gets a Long or null when the name is unknown.
		criteria.setProjection(Projections.property("id"));
		criteria.add(Restrictions.eq("dbTableName", tableName));
		return (Long) criteria.uniqueResult();
	}

	@Override
	public SearchConfigTable findSearchConfigTableByTableAlias(String configCode, String tableAliasName) {
		Criteria criteria = getCriteria(SearchConfigTable.class);
		// The alias lets the next criterion filter on the configuration's configCode. A config
		// table with a matching alias but a different configuration is therefore excluded.
		criteria.createAlias("searchConfiguration", "searchConfigurationAlias", JoinType.LEFT_OUTER_JOIN);
		criteria.add(Restrictions.eq("searchConfigurationAlias.configCode", configCode));
		criteria.add(Restrictions.eq("alias", tableAliasName));
		return (SearchConfigTable) criteria.uniqueResult();

	}

}
