/*
 * Declares Hibernate data access for entity type E keyed by PK: saves, updates, loads, and
 * criteria and HQL queries, most of them declaring CriteriaBuilderException. Two default methods
 * build on the abstract ones.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.exception.CriteriaBuilderException;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;

/**
 * Generic Hibernate data access over the current session for entity E with primary key PK.
 */
public interface CBGenericDAO<E, PK extends Serializable> {

	PK create(E newInstance) throws CriteriaBuilderException;

	/**
	 * Saves each instance in turn.
	 */
	default void createAll(List<E> list) {
		// Goes through the list in order. The first create that throws ends the loop and leaves
		// the earlier saves to whatever transaction surrounds the call. An empty list saves
		// nothing.
		for (E newInstance : list) {
			create(newInstance);
		}
	}

	void update(E entity) throws CriteriaBuilderException;

	void merge(E entity) throws CriteriaBuilderException;

	E get(PK id) throws CriteriaBuilderException;

	E load(PK id) throws CriteriaBuilderException;

	Criteria getCriteria() throws CriteriaBuilderException;

	Criteria getCriteria(Class entityclass) throws CriteriaBuilderException;

	<V> List<V> executeCriteria(Criteria criteria) throws CriteriaBuilderException;

	<V> V loadObject(Class classs, PK id) throws CriteriaBuilderException;

	<V> V getObject(Class classs, PK id) throws CriteriaBuilderException;

	<V> V getEntityWithAssociations(Class entityClass, PK entityId, String... entityAssociations)
			throws CriteriaBuilderException;

	/**
	 * Returns a query that the caller binds and then passes to one of the two execute methods
	 * below.
	 */
	Query getQueryObject(String hql) throws CriteriaBuilderException;

	<V> List<V> executeHQLSelectQuery(Query query) throws CriteriaBuilderException;

	int executeHQLDMLQuery(Query query) throws CriteriaBuilderException;

	PK saveEntity(Object newInstance) throws CriteriaBuilderException;

	void updateEntity(Object newInstance) throws CriteriaBuilderException;

	<T> List<T> findAll() throws CriteriaBuilderException;

	void delete(E newInstance) throws CriteriaBuilderException;

	<T> T findById(Long id);

	<T> List<T> findAll(List<Long> ids);

	/**
	 * Leaves flushing to the transaction's commit.
	 */
	default void flushSession() throws CriteriaBuilderException {
	}
}
