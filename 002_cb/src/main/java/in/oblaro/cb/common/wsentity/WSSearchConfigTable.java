package in.oblaro.cb.common.wsentity;

import java.util.List;

/**
 * A criteria-panel table of a search config, with the config's id and the table's columns.
 */
public class WSSearchConfigTable extends WSSearchConfigurationTable {

	private Long searchConfigId;
	private List<WSSearchTableColumn> wsSearchTableColumns;

	public Long getSearchConfigId() {
		return searchConfigId;
	}

	public void setSearchConfigId(Long searchConfigId) {
		this.searchConfigId = searchConfigId;
	}

	public List<WSSearchTableColumn> getWsSearchTableColumns() {
		return wsSearchTableColumns;
	}

	public void setWsSearchTableColumns(List<WSSearchTableColumn> wsSearchTableColumns) {
		this.wsSearchTableColumns = wsSearchTableColumns;
	}
}
