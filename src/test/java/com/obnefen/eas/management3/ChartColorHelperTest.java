/*
 * Checks how ChartColorHelper colours chart series. A key keeps its colour from one chart to the
 * next, and category series are coloured by key. Once five keys have taken colours, a new key
 * keeps the paint the chart passes in. The expected colours follow the order in which keys first
 * ask: BLUE, then RED, then BLACK.
 */
package com.obnefen.eas.management3;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.Test;

public class ChartColorHelperTest {

	/**
	 * Builds a time series chart with one single-point series per key, in the given order, so
	 * series index i is keys[i].
	 */
	private static JFreeChart xyChart(String... keys) {
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		for (String key : keys) {
			TimeSeries series = new TimeSeries(key, FixedMillisecond.class);
			series.add(new FixedMillisecond(1), 1);
			dataset.addSeries(series);
		}
		return ChartFactory.createTimeSeriesChart("t", "x", "y", dataset, true, false, false);
	}

	@Test
	public void keepsEachXYSeriesColourAcrossCharts() {
		ChartColorHelper helper = new ChartColorHelper();
		JFreeChart first = xyChart("used", "free");
		helper.processChart(first, null);
		assertEquals(Color.BLUE, first.getXYPlot().getRenderer().getSeriesPaint(0));
		assertEquals(Color.RED, first.getXYPlot().getRenderer().getSeriesPaint(1));

		JFreeChart second = xyChart("max", "free");
		helper.processChart(second, null);
		// max is the third key this helper sees, so it gets BLACK, while free keeps the RED it got
		// in the first chart.
		assertEquals(Color.BLACK, second.getXYPlot().getRenderer().getSeriesPaint(0));
		assertEquals(Color.RED, second.getXYPlot().getRenderer().getSeriesPaint(1));
	}

	@Test
	public void colorsCategorySeriesByTheirColumnKeys() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		dataset.addValue(1, "heap", "heap");
		dataset.addValue(2, "free", "free");
		JFreeChart chart = ChartFactory.createBarChart("t", "x", "y", dataset, PlotOrientation.VERTICAL, true, false, false);
		ChartColorHelper helper = new ChartColorHelper();
		// Asking for free first gives it BLUE, so heap, which is row 0, is expected to be RED.
		helper.getColor("free", null);
		helper.processChart(chart, null);
		assertEquals(Color.RED, chart.getCategoryPlot().getRenderer().getSeriesPaint(0));
		assertEquals(Color.BLUE, chart.getCategoryPlot().getRenderer().getSeriesPaint(1));
	}

	@Test
	public void keepsTheChartsOwnPaintOnceThePaletteIsUsed() {
		ChartColorHelper helper = new ChartColorHelper();
		for (String key : new String[] { "a", "b", "c", "d", "e" })
			helper.getColor(key, null);
		assertEquals(Color.CYAN, helper.getColor("f", Color.CYAN));
		assertEquals(Color.CYAN, helper.getColor("f", Color.PINK));
	}
}
