/*
 * Holds one generic method over a domain-object list and a Long-keyed map.
 */
package in.oblaro.cb.helper;

import java.util.List;
import java.util.Map;

public class DBUtility {

	public <T> void populateDomainEntitiesToMap(List<T> domainObject, Map<Long, T> map){
	}
}
