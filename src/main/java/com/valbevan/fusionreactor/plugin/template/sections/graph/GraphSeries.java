package com.valbevan.fusionreactor.plugin.template.sections.graph;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a series within a panel
 *
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public class GraphSeries implements IJson {

	// Maps a Color alpha of 0 to 255 onto 0.0 to 1.0; fully opaque 255 gives "1.0".
	private static final float ALPHA_DENOMINATOR = 255f;
	private static final String ID = "id";
	private static final String TITLE = "title";
	private static final String MIN = "min";
	private static final String MAX = "max";
	private static final String AGGREGATOR = "aggregator";
	private static final String DESCRIPTION = "description";
	private static final String SERIES_TYPE = "seriesType";
  private static final String LINE_COLOR = "linecolor";
  private static final String FILL_ALPHA = "fillalpha";
  private static final String LINE_ALPHA = "linealpha";
  private static final String FILL_COLOR = "fillcolor";
  private static final String STACKED = "stacked";
  private static final String STACKED_TYPE = "stackedType";
  private static final String UNITS = "units";
  private static final String PRECISION = "precision";
  private static final String SHOW_IN_NAVIGATOR = "showInNavigator";

  private static final String SERIES_DATA = "seriesData";
  // The fill has alpha 192, which is sent as a fillalpha of about 0.75. The line is opaque and is
  // sent as "006b91".
  private static final Color DEFAULT_FILL = new Color( 0, 192, 252, 192 );
  private static final Color DEFAULT_LINE = new Color( 0, 107, 145 );

  /**
   * Stacked types
   */
  public enum StackedType {
    /**
     * No stack
     */
    none("none"),
    /**
     * A regular stacked graph
     */
    regular("normal"),
    /**
     * Full percent stack
     */
    full("percent");

    /**
     * Sent as stackedType; regular is sent as "normal" and full as "percent", not as the constant
     * names.
     */
    private String friendly;

    StackedType( String type ) {
      friendly = type;
    }

    @Override
    public String toString() {
      return friendly;
    }
  }

  /**
   * Enum of types of series in fusionreactor
   */
  public enum Type {
    /**
     * A line graph type
     */
    line("area"),
    /**
     * A column graph type
     */
    column("column"),
    /**
     * A pie chart graph
     */
    pie("pie"),
    /**
     * A candle stick graph
     */
    candleStick("candlestick"),
    /**
     * A fr gant graph
     */
    frgantt("frgantt");

    /**
     * Sent as seriesType; line is sent as "area" and candleStick as "candlestick".
     */
    private String friendlyName;

    Type( String name ) {
      this.friendlyName = name;
    }

    @Override
    public String toString() {
      return friendlyName;
    }
  }

  // These defaults apply to the id-only constructor: aggregator "none" and an empty legend, units
  // and description.
  private String id = "";
  private String legend = "";
  private String units = "";
  private String description = "";
  private String aggregator = "none";

  private Type type = Type.line;
  // Kept as a long although setPrecision takes an int; the default is 2 decimal places.
  private long precision = 2;

  private long min = 0;
  // Sent as -1 unless it is set; this class gives -1 no special meaning.
  private long max = -1;

  private Color fillColor = DEFAULT_FILL;
  private Color lineColor = DEFAULT_LINE;

  private boolean stacked = false;
  private StackedType stackedType = StackedType.none;
  // Defaults to -1 and is changed only by the ten-argument constructor; it is sent as
  // showInNavigator.
  private int showInNavigator = -1;


  // Null until setSeriesData is called. Each inner list is a [timestamp in milliseconds, value]
  // pair, as described on the setter.
  private List<List<?>> seriesData;

  /**
   * Create a new graph series, this will be a line series
   *
   * @param id the id of the series
   */
  public GraphSeries( String id ) {
    this.id = id;
    this.type = Type.line;
  }

  /**
   * Create a new series
   *
   * @param id           the id of the series
   * @param legend       the legend label
   * @param description  description
   * @param type         the series type line
   * @param min          the min for the chart
   * @param max          the max mor the chart
   * @param fillColor    the fill color
   * @param lineColor    the line color
   * @param aggregator   the aggregator {none, avg, count, max, min, sum}
   */
  public GraphSeries( String id, String legend, String description, Type type, long min, long max, Color fillColor, Color lineColor, String aggregator ) {
    // fillColor and lineColor are stored as given. Both must be non-null by the time toJSONString
    // runs, because it reads their RGB and alpha.
    this.id = id;
    this.legend = legend;
    this.description = description;
    this.type = type;
    this.min = min;
    this.max = max;
    this.fillColor = fillColor;
    this.lineColor = lineColor;
    this.aggregator = aggregator;
  }

  /**
   * Create a new series
   *
   * @param id                the id of the series
   * @param legend            the legend label
   * @param description       description
   * @param type              the series type line
   * @param min               the min for the chart
   * @param max               the max mor the chart
   * @param fillColor         the fill color
   * @param lineColor         the line color
   * @param aggregator        the aggregator {none, avg, count, max, min, sum}
   * @param fixedSerieStatus  fixed series state
   */
  public GraphSeries( String id, String legend, String description, Type type, long min, long max, Color fillColor, Color lineColor, String aggregator,
      int fixedSerieStatus ) {
    this.id = id;
    this.legend = legend;
    this.description = description;
    this.type = type;
    this.min = min;
    this.max = max;
    this.fillColor = fillColor;
    this.lineColor = lineColor;
    this.aggregator = aggregator;
    this.showInNavigator = fixedSerieStatus;
  }

  /**
   * Get the series ID
   *
   * @return the series ID
   */
  String getId() {
    // Package-private for GraphSection, which writes the id and aggregator into the data link
    // without encoding, joined to the panel id by "__".
    return id;
  }

  /**
   * Get the series aggregator
   *
   * @return the aggregator
   */
  String getAggregator () {
		return aggregator;
	}

  /**
   * Set the label for the legend
   *
   * @param legend the new label for thr legend
   */
  public void setLegend( String legend ) {
    this.legend = legend;
  }

  /**
   * Whether the series is shown in the navigator
   *
   * @return the navigator state of the series, -1 by default
   */
  public int getShownInNavigator() {
    return showInNavigator;
  }

  /**
   * <b>Not Used (inherited from designer)</b>
   * <p>The tip to display, similar to the information string for a form field</p>
   *
   * @param description the series tip
   */
  public void setDescription( String description ) {
    this.description = description;
  }

  /**
   * Set if the series is stacked, this is best used with column or line graphs
   *
   * @param type enum value for the stacked type
   */
  public void setStacked( StackedType type ) {
    // stacked is derived from the type, so the two keys always agree: none gives false, and
    // regular and full give true.
    this.stacked = type != StackedType.none;
    this.stackedType = type;
  }

  /**
   * Provide the actual data for the series.
   * <p>
   * This should be a {@link List} of {@link List#isEmpty() Lists} in the format <code>[timestamp, data]</code> where <ul> <li>timestamp - a java long epoch
   * timestamp *1000 (not seconds!)</li> <li>data a data point for the graph</li> </ul>
   *
   * @param seriesData a list of series data
   */
  public void setSeriesData( List<List<?>> seriesData ) {
    this.seriesData = seriesData;
  }

  /**
   * Set the series type
   *
   * @param type the series type
   */
  public void setType( Type type ) {
    this.type = type;
  }

  /**
   * Set the min for this series, if data is below this the series will not be drawn
   *
   * @param min the min value of the series
   */
  public void setMin( long min ) {
    this.min = min;
  }

  /**
   * Set the max for this series, if the data is over this the series will not be drawn
   *
   * @param max the max value of the series
   */
  public void setMax( long max ) {
    this.max = max;
  }

  /**
   * <p>Set the fill color of the series. This is the color of the area under the graph data point</p>
   * such as <code>{@link Color#RED Color.RED}</code>
   *
   * @param fillColor a color to fill the series
   */
  public void setFillColor( Color fillColor ) {
    this.fillColor = fillColor;
  }

  /**
   * <p>Set the line color of the series. This is the color of the graph data point</p>
   * such as <code>{@link Color#RED Color.RED}</code>
   *
   * @param lineColor a color to line the series
   */
  public void setLineColor( Color lineColor ) {
    this.lineColor = lineColor;
  }

  /**
   * Set the aggregator for the series, this is generally set as the file agent series will contain the aggregator as the id turn this to none to disable.
   *
   * @param aggregator the name of the aggregator
   */
  public void setAggregator( String aggregator ) {
    this.aggregator = aggregator;
  }

  @Override
  public String toJSONString() {
    // Each color is split into a hex RGB string and a separate alpha value, because the hex form
    // carries no alpha.
    Map obj = new HashMap();

    obj.put( ID, id );
    obj.put( TITLE, legend );
    obj.put( AGGREGATOR, aggregator );
    obj.put( MIN, min );
    obj.put( MAX, max );
    obj.put( DESCRIPTION, description );
    obj.put( SERIES_TYPE, type.toString() );
    obj.put( LINE_COLOR, getColorAsHex( lineColor ) );
    obj.put( LINE_ALPHA, getAlpha( lineColor ) );
    obj.put( FILL_COLOR, getColorAsHex( fillColor ) );
    obj.put( FILL_ALPHA, getAlpha( fillColor ) );
    obj.put( STACKED, stacked );
    obj.put( STACKED_TYPE, stackedType.toString() );
    obj.put( UNITS, units );
    obj.put( PRECISION, precision );
    obj.put( SHOW_IN_NAVIGATOR, showInNavigator );
    obj.put( SERIES_DATA, seriesData );

    return SerializeJson.serialize( obj ).toString();
  }

  /**
   * Set the units for the series, these will be added to the displayed value
   * <p>
   *   This string is first looked up on the language properties with it prefixed with <code>UNITS_</code> such as the default <code>MEGA_BYTE</code> would
   *   be used as <code>UNITS_MEGA_BYTE</code>
   * </p>
   *
   * @param units the name of the units that you wish to use for the series
   */
  public void setUnits( String units ) {
    this.units = units;
  }

  /**
   * Set the precision of the data, this should not be touched by plugins as all data is rounded to 2 decimal places for easy reading.
   *
   * @param precision number of decimal places to display for the graph series
   */
  public void setPrecision( int precision ) {
    this.precision = precision;
  }

  private String getAlpha( Color color ) {
    // The division is done in float because ALPHA_DENOMINATOR is a float, so an alpha of 128 gives
    // about 0.5 rather than 0.
    return String.valueOf( color.getAlpha() / ALPHA_DENOMINATOR );
  }

  /**
   * Get the given color as a lower case hex string without a leading '#', such as ffffff
   *
   * @param color the color to convert to a string
   * @return the color as a hex string
   */
  public static String getColorAsHex( Color color ) {
    // Each channel becomes two lower-case hex digits, so the result is always six characters; (0,
    // 107, 145) gives "006b91". Alpha is not included.
    return String.format( "%02x%02x%02x",
        color.getRed(),
        color.getGreen(),
        color.getBlue() );
  }

}
