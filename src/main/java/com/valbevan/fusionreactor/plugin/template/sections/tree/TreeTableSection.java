/*
 * Builds a tree-table section from column header cells, an ordered list of root nodes and display
 * settings, then writes them into the section's JSON map under fixed keys. Roots can be built here
 * from cell values or passed in as finished nodes, and both paths append to the same list.
 * getJsonObject extends the superclass map, and toJSONString serializes that map through
 * SerializeJson.
 */
package com.valbevan.fusionreactor.plugin.template.sections.tree;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TreeTableSection extends Section {
	
	private static final String TYPE = "treetable";
	private static final String EXPANDABLE = "expandable";
	private static final String COLUMNS = "columns";
	private static final String ROOTS = "roots";
	private static final String HEIGHT = "height";
	private final static String INITIAL_STATE = "initialState";
	private static final String CLICKABLE_NODE_NAMES = "clickableNodeNames";
	
	private static final String INITIAL_STATE_EXPANDED = "expanded";
	private static final String INITIAL_STATE_COLLAPSED = "collapsed";
	
	private final Collection<TreeTableCell> columnNames;
	private final Collection<TreeTableNode> roots;
	private boolean expandable;
	/**
	 * The setter only ever stores one of the two constants, and the value starts as collapsed
	 * until setInitialStateExpanded(true) is called.
	 */
	private String initialState = INITIAL_STATE_COLLAPSED;
	private boolean clickableNodeNames = false;
	/**
	 * If setHeight is never called, -1 is written to the JSON as is.
	 */
	private int height = -1;
	
	public TreeTableSection(final String id, final String name, final Collection<TreeTableCell> columnNames) {
		super(TYPE, id, name);
		
		this.roots = new ArrayList<>();
		// The constructor keeps the caller's collection reference, so later changes to it show up
		// in the output.
		this.columnNames = columnNames;
	}
	
	/**
	 * Appends the new node after any earlier roots and returns it to the caller.
	 */
	public TreeTableNode createRoot(final Collection<TreeTableCell> values) {
		TreeTableNode root = new TreeTableNode(values);
		this.roots.add(root);
		return root;
	}
	
	public void addRoot(final TreeTableNode root) {
		this.roots.add(root);
	}
	
	public boolean isExpandable() {
		return this.expandable;
	}
	
	public void setExpandable(final boolean expandable) {
		this.expandable = expandable;
	}
	
	public void setInitialStateExpanded(final boolean expanded) {
		this.initialState = expanded ? INITIAL_STATE_EXPANDED : INITIAL_STATE_COLLAPSED;
	}
	
	// initialState only ever holds one of the two constants, so reference comparison suffices
	@SuppressWarnings("squid:S1121")
	public boolean isInitialStateExpanded() {
		return this.initialState == INITIAL_STATE_EXPANDED;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Map getJsonObject() {	
		// The tree-table keys are added to the base map, so the base section keys stay in the
		// output.
		Map section = super.getJsonObject();
		
		JSONArray arr = new JSONArray();
		for(TreeTableCell cell : this.columnNames) {
			arr.add(cell.toJSON());
		}
		section.put(COLUMNS, arr);
		
		// Roots go into a plain list rather than a JSONArray, and an empty roots list yields an
		// empty list.
		ArrayList<JSONObject> jsonRoots = new ArrayList<>();
		for(TreeTableNode root : this.roots) {
			jsonRoots.add(root.toJSON());
		}
		section.put(ROOTS, jsonRoots);
		section.put(HEIGHT, this.height);
		section.put(EXPANDABLE, this.expandable);
		section.put(INITIAL_STATE, this.initialState);
		section.put(CLICKABLE_NODE_NAMES, this.clickableNodeNames);
		
		return section;
	}

	@Override
	public String toJSONString() {
		return SerializeJson.serialize(getJsonObject()).toString();
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public int getHeight() {
		return this.height;
	}

	public void setClickableNodeNames(boolean clickableNodeNames) {
		this.clickableNodeNames = clickableNodeNames;
	}
}
