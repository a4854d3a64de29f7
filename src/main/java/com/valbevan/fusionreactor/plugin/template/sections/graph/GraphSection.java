package com.valbevan.fusionreactor.plugin.template.sections.graph;

import com.valbevan.fusionreactor.plugin.template.helper.Link;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph section is a standard section that is able to render graphs on a page.
 *
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public class GraphSection extends Section {

	private static final String TYPE = "graph";
	private static final String CHART_TYPE = "chartType";
	private static final String GRAPHS = "graphs";
	private static final String DATA_LINK = "dataProvider";
	private static final String CONFIGURABLE = "configurable";
	private static final String DISPLAY_AVERAGE_GRAPH = "displayAverageGraph";
	// Makes panelLimitGraphs run only once, when the second graph is added.
	private boolean alreadyPanelLimited = false;

	// Merged into the section JSON at top level by toJSONString, so these keys share a namespace
	// with the section's own keys.
	private Map<String, Object> datasets = new HashMap<>();
	private String configurable = null;
	// For size and time, -1 means the parameter is left out of the generated data link.
	private int size = -1;
	private int time = -1;
	private boolean autoScale;
	private boolean displayAverageGraph;

	/**
	 * Set a URL to link to the files config page
	 *
	 * @param configurable the URL to link to
	 */
	public void setConfigurable(String configurable) {
		this.configurable = configurable;
	}

  /**
   * Should this graph auto-scale
   *
   * @param autoScale auto scale or not
   */
  public void setAutoScale( boolean autoScale ) {
    this.autoScale = autoScale;
  }

  /**
   * should graphs be autoscaled
   *
   * @return true if yes, otherwise false
   */
  public boolean isAutoScale() {
    return autoScale;
  }

  /**
   * Should this graph display an average value graph for each panel to allow users to remove spikes from the graph.
   *
   * @param displayAverageGraph display average graph
   */
  public void setDisplayAverageGraph( boolean displayAverageGraph ) {
    this.displayAverageGraph = displayAverageGraph;
  }

  /**
   * Should the graph render an average graph?
   *
   * @return true if yes, otherwise false
   */
  public boolean shouldDisplayAverageGraph() {
    return displayAverageGraph;
  }

  /**
   * Get a list of graphs
   *
   * @return a list of graphs for the section
   */
  public List<Graph> getGraphs() {
    // A read-only view over the live list. It reflects later addGraph calls, and the Graph objects
    // in it can still be changed.
    return Collections.unmodifiableList( graphs );
  }

  /**
   * The available graph types
   */
  public enum Type {
    /**
     * A basic graph type the old and dirty way of rendering graphs
     */
    Multi("basic"),
    /**
     * A full graph type, this will include the data table and ruler
     */
    Full("full"),
    /**
     * A stacked basic graph
     */
    Stacked_Multi("basicStacked");

    private String name;

    Type( String name ) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  // Serialized as chartType through its toString, for example "full" for the default.
  private Type type = Type.Full;
  private String dataLink = null;

  private List<Graph> graphs;
  private boolean useRegex = false;


  /**
   * Create a new Graph Section with the given id and name.
   *
   * @param id   the id of the section
   * @param name the name of the section placed in the jquery tab
   */
  public GraphSection( String id, String name ) {
    super( TYPE, id, name );
    graphs = new ArrayList<>();
  }

  /**
   * Create a new Graph Section with the given id, type and name.
   *
   * @param type used for when this is inherited
   * @param id   the id of the section
   * @param name the name of the section placed in the jquery tab
   */
  public GraphSection( String type, String id, String name ) {
    super( type, id, name );
    graphs = new ArrayList<>();
  }

  /**
   * Add a custom key and data set to the graph
   *
   * @param key  the key to add the set at
   * @param data the data for the set
   */
  public void addDataSet( String key, Object data ) {
    datasets.put( key, data );
  }

  /**
   * Should the code use regex for searches
   *
   * @param useRegex use regex or not
   */
  public void setUseRegex( boolean useRegex ) {
    this.useRegex = useRegex;
  }

  /**
   * Set the type of graph rendering to use
   *
   * @param type type of graph
   */
  public void setType( Type type ) {
    this.type = type;
  }

  /**
   * Set where the graph should pull the data from e.g.
   * <code>{@link Link#reactorCommand(String) Link.reactorCommand("gdp")} + "#page={@link #getId()}#graph={@link Graph#getId()}"</code>
   *
   * @param dataLocation the url to get the data for the graph
   */
  public void setDataLocation( String dataLocation ) {
    this.dataLink = dataLocation;
  }

  /**
   * Create a graph for the section this can be configured to display intelligent information
   *
   * @param id   the id of the graph
   * @param type the type of the graph
   * @return the new graph created
   */
  public Graph addGraph( String id, Graph.Type type ) {
    // The limit is applied once, when the list first grows past one graph, to every graph in it at
    // that moment.
    Graph graph = new Graph( id, type );
    graphs.add( graph );
    if( graphs.size() > 1 && !alreadyPanelLimited ) {
      panelLimitGraphs();
    }
    return graph;
  }

  private void panelLimitGraphs() {
    alreadyPanelLimited = true;
    for( Graph graph : graphs ) {
      graph.setPanelLimit();
    }
  }


  /**
   * Set actual max number of values you can store in a graph. Should this remain un-touched, no limit will be applied
   * to amount of values stored in a session.
   *
   * @param size number of values to keep inside a graph at any point in time
   */
  public void setSize( int size ) {
    this.size = size;
  }

  /**
   * Set the time value passed to the data provider; -1 leaves it out of the data link
   *
   * @param time the time value for the data link
   */
  public void setTime( int time ) {
    this.time = time;
  }

  @Override
  public String toJSONString() {
    // Starts from the Section's map, so the keys below overwrite any same-named keys from there.
    Map section = getJsonObject();

    section.put( GRAPHS, SerializeJson.serialize( graphs ) );
    section.put( DATA_LINK, buildDataLink() );
    section.put( CHART_TYPE, type.toString() );
    section.put( CONFIGURABLE, configurable );
    // Custom data sets go in after the standard keys and can overwrite them; displayAverageGraph
    // is put last, so it always keeps its own value.
    section.putAll( datasets );
    section.put( DISPLAY_AVERAGE_GRAPH, displayAverageGraph );

    return SerializeJson.serialize( section ).toString();
  }

  private String buildDataLink() {
    // An explicit location is returned untouched. autoscale, regex, size and time are then not
    // added, so such a URL must carry its own.
    if( dataLink != null ) {
      return dataLink;
    }
    StringBuilder ids = new StringBuilder();
    String mode = null;
    // Each series adds one graph_ parameter. For graph "cpu", panel "p 1" and series "s1" with
    // aggregator "avg", it appends "&graph_cpu=s1__avg__p+1". Graph and panel ids are URL-encoded
    // with the platform default charset; the series id and aggregator are appended as they are.
    for( Graph graph : graphs ) {
      for( Panel panel : graph.getPanels() ) {
        for( GraphSeries series : panel.getSeries() ) {
          String graphId = URLEncoder.encode( graph.getId() );
          String panelId = URLEncoder.encode( panel.getId() );
          ids.append( "&graph_" )
              .append( graphId )
              .append( '=' )
              .append( series.getId() )
              .append( "__" )
              .append( series.getAggregator() )
              .append( "__" )
              .append( panelId );
        }
      }
      // One pie or 3D pie graph puts the whole request in pie mode, even if other graphs are
      // normal.
      if( graph.getType() == Graph.Type.pie || graph.getType() == Graph.Type.pie3d ) {
        mode = "pie";
      }
    }
    // With the defaults and one graph, this gives the reactor command followed by
    // "&version=2&autoscale=false&graph_...&regex=false", with size and time left out.
    return Link.reactorCommand( "gdp" )
        + "&version=2"
        + "&autoscale=" + isAutoScale()
        + ids
        + (mode == null ? "" : "&mode=" + mode)
        + "&regex=" + useRegex
        + (size == -1 ? "" : "&size=" + size)
        + (time == -1 ? "" : "&time=" + time);
  }


}
