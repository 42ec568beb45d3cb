/*
 * Persists and queries saved searches and their criteria rows through Hibernate. It uses Criteria
 * queries on the mapped entities, and native SQL for bulk deletes and role lookups. Deleting a
 * search clears its criteria rows before the search row itself. The report listing and both
 * permission checks share one native join from users, through academy locations and location
 * roles, to roles, filtered by role name. The 'Add Saved Search Report' role both grants the right
 * to add predefined reports and widens the set of owners whose predefined searches are listed.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SavedSearchDAO;
import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.entity.SavedSearchCriteria;
import in.oblaro.cb.exception.CriteriaBuilderException;
import in.oblaro.cb.model.CustomField;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("savedSearchDAO")
public class SavedSearchDAOImpl extends CBGenericDAOImpl<SavedSearch, Long>
        implements SavedSearchDAO {

    public SavedSearchDAOImpl() {
        super(SavedSearch.class);
    }

    /**
     * The projection walks from child criteria rows to their parent and returns only the parent
     * ids, as bare SavedSearchCriteria beans. A parent with three children therefore appears three
     * times, and the repeated delete for the same parentId simply removes nothing. The search row
     * itself goes last, through the inherited delete.
     */
    @Override
    public void delete(SavedSearch savedSearch) throws CriteriaBuilderException {
        // Nested criteria rows are removed first, then the saved search's own criteria rows
        Criteria criteria = getCriteria(SavedSearchCriteria.class);
        criteria.createAlias("savedSearchCriteria", "savedSearchCriteriasParent", JoinType.INNER_JOIN);
        criteria.add(Restrictions.eq("savedSearchCriteriasParent.savedSearch.id", savedSearch.getId()));
        ProjectionList projList = Projections.projectionList();
        projList.add(Projections.property("savedSearchCriteriasParent.id").as("id"));
        criteria.setProjection(projList);
        // aliasToBean fills each bean through the property named by the alias, so only id is set
        // on these SavedSearchCriteria objects.
        criteria.setResultTransformer(Transformers.aliasToBean(SavedSearchCriteria.class));
        List<SavedSearchCriteria> savedSearchCriterias = criteria.list();
        
        for (SavedSearchCriteria savedSearchCriteria : savedSearchCriterias) {
            String sql = "DELETE FROM `saved_search_criteria` WHERE `saved_search_criteria`.`parentId`=" + savedSearchCriteria.getId();
            Query query = getCrntSession().createSQLQuery(sql);
            query.executeUpdate();
        }
        String sql = "DELETE FROM `saved_search_criteria` WHERE `saved_search_criteria`.`savedSearchId`=" + savedSearch.getId();
        Query query = getCrntSession().createSQLQuery(sql);
        query.executeUpdate();
        super.delete(savedSearch);
    }

    /**
     * The inner join to the criteria collection drops searches that have no criteria rows. It also
     * repeats each remaining search once per criterion. DISTINCT_ROOT_ENTITY folds those repeats
     * in memory, so a search with three criteria comes back once.
     */
    @Override
    public List<SavedSearch> findAllSavedSearchsByUser(Long userid, Long searchConfigId) {
        Criteria criteria = getCriteria();
        criteria.createAlias("savedSearchCriterias", "savedSearchCriterias", JoinType.INNER_JOIN);
        criteria.add(Restrictions.eq("userId", userid));
        criteria.add(Restrictions.eq("searchConfiguration.id", searchConfigId));
        criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        return criteria.list();
    }

    /**
     * Matches searchName exactly. Because of the inner join, a search with no criteria rows is not
     * found, and null is returned, just as when no name matches.
     */
    @Override
    public SavedSearch findByName(String name) {
        Criteria criteria = getCriteria();
        criteria.createAlias("savedSearchCriterias", "savedSearchCriterias", JoinType.INNER_JOIN);
        criteria.add(Restrictions.eq("searchName", name));
        return (SavedSearch) criteria.uniqueResult();
    }

    /**
     * Starts from criteria rows whose column belongs to the custom field's table and column name,
     * then climbs to the parent criterion and that parent's saved search. Because the parent join
     * is inner, only nested criteria rows can match. Each match yields a partial SavedSearch
     * holding only id and searchName, without deduplication, so a search with two matching rows is
     * listed twice.
     */
    @Override
    public List<SavedSearch> findAllSavedSearchsOfCustomField(CustomField customField) {
        Criteria criteria = getCriteria(SavedSearchCriteria.class);
        criteria.createAlias("searchTableColumn", "searchTableColumn", JoinType.INNER_JOIN);
        criteria.createAlias("searchTableColumn.searchTable", "searchTable", JoinType.INNER_JOIN);
        criteria.createAlias("savedSearchCriteria", "savedSearchCriteriasParent", JoinType.INNER_JOIN);
        criteria.createAlias("savedSearchCriteria.savedSearch", "savedSearch", JoinType.INNER_JOIN);
        criteria.add(Restrictions.eq("searchTable.dbTableName", customField.getTableName()));
        criteria.add(Restrictions.eq("searchTableColumn.columnName", customField.getColumnName()));

        ProjectionList projList = Projections.projectionList();
        projList.add(Projections.property("savedSearch.id").as("id"));
        projList.add(Projections.property("savedSearch.searchName").as("searchName"));
        criteria.setProjection(projList);
        criteria.setResultTransformer(Transformers.aliasToBean(SavedSearch.class));

        return criteria.list();
    }

    @Override
    public List<SavedSearch> findAllReportSavedSearches(Long userId, String moduleName) {
        // The list comes from buildLisOfIds as an ArrayList, so the caller can be appended. If the
        // caller already holds the role, the id appears twice, which the IN restriction tolerates.
        List<Long> userIds = findAccessibleReportsUsers();
        userIds.add(userId);
        Criteria criteria = getCriteria();
        // Inner joins exclude searches lacking a result view or configuration. Only predefined
        // searches of the given module, owned by the user or a report-role user, qualify.
        criteria.createAlias("searchResultView", "searchResultView", JoinType.INNER_JOIN);
        criteria.createAlias("searchConfiguration", "searchConfiguration", JoinType.INNER_JOIN);
        criteria.add(Restrictions.eq("moduleName", moduleName));
        criteria.add(Restrictions.in("userId", userIds));
        criteria.add(Restrictions.eq("whetherPredefined", true));
        criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        return criteria.list();
    }

    /**
     * Returns the id of every user holding the 'Add Saved Search Report' role at any academy
     * location. A user with that role at several locations appears once per location.
     */
    private List<Long> findAccessibleReportsUsers() {
        String sql = "SELECT users.id FROM `users` INNER JOIN `user_academy_locations` ON `user_academy_locations`.userId=users.id INNER JOIN `user_acad_loc_roles` ON `user_acad_loc_roles`.`userAcadLocationId`=`user_academy_locations`.id INNER JOIN `roles` ON `roles`.id=`user_acad_loc_roles`.`roleId` WHERE roles.roleName='Add Saved Search Report'";
        Query query = getCrntSession().createSQLQuery(sql);
        List<Object> resultRows = query.list();
        return buildLisOfIds(resultRows);
    }

    /**
     * Each native id value is cast to BigInteger and narrowed with longValue, so any other numeric
     * type would raise ClassCastException. An empty result gives an empty list.
     */
    private List<Long> buildLisOfIds(List<Object> resultRows) {
        List<Long> ids = new ArrayList<>();
        for (Object object : resultRows) {
            ids.add(((BigInteger) object).longValue());
        }
        return ids;
    }

    /**
     * True when the role join finds at least one row for this user with the 'View Saved Search
     * Report' role, false when it finds none.
     */
    @Override
    public Boolean checkWhetherUserCanAccessReports(Long userId) {
        String sql = "SELECT users.id FROM `users` INNER JOIN `user_academy_locations` ON `user_academy_locations`.userId=users.id INNER JOIN `user_acad_loc_roles` ON `user_acad_loc_roles`.`userAcadLocationId`=`user_academy_locations`.id INNER JOIN `roles` ON `roles`.id=`user_acad_loc_roles`.`roleId` WHERE roles.roleName='View Saved Search Report' AND users.id=" + userId;
        Query query = getCrntSession().createSQLQuery(sql);
        List<Object> result = query.list();
        if (result != null && result.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same role join as findAccessibleReportsUsers, narrowed to one user. It returns a
     * primitive boolean.
     */
    @Override
    public boolean checkWhetherUserCanAddPredefinedReports(Long userid) {
        String sql = "SELECT users.id FROM `users` INNER JOIN `user_academy_locations` ON `user_academy_locations`.userId=users.id INNER JOIN `user_acad_loc_roles` ON `user_acad_loc_roles`.`userAcadLocationId`=`user_academy_locations`.id INNER JOIN `roles` ON `roles`.id=`user_acad_loc_roles`.`roleId` WHERE roles.roleName='Add Saved Search Report' AND users.id=" + userid;
        Query query = getCrntSession().createSQLQuery(sql);
        List<Object> result = query.list();
        if (result != null && result.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
