/*
 * Carries one node of a saved-search tree to the client: an id, display text, a leaf flag and the
 * child nodes. The children list stays null until it is set, and leaf is a Boolean that may be
 * null.
 */
package in.oblaro.cb.common.wsentity;

import java.util.List;

/**
 * A node of the saved-reports tree.
 */
public class WSSavedSearchTreeModel {

	private Long id;
	private String text;
	private Boolean leaf;
	private List<WSSavedSearchTreeModel> children;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Boolean getLeaf() {
		return leaf;
	}

	public void setLeaf(Boolean leaf) {
		this.leaf = leaf;
	}

	public List<WSSavedSearchTreeModel> getChildren() {
		return children;
	}

	public void setChildren(List<WSSavedSearchTreeModel> children) {
		this.children = children;
	}
}
