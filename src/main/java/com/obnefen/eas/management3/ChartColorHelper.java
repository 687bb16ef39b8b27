/*
 * Recolours a chart after Cewolf builds it, so that each series key keeps one colour. processChart
 * walks the keys of a category or XY plot and asks getColor for each one. getColor stores every
 * key's paint in selectedColors and hands out palette entries in order. Charts processed by the
 * same instance therefore reuse the colours already chosen.
 */
package com.obnefen.eas.management3;

import de.laures.cewolf.ChartPostProcessor;

import java.awt.Color;
import java.awt.Paint;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.xy.XYDataset;

public class ChartColorHelper implements ChartPostProcessor
{
	/**
	 * Handed out in this order; after five new keys, any further keys keep the renderer's own
	 * paint.
	 */
	private static final Paint colors[] =
	{ Color.BLUE, Color.RED, Color.BLACK, Color.GREEN, Color.ORANGE };

	private int index = 0;

	private Map selectedColors = new HashMap();

	public ChartColorHelper()
	{
	}

	/**
	 * Example: key "a" first gets BLUE, and later calls with "a" return BLUE again; the sixth new
	 * key gets cewolfPaint, which is also remembered for it.
	 */
	public Paint getColor(String key, Paint cewolfPaint)
	{

		Paint paint = (Paint) selectedColors.get(key);
		if (paint != null)
			return paint;
		else if (index < colors.length)
		{
			paint = colors[index++];
			selectedColors.put(key, paint);
			return paint;
		}
		else
		{
			selectedColors.put(key, cewolfPaint);
			return cewolfPaint;
		}
	}

	public void processChart(Object chart, Map params)
	{
		JFreeChart jfreeChart = (JFreeChart) chart;

		Plot plot = jfreeChart.getPlot();
		if (plot instanceof org.jfree.chart.plot.CategoryPlot)
		{
			CategoryPlot categoryPlot = jfreeChart.getCategoryPlot();
			CategoryItemRenderer renderer = categoryPlot.getRenderer();
			CategoryDataset categoryDataset = categoryPlot.getDataset();

			List columnKeys = categoryDataset.getColumnKeys();
			Iterator it = columnKeys.iterator();

			String key, legend;
			Paint cewolfPaint, paint;
			int i = 0;
			while (it.hasNext())
			{
				key = (String) it.next();

				legend = (String) categoryDataset.getRowKey(categoryDataset.getColumnIndex(key));

				cewolfPaint = renderer.getSeriesPaint(i);
				paint = getColor(key, cewolfPaint);
				if (paint != null)
				{
					// Also maps the row key (legend) to this paint, so a later lookup by that name
					// returns the same colour.
					selectedColors.put(legend, paint);
					// The series index only advances when a paint is set, so a null paint pairs
					// the next key with the same index.
					renderer.setSeriesPaint(i++, paint);
				}
			}

		}
		else if (plot instanceof org.jfree.chart.plot.XYPlot)
		{

			XYPlot xyPlot = jfreeChart.getXYPlot();
			XYItemRenderer renderer = xyPlot.getRenderer();
			ValueAxis axis = xyPlot.getRangeAxis();
			// Forces whole-number ticks on a numeric range axis.
			if (axis instanceof NumberAxis)
				((NumberAxis) axis).setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			XYDataset xyDataset = xyPlot.getDataset();

			int numberOfKeys = xyDataset.getSeriesCount();
			String key;
			Paint cewolfPaint, paint;
			for (int i = 0; i < numberOfKeys; i++)
			{
				key = (String) xyDataset.getSeriesKey(i);
				cewolfPaint = renderer.getSeriesPaint(i);
				paint = getColor(key, cewolfPaint);
				if (paint != null)
					renderer.setSeriesPaint(i, paint);
			}

		}
	}
}
