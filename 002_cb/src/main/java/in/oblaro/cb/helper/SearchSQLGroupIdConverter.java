package in.oblaro.cb.helper;

import org.dozer.CustomConverter;

import in.oblaro.cb.entity.SearchSQLGroup;

/**
 * Dozer converter between an SQL group and its id: null stays null, a group gives its id and an id
 * gives a group that carries only that id.
 */
public class SearchSQLGroupIdConverter implements CustomConverter {

	@Override
	public Object convert(Object existingDestinationFieldValue, Object sourceFieldValue, Class<?> destinationClass,
			Class<?> sourceClass) {
		if (sourceFieldValue == null) {
			return null;
		}
		if (sourceFieldValue instanceof SearchSQLGroup) {
			return ((SearchSQLGroup) sourceFieldValue).getId();
		}
		SearchSQLGroup searchSQLGroup = new SearchSQLGroup();
		searchSQLGroup.setId((Long) sourceFieldValue);
		return searchSQLGroup;
	}
}
