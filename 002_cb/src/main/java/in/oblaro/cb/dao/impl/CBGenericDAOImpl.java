/*
 * Implements the generic Hibernate DAO that the entity DAOs extend. Each subclass passes its
 * entity class to the constructor, and Spring injects the session factory whose current session
 * every operation uses. Most methods rethrow HibernateException as CriteriaBuilderException, but
 * findById and findAll(ids) let query errors pass unwrapped. create, update and merge flush right
 * after writing so SQL errors surface at the call. saveEntity, updateEntity and delete wait for
 * the next flush, which flushSession can force.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.CBGenericDAO;
import in.oblaro.cb.exception.CriteriaBuilderException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.springframework.beans.factory.annotation.Autowired;

public class CBGenericDAOImpl<E, PK extends Serializable> implements CBGenericDAO<E, PK> {

	/**
	 * Set only by the autowired setter; until Spring injects it, any DAO method throws
	 * NullPointerException.
	 */
	protected SessionFactory sessionFactory;
	/**
	 * Entity class fixed by the subclass constructor; get, load, getCriteria(), both findAll
	 * methods and findById query it.
	 */
	private final Class<? extends E> _entityClass;

	public CBGenericDAOImpl(Class<? extends E> entityClass) {
		_entityClass = entityClass;
	}

	protected Session getCrntSession() throws CriteriaBuilderException {
		try {
			// Returns the session bound to the current context, so callers need an active context
			// such as a transaction; otherwise Hibernate throws and this becomes a
			// CriteriaBuilderException.
			return sessionFactory.getCurrentSession();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Failed to get thread session ", e);
		}
	}

	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public PK create(E newInstance) throws CriteriaBuilderException {
		PK id = null;
		Session session = getCrntSession();
		try {
			// save returns the generated identifier, cast unchecked to PK.
			id = (PK) session.save(newInstance);
			// Flushing at once issues the INSERT now, so constraint errors are thrown here,
			// wrapped, rather than at commit.
			getCrntSession().flush();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Failed to insert  " + newInstance + "", e);
		}
		return id;
	}

	@Override
	public void update(E entity) throws CriteriaBuilderException {
		try {
			// merge copies state onto a managed instance and that copy is discarded, so the passed
			// entity stays detached.
			getCrntSession().merge(entity);
			getCrntSession().flush();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while updating entity ", e);
		}
	}

	@Override
	public void merge(E entity) throws CriteriaBuilderException {
		try {
			getCrntSession().merge(entity);
			getCrntSession().flush();
		} catch (ConstraintViolationException e) {
			throw new CriteriaBuilderException(e.getMessage());
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while updating entity ", e);
		}
	}

	@Override
	public E get(PK id) throws CriteriaBuilderException {
		try {
			// get returns null for an unknown id, while load below may return an uninitialised
			// proxy that fails only when first accessed.
			return (E) getCrntSession().get(_entityClass, id);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while getting entity ", e);
		}
	}

	@Override
	public E load(PK id) throws CriteriaBuilderException {
		try {
			return (E) getCrntSession().load(_entityClass, id);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while loading entity ", e);
		}
	}

	@Override
	public Criteria getCriteria() throws CriteriaBuilderException {
		try {
			return getCrntSession().createCriteria(_entityClass);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while creating criteria ", e);
		}
	}

	@Override
	public Criteria getCriteria(Class entityclass) throws CriteriaBuilderException {

		try {
			return getCrntSession().createCriteria(entityclass);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while getting criteria ", e);
		}
	}

	@Override
	public <V> List<V> executeCriteria(Criteria criteria) throws CriteriaBuilderException {

		try {
			return criteria.list();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while executing criteria " + criteria, e);
		}

	}

	@Override
	public <V> V loadObject(Class classs, PK id) throws CriteriaBuilderException {
		try {
			return (V) getCrntSession().load(classs, id);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while load entity ", e);
		}
	}

	@Override
	public <V> V getObject(Class classs, PK id) throws CriteriaBuilderException {

		try {
			return (V) getCrntSession().get(classs, id);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while get entity ", e);
		}
	}

	@SuppressWarnings({ "unchecked", "deprecation", "rawtypes" })
	@Override
	public <V> V getEntityWithAssociations(Class entityClass, PK entityId, String... entityAssociations)
			throws CriteriaBuilderException {
		V dataObject = null;
		Criteria criteria = getCriteria(entityClass);
		try {
			for (String associationName : entityAssociations) {
				// Each association path doubles as its own alias and is left-joined, so the root
				// row is kept when the association is empty; for example "orders" joins under
				// alias "orders".
				criteria.createAlias(associationName, associationName, Criteria.LEFT_JOIN);
			}
			criteria.add(Restrictions.eq("id", entityId));
			List<V> entityList = executeCriteria(criteria);
			// A collection join can yield one row per element, so only the first row is taken;
			// with no match the result is null.
			if (entityList.size() > 0)
				dataObject = entityList.get(0);
			return dataObject;
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while executing getEntityWithAssociations " + criteria, e);
		}
	}

	@Override
	public Query getQueryObject(String hql) throws CriteriaBuilderException {

		try {
			Query query;
			query = getCrntSession().createQuery(hql);
			return query;
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while creating query object " + hql, e);
		}
	}

	@Override
	public <V> List<V> executeHQLSelectQuery(Query query) throws CriteriaBuilderException {
		try {
			return query.list();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while executing hq query  " + query, e);
		}

	}

	@Override
	public int executeHQLDMLQuery(Query query) throws CriteriaBuilderException {
		try {
			// Runs an HQL update or delete and returns the number of affected rows.
			return query.executeUpdate();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while executing hq query  " + query, e);
		}
	}

	@Override
	public PK saveEntity(Object newInstance) throws CriteriaBuilderException {
		PK id = null;
		Session session = getCrntSession();
		try {
			// Unlike create there is no flush here, so the INSERT may be delayed until the session
			// flushes and constraint errors may surface later.
			id = (PK) session.save(newInstance);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Failed to insert  " + newInstance + " successfully", e);
		}
		return id;
	}

	@Override
	public void updateEntity(Object newInstance) throws CriteriaBuilderException {
		try {
			// update reattaches a detached instance to the session; its state is written at the
			// next flush.
			getCrntSession().update(newInstance);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while refresh entity ", e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E> List<E> findAll() throws CriteriaBuilderException {
		Criteria criteria = getCriteria(_entityClass);
		List<E> list = executeCriteria(criteria);
		return list;
	}

	@Override
	public void delete(E newInstance) throws CriteriaBuilderException {
		try {
			getCrntSession().delete(newInstance);
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Exception while deleting entity ", e);
		}
	}

	@Override
	public <T> T findById(Long id) {
		Criteria criteria = getCriteria(_entityClass);
		criteria.add(Restrictions.eq("id", id));
		// Filtering on the id yields at most one row, so uniqueResult returns that row or null.
		return (T) criteria.uniqueResult();
	}

	@Override
	public <E> List<E> findAll(List<Long> ids) {
		// A null or empty id list returns a new empty list without querying, avoiding an IN clause
		// with no values.
		if (ids == null || ids.size() <= 0)
			return new ArrayList<E>();
		Criteria criteria = getCriteria(_entityClass);
		criteria.add(Restrictions.in("id", ids));
		return criteria.list();
	}

	@Override
	public void flushSession() throws CriteriaBuilderException {
		try {

			getCrntSession().flush();
		} catch (HibernateException e) {
			throw new CriteriaBuilderException("Failed to insert  " + null + "", e);
		}
	}
}
