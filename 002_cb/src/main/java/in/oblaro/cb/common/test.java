/*
 * Builds sample search inputs and tries out the chunking of a long value list. getMyBasicSearchDTO
 * assembles a BasicSearchDTO with two sort criteria and two parameter filters. main fills an array
 * with the values 1 to 8000 and uses split to cut it into groups of at most 1000. It then joins
 * each group into a NAME IN (...) list, links the lists with OR, and logs the SQL text followed by
 * every chunk.
 */
package in.oblaro.cb.common;

import in.oblaro.cb.enumeration.SortOrderEnum;
import in.oblaro.cb.model.advanced.SearchSortCriteriaDTO;
import in.oblaro.cb.model.basic.BasicSearchCriteriaDTO;
import in.oblaro.cb.model.basic.BasicSearchDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class test {
	
	private static Logger LOGGER = LogManager.getLogger(test.class);
public  BasicSearchDTO getMyBasicSearchDTO() {

		BasicSearchDTO myBasicSearchDTO = new BasicSearchDTO();

		myBasicSearchDTO.setConfigCode("USER_LIST");

		List<SearchSortCriteriaDTO> sortCriterias = new ArrayList<>();

		SearchSortCriteriaDTO searchSortCriteria1 = new SearchSortCriteriaDTO();
		searchSortCriteria1.setSearchResultViewColumnId(5L);
		// valueOf needs the exact constant name, and an unknown name throws
		// IllegalArgumentException.
		searchSortCriteria1.setSortOrder(SortOrderEnum.valueOf("ASC"));

		SearchSortCriteriaDTO searchSortCriteria2 = new SearchSortCriteriaDTO();
		searchSortCriteria2.setSearchResultViewColumnId(6L);
		searchSortCriteria2.setSortOrder(SortOrderEnum.valueOf("DESC"));
		sortCriterias.add(searchSortCriteria1);
		sortCriterias.add(searchSortCriteria2);

		myBasicSearchDTO.setSortCriterias(sortCriterias);

		List<BasicSearchCriteriaDTO> searchCriterias = new ArrayList<>();

		
		BasicSearchCriteriaDTO basicSearchCriteriaDTO1 = new BasicSearchCriteriaDTO();
		// Each criterion carries its values as an array, here with one value per parameter code.
		Object[] paramValues1 = { "COMP" };
		basicSearchCriteriaDTO1.setParamCode("DEPTNAME");
		basicSearchCriteriaDTO1.setParamValues(paramValues1);

		BasicSearchCriteriaDTO basicSearchCriteriaDTO2 = new BasicSearchCriteriaDTO();
		Object[] paramValues2 = { "JSPM" };
		basicSearchCriteriaDTO2.setParamCode("ACADEMYNAME");
		basicSearchCriteriaDTO2.setParamValues(paramValues2);
		searchCriterias.add(basicSearchCriteriaDTO1);
		searchCriterias.add(basicSearchCriteriaDTO2);

		myBasicSearchDTO.setSearchCriterias(searchCriterias);

		return myBasicSearchDTO;

	}

	public static void main(String[] args) {

		Object[] o = new Object[8000];
		for (int i = 0; i < 8000; i++) {
			o[i] = i + 1;
		}

		boolean flag = false;
		String sql =" ";
		sql+="NAME";
		Object[]   op=o;
		sql+=" IN ";
		sql+="(";
		// flag is false only for the first chunk, so with 8000 values the eight lists are joined
		// by seven ORs, and the text starts with a leading space.
		for (Object[] operands : split(op)) {
			if (flag) {
				sql+=" OR NAME IN ";
				sql+="(";
			}
			flag = true;
			for (int i=0;i<operands.length;++i) {
				if(i>0) {
					sql+=",";
				}
				sql+="";
				sql+=operands[i];
				sql+="";
			}
			sql+=")";
		}
		LOGGER.info(sql);
		
	
		for (Object[] objects : split(o)) {
			LOGGER.info("\n\n\n\n\n");
			for (int i = 0; i < objects.length; i++) {
				LOGGER.info(objects[i]);
			}
			

		}

	}

	public static List<Object[]> split(Object[] o) {
		List<Object[]> chunks = new ArrayList<>();
		Object[] chunk = new Object[10];
		// Arrays of 1000 or fewer elements come back as one chunk that is the input array itself,
		// so an empty array yields a single empty chunk.
		if (o.length > 1000) {
			for (int i = 0; i < o.length; i++) {
				// A new chunk starts at each multiple of 1000 and is sized to what remains, so
				// 2500 values give chunks of 1000, 1000 and 500.
				if (i % 1000 == 0) {
					chunk = new Object[Math.min(1000, o.length - i)];
					System.arraycopy(o, i, chunk, 0, chunk.length);
					chunks.add(chunk);
				}
			}
		} else {
			chunks.add(o);
		}

		return chunks;
	}

}
