/*
 * Checks GraphSection output, including the dataProvider link it derives from its graphs, panels
 * and series, and the GraphDataGraph payload with rounding and min/max bounds. The link encodes
 * each graph as graph_<id>=, followed by the series id, the series' last constructor argument and
 * the panel name, joined by double underscores. Spaces become +, and mode=pie is added once a pie
 * graph exists. Series with no panel share one group of bounds, listed per series.
 */
package com.valbevan.fusionreactor.plugin.template.sections;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.graph.Graph;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSection;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSeries;
import com.valbevan.fusionreactor.plugin.template.sections.graph.Panel;
import com.valbevan.fusionreactor.plugin.template.sections.graph.datastore.GraphDataGraph;
import com.valbevan.fusionreactor.plugin.template.sections.graph.datastore.GraphDataSeries;

import java.awt.Color;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GraphSectionTest {

    @Test
    public void buildsGraphsWithTheirDataLink() {
        GraphSection section = new PageBuilder("home", "Home").addGraphSection("graphs", "Graphs");
        Graph cpu = section.addGraph("cpu", Graph.Type.normal);
        Panel panel = new Panel("p 1");
        // Although line is passed as the type, the series is expected to serialise as area, with
        // the second color, RED, as linecolor.
        panel.addSeries(new GraphSeries("s1", "CPU", "", GraphSeries.Type.line, 0, 100, Color.BLUE, Color.RED, "avg"));
        cpu.addPanel(panel);

        JSONObject json = parse(section);
        assertEquals("graph", json.get("type"));
        assertEquals("full", json.get("chartType"));
        JSONObject graph = at(json, "graphs", 0);
        assertEquals("cpu", graph.get("id"));
        JSONObject panelJson = at(graph, "panels", 0);
        assertEquals("date", panelJson.get("xAxisType"));
        JSONObject series = at(panelJson, "series", 0);
        assertEquals("s1", series.get("id"));
        assertEquals("area", series.get("seriesType"));
        assertEquals("ff0000", series.get("linecolor"));
        // For one normal graph the link has no mode parameter, and the panel name "p 1" is
        // URL-encoded as p+1.
        assertEquals("?p=gdp&version=2&autoscale=false&graph_cpu=s1__avg__p+1&regex=false", json.get("dataProvider"));
    }

    @Test
    public void aPieGraphLimitsPanelsAndSetsPieMode() {
        GraphSection section = new GraphSection("graphs", "Graphs");
        Graph cpu = section.addGraph("cpu", Graph.Type.normal);
        cpu.addPanel(new Panel("first"));
        section.addGraph("share", Graph.Type.pie);
        // Added after the pie graph; cpu is still expected to serialise with only its first panel.
        cpu.addPanel(new Panel("second"));
        // Setting a size puts size=100 at the end of the link, and the expected link contains no
        // time parameter.
        section.setSize(100);

        JSONObject json = parse(section);
        assertEquals(1, ((JSONArray) at(json, "graphs", 0).get("panels")).size());
        String link = (String) json.get("dataProvider");
        assertTrue(link.contains("&mode=pie&regex=false&size=100"));
        assertFalse(link.contains("&time="));
    }

    @Test
    public void graphDataRoundsPointsAndBoundsTheAxis() {
        GraphDataSeries rounded = new GraphDataSeries("rounded");
        rounded.setDecimalPlaces(1);
        // With one decimal place, 3.14159 becomes 3.1. x values come out as Long and y values as
        // Double, so 4 is read back as 4.0.
        rounded.addDataPoint(1, 3.14159);
        rounded.addDataPoint(2, 4);
        GraphDataSeries fixed = new GraphDataSeries("fixed");
        fixed.addDataPoint(1, 50);
        fixed.setMin(-5);
        fixed.setMax(80);
        GraphDataGraph graph = new GraphDataGraph();
        graph.addSeries(Arrays.asList(rounded, fixed));

        JSONObject json = parse(graph);
        assertEquals(Arrays.asList(Arrays.asList(1L, 3.1), Arrays.asList(2L, 4.0)), ((JSONArray) json.get("series")).get(0));
        // Both series have no panel, so they share one group of bounds; a small max is raised to 10.
        assertEquals(Arrays.asList(Arrays.asList(10.0, 80.0)), json.get("max"));
        // For each series in the group, min is its lowest point (3.1 for the rounded series)
        // unless it was set explicitly (-5 for the fixed one).
        assertEquals(Arrays.asList(Arrays.asList(3.1, -5.0)), json.get("min"));
    }

    @Test
    public void autoCalculatedMaxAddsFivePercent() {
        GraphDataSeries series = new GraphDataSeries("s");
        series.addDataPoint(1, 200);
        series.autoCalculateMax(true);
        // autoCalculateMax sets max to the highest point plus five percent: 200 × 1.05 = 210.
        assertEquals(210.0, series.getMax(), 0);
        // An explicit max replaces the computed one, and calling autoCalculateMax again brings
        // back 210.
        series.setMax(500);
        assertEquals(500.0, series.getMax(), 0);
        series.autoCalculateMax(true);
        assertEquals(210.0, series.getMax(), 0);

        GraphDataGraph graph = new GraphDataGraph();
        graph.addSeries(series);
        // The serialised max is the highest point itself, 200.0, not the 210 that getMax returns.
        assertEquals(Arrays.asList(Arrays.asList(200.0)), parse(graph).get("max"));
    }
}
