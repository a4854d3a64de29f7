package com.valbevan.fusionreactor.plugin.template.sections.graph;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a single graph
 *
 */
@SuppressWarnings("unused")
public class Graph implements IJson {
	private static final String TOOLTIP_FORMATTER = "tooltipFormatter";
	private static final String SHOW_LABELS = "showLabels";
	private static final String X_AXIS_LABEL = "xAxisLabel";
	private static final String X_AXIS_UNIT = "xAxisUnit";
	private static final String PANELS = "panels";
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";
	private static final String FIXED_MAX = "fixedMax";
	private static final String ID = "id";
	/**
	 * When set, addPanel ignores a new panel if the graph already holds exactly one. Panels added
	 * before the limit was set are kept.
	 */
	private boolean panelLimit = false;
	private String id;

	/**
	 * The types of graphs to render
	 *
	 * <ul>
	 * <li>pie - a 2D pie chart</li>
	 * <li>pie3d - a 3D pie chart</li>
	 * <li>normal - a normal graph</li>
	 * </ul>
	 */
	public enum Type {
		/**
		 * The pie type
		 */
		pie("pie"),
		/**
		 * the pie 3d type
		 */
		pie3d("3dpie"),
		/**
		 * the normal graph type
		 */
		normal("normal");

		/**
		 * This is the string toString returns; pie3d gives "3dpie", not its constant name.
		 */
		private String name;

		Type(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private String xAxisLabel = "";
	private String xAxisUnits = "";
	private String width = null;
	private String height = null;
	private boolean showLabels = false;
	private String toolTipFormatter = null;
	private String onClickEvent = null;
	private List<Panel> panels;
	private final Type type;
	/**
	 * -1 means no fixed max and is written as null in the JSON, so -1 cannot be used as a real
	 * maximum.
	 */
	private int fixedMax = -1;

	/**
	 * Internal constructor used by the {@link GraphSection#addGraph(String, Type)}
	 *
	 * @param id   the id of the graph
	 * @param type the type of graph to display
	 */
	Graph(String id, Type type) {
		this.panels = new ArrayList<Panel>();

		this.type = type;
		this.id = id;
	}

	/**
	 * Get the graph ID
	 *
	 * @return the graph ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * Set the width in CSS format, i.e. 100% or 200px
	 *
	 * @param width the width to display
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Set the height in CSS format, i.e. 100% or 200px
	 *
	 * @param height the height to display
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Fixed max value
	 *
	 * @param fixedMax the max value to set
	 */
	public void setFixedMax(int fixedMax) {
		this.fixedMax = fixedMax;
	}

	/**
	 * Set the X axis label
	 *
	 * @param xAxisLabel the x axis label
	 */
	public void setxAxisLabel(String xAxisLabel) {
		this.xAxisLabel = xAxisLabel;
	}

	/**
	 * Set the X axis units
	 *
	 * @param xAxisUnits the X axis units
	 */
	public void setxAxisUnits(String xAxisUnits) {
		this.xAxisUnits = xAxisUnits;
	}

	/**
	 * Returns the live list; GraphSection walks it to build the data link.
	 */
	List<Panel> getPanels() {
		return panels;
	}

	/**
	 * Add a panel to the graph
	 *
	 * @param panel the panel to add
	 */
	public void addPanel(Panel panel) {
		// The panel is dropped without notice; the caller gets no sign that it was not added.
		if (panelLimit && panels.size() == 1) {
			return;
		}
		panels.add(panel);
	}

	/**
	 * Get the panel with given id
	 *
	 * @param id the id of the panel
	 *
	 * @return the panel or null
	 */
	public Panel getPanel(String id) {
		// Returns the first panel with a matching id, so any later panel with the same id is never
		// found.
		for (Panel panel : panels) {
			if (panel.getId().equals(id)) {
				return panel;
			}
		}
		return null;
	}

	/**
	 * Set an onClick event for the graph
	 *
	 * @param onClickEvent the onClick event
	 */
	public void setOnClickEvent(String onClickEvent) {
		this.onClickEvent = onClickEvent;
	}

	/**
	 * Set a tool tip format function for the graph, this should be an anonymous function
	 *
	 * @param toolTipFormatter the tool tipformatter
	 */
	public void setToolTipFormatter(String toolTipFormatter) {
		this.toolTipFormatter = toolTipFormatter;
	}

	/**
	 * Set whether to show labels for the graph
	 *
	 * @param showLabels should show labels
	 */
	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	@Override
	public String toJSONString() {
		// The graph type is not written here; GraphSection reads it through getType to choose the
		// data link mode.
		Map obj = new HashMap();

		obj.put(X_AXIS_LABEL, xAxisLabel);
		obj.put(X_AXIS_UNIT, xAxisUnits);
		obj.put(SHOW_LABELS, showLabels);
		obj.put(WIDTH, width);
		obj.put(HEIGHT, height);
		obj.put(FIXED_MAX, fixedMax == -1 ? null : fixedMax);
		obj.put(TOOLTIP_FORMATTER, toolTipFormatter);
		obj.put("onClickEvent", onClickEvent);
		// Panels are serialized in the order they were added.
		obj.put(PANELS, SerializeJson.serialize(panels));
		obj.put(ID, id);
		return SerializeJson.serialize(obj).toString();
	}

	public Type getType() {
		return type;
	}

	/**
	 * The limit only turns on; nothing in this class clears it.
	 */
	public void setPanelLimit() {
		this.panelLimit = true;
	}
}
