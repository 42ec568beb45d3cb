package in.oblaro.sm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root of a menu XML file: one systemMenu element per menu tree.
 */
@XmlRootElement(name = "systemMenusList")
public class SystemMenusListDTO {

	private List<SystemMenuDTO> systemMenus = new ArrayList<>();

	@XmlElement(name = "systemMenu")
	public List<SystemMenuDTO> getSystemMenus() {
		return systemMenus;
	}

	public void setSystemMenus(List<SystemMenuDTO> systemMenus) {
		this.systemMenus = systemMenus;
	}
}
