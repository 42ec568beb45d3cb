/*
 * Supplies Hibernate-based create, read, update, delete and query operations for a single entity
 * class fixed at construction. It can also work on any other class passed in explicitly. Every
 * operation runs on the session bound to the current thread or context, taken from a
 * SessionFactory that Spring injects through the setter. So a transaction must already be open
 * around each call. Hibernate failures are rethrown as CriteriaBuilderException, and most of them
 * keep the original as the cause. The subclasses in this package pass their entity class to the
 * constructor and add their own finder queries.
 */
package in.oblaro.sm.dao.impl;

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

public class GenericDAOImpl<E, PK extends Serializable> implements
		CBGenericDAO<E, PK>
{
	/**
	 * Stays null until Spring calls setSessionFactory. Calling any operation before that fails
	 * with a NullPointerException in getCrntSession.
	 */
	protected SessionFactory sessionFactory;
	/**
	 * Used by the overloads that take no class argument: get, load, getCriteria(), findAll and
	 * findById.
	 */
	private final Class<? extends E> _entityClass;

	public GenericDAOImpl(Class<? extends E> entityClass)
	{
		this._entityClass = entityClass;
	}

	/**
	 * Every DAO call goes through this method, so all work shares the one session of the current
	 * context instead of opening its own.
	 */
	protected Session getCrntSession() throws CriteriaBuilderException
	{
		try
		{
			return sessionFactory.getCurrentSession(); // Retrieves or creates
														// thread specific
														// session
		}
		catch (HibernateException e)
		{
			e.printStackTrace();
			throw new CriteriaBuilderException(
					"Failed to get thread session ", e);
		}
	}

	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory)
	{
		this.sessionFactory = sessionFactory;
	}

	/**
	 * Flushing right after save sends the INSERT at once, so constraint errors surface here and
	 * are wrapped, not at commit. The returned id is the identifier that save generated or
	 * assigned.
	 */
	@Override
	public PK create(E newInstance) throws CriteriaBuilderException
	{
		PK id = null;
		Session session = getCrntSession();
		try
		{
			id = (PK) session.save(newInstance);
			getCrntSession().flush();
			return id;
		}
		catch (HibernateException hibernateException)
		{
			hibernateException.printStackTrace();
			throw new CriteriaBuilderException("Failed to insert  "
					+ newInstance, hibernateException);
		}
	}

	/**
	 * A failure is wrapped in CriteriaBuilderException, so the caller's transaction rolls back the
	 * entities saved before it.
	 */
	@Override
	public void createAll(List<E> list)
	{
		Session session = getCrntSession();
		try
		{
			for (E newInstance : list)
			{
				session.save(newInstance);
			}
			// A single flush after all saves sends the inserts together. An empty list saves
			// nothing and the flush has no inserts to send.
			session.flush();
		}
		catch (HibernateException hibernateException)
		{
			hibernateException.printStackTrace();
			throw new CriteriaBuilderException("Failed to insert  "
					+ list, hibernateException);
		}
	}

	/**
	 * Merge copies the given object's state onto a persistent instance. The argument itself is not
	 * attached to the session, so later changes to it are not tracked.
	 */
	@Override
	public void update(E entity) throws CriteriaBuilderException
	{
		try
		{
			getCrntSession().merge(entity);
			getCrntSession().flush();
		}
		catch (HibernateException e)
		{
			e.printStackTrace();
			throw new CriteriaBuilderException(
					"Exception while updating entity ", e);
		}
	}

	@Override
	public void merge(E entity) throws CriteriaBuilderException
	{
		try
		{
			getCrntSession().merge(entity);
			getCrntSession().flush();
		}
		catch (ConstraintViolationException cve)
		{
			throw new CriteriaBuilderException(cve.getMessage());
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while updating entity ", e);
		}
	}

	/**
	 * Session.get hits the database and returns null when no row has this id.
	 */
	@Override
	public E get(PK id) throws CriteriaBuilderException
	{
		try
		{
			return (E) getCrntSession().get(_entityClass, id);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while getting entity ", e);
		}
	}

	/**
	 * Session.load may return an uninitialised proxy without querying. A missing row then shows up
	 * as an exception on first access, not as null here.
	 */
	@Override
	public E load(PK id) throws CriteriaBuilderException
	{
		try
		{
			return (E) getCrntSession().load(_entityClass, id);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while loading entity ", e);
		}
	}

	@Override
	public Criteria getCriteria() throws CriteriaBuilderException
	{
		try
		{
			return getCrntSession().createCriteria(_entityClass);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while creating criteria ", e);
		}
	}

	@Override
	public Criteria getCriteria(Class entityclass)
			throws CriteriaBuilderException
	{
		try
		{
			return getCrntSession().createCriteria(entityclass);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException("Exception while getting criteria ", e);
		}

	}

	/**
	 * The caller's Criteria may come from either getCriteria overload. The element type V is an
	 * unchecked cast of whatever the criteria selects.
	 */
	@Override
	public <V> List<V> executeCriteria(Criteria criteria)
			throws CriteriaBuilderException
	{
			try
			{
				return criteria.list();
			}
			catch (HibernateException e)
			{
				e.printStackTrace();
				throw new CriteriaBuilderException(
						"Exception while executing criteria " + criteria, e);
			}
	}

	@Override
	public <V> V loadObject(Class classs, PK id)
			throws CriteriaBuilderException
	{
		try
		{
			return (V) getCrntSession().load(classs, id);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException("Exception while load entity ", e);
		}
	}

	@Override
	public <V> V getObject(Class classs, PK id) throws CriteriaBuilderException
	{
		try
		{
			return (V) getCrntSession().get(classs, id);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException("Exception while get entity ", e);
		}
	}

	/**
	 * Each association path is joined under an alias equal to its own name. Joining a collection
	 * can repeat the root row, so only the first row is returned, and null is returned when the id
	 * matches nothing.
	 */
	@Override
	public <V> V getEntityWithAssociations(Class entityClass, PK entityId,
			String... entityAssociations) throws CriteriaBuilderException
	{
		V dataObject = null;
		Criteria criteria = getCriteria(entityClass);
		try
		{
			for (String associationName : entityAssociations)
			{
				// join type 1: left outer join
				criteria.createAlias(associationName, associationName, 1);
			}
			criteria.add(Restrictions.eq("id", entityId));
			List<V> entityList = executeCriteria(criteria);
			if (entityList.size() > 0)
			{
				dataObject = entityList.get(0);
			}
			return dataObject;
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while executing getEntityWithAssociations "
							+ criteria, e);
		}
	}

	@Override
	public Query getQueryObject(String hql) throws CriteriaBuilderException
	{
		try
		{
			Query query = getCrntSession().createQuery(hql);
			return query;
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while creating query object " + hql, e);
		}
	}

	/**
	 * Runs an already-built query, for example one from getQueryObject, with its parameters bound
	 * by the caller.
	 */
	@Override
	public <V> List<V> executeHQLSelectQuery(Query query)
			throws CriteriaBuilderException
	{
			try
			{
				return query.list();
			}
			catch (HibernateException e)
			{
				
				throw new CriteriaBuilderException(
						"Exception while executing hq query  " + query, e);
			}
	}

	/**
	 * Returns the count of rows the UPDATE or DELETE statement affected.
	 */
	@Override
	public int executeHQLDMLQuery(Query query) throws CriteriaBuilderException
	{
			try
			{
				return query.executeUpdate();
			}
			catch (HibernateException e)
			{
				
				throw new CriteriaBuilderException(
						"Exception while executing hq query  " + query, e);
			}
	}

	/**
	 * Unlike create, this does not flush, so the INSERT may be delayed until the session flushes
	 * or commits. It accepts any mapped object, not just the DAO's entity class.
	 */
	@Override
	public PK saveEntity(Object newInstance) throws CriteriaBuilderException
	{
		PK id = null;
		Session session = getCrntSession();
		try
		{
					id = (PK) session.save(newInstance);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException("Failed to insert  " + newInstance
					+ " successfully", e);
		}
		return id;
	}

	/**
	 * Session.update re-attaches a detached object. No flush happens, so the UPDATE runs at the
	 * next flush or commit.
	 */
	@Override
	public void updateEntity(Object newInstance)
			throws CriteriaBuilderException
	{
		try
		{
			getCrntSession().update(newInstance);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException("Exception while refresh entity ", e);
		}
	}

	@Override
	public <E> List<E> findAll() throws CriteriaBuilderException
	{
		Criteria criteria = getCriteria(_entityClass);
		List<E> list = executeCriteria(criteria);
		return list;
	}

	/**
	 * Without a flush, the DELETE statement runs only when the session next flushes or commits.
	 */
	@Override
	public void delete(E newInstance) throws CriteriaBuilderException
	{
		try
		{
			getCrntSession().delete(newInstance);
		}
		catch (HibernateException e)
		{
			throw new CriteriaBuilderException(
					"Exception while deleting entity ", e);
		}
	}

	/**
	 * uniqueResult gives null for an unknown id. The id is always a Long, whatever PK type the DAO
	 * declares.
	 */
	@Override
	public <T> T findById(Long id){
		Criteria criteria=getCriteria(_entityClass);
		criteria.add(Restrictions.eq("id", id));
				
		return (T) criteria.uniqueResult();
	}

	/**
	 * A null or empty id list returns a fresh empty list without querying, so no empty IN clause
	 * is ever built.
	 */
	@Override
	public <E> List<E> findAll(List<Long> ids) {
		
		if(ids !=null && ids.size()>0){
			Criteria criteria=getCriteria(_entityClass);
			criteria.add(Restrictions.in("id", ids));
			return criteria.list();
		}
		return new ArrayList<E>();
	}
}
