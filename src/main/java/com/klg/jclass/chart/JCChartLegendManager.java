package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendItem;
import com.klg.jclass.util.legend.JCLegendPopulator;
import com.klg.jclass.util.legend.JCLegendRenderer;
import com.klg.jclass.util.swing.TextRenderer;
import java.util.List;
import java.util.Vector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

/**
 * Supplies legend items for every data view of a chart and draws their symbols; the legend calls
 * getLegendItems before it draws, since drawLegendItemSymbol looks items up in the cachedView
 * array that getLegendItems rebuilds.
 */
public class JCChartLegendManager implements JCLegendPopulator, JCLegendRenderer, Serializable
{
// legend support

	protected List legendItems;
	/**
	 * One entry per original data view, in the same order as legendItems; transient, so after
	 * deserialization it stays null until getLegendItems runs again.
	 */
	protected transient CachedViewProps[] cachedView;
	/**
     * The Chart that this object is managing the Legend for.
     */
	protected JCChart	chart;
	
	public JCChartLegendManager(JCChart chart)
	{
		this.chart=chart;
	}

	/**
	 * Builds the legend item list, one list per data view, with the
	 * text and symbol sizes filled in.
	 */
	public List getLegendItems(FontMetrics fm) {
		// create the set of Vectors to contain legendItems
		legendItems = new Vector();
		List dvlist = chart.getOriginalDataView();
		// The outer list always has one inner list per data view, even when a view adds no items,
		// so index di in legendItems matches index di in cachedView.
		int dvLen = dvlist.size();
		for (int i = 0; i < dvLen; ++i) {
			legendItems.add(new Vector());
		}
		
		ChartDataViewSeries series, pieseries;
		JCLegend legend;
		legend = chart.getLegend();

		cachedView = new CachedViewProps[dvLen];
		for (int di = 0; di < dvLen; ++di) {
			List legendItemList = (List)legendItems.get(di);
			ChartDataView dv =  (ChartDataView)chart.getOriginalDataView().get(di);
			List slist = dv.getSeries();
			// save a summary structure of the view that is frequently accessed
			cachedView[di] = new CachedViewProps();
			// The cache is filled before the early continues below, so views that add no items
			// still get an entry for the symbol lookup.
			cacheViewProperties(cachedView[di], dv, slist);
			
			// Make sure the data view calculates its "transient data" so its pie
			// slices are built w/sizes.
			dv.calcTransientData();

			if (slist != null) {
				int spg = dv.getNumSeriesPerData();
				// Series come in groups of spg per data point, so 7 series with 3 per point give 2
				// points and the last series is left out.
				int numData = slist.size() / spg; 
				if (numData == 0) {
					continue;
				}
				int type = dv.getChartType();

				JCLegendItem item;
				String legendString;
				// a data view that is not visible in the legend gets no items at all
				if (!dv.isVisibleInLegend()) {
					continue;
				}
				// First, add a title for this data view
				legendString = dv.getName();
				item = new JCLegendItem();
				if (TextRenderer.isHTML(legendString)) {
					item.textDim = legend.getTextRenderer().calcHTMLTextSize(legendString);
					item.contents = legendString;
				} else if (legendString != null && legendString.length() > 0) {
					item.textDim = new Dimension(fm.stringWidth(legendString), fm.getHeight());
					item.contents = legendString;
				} else {
					item.textDim = new Dimension(0, 0);
					item.contents = null;
				}
				// A title item has no series and index -1, which isTitleItem relies on together
				// with its null symbolDim.
				item.itemInfo = new JCDataIndex(dv, null, -1, -1);
				legendItemList.add(item);

				// Charts other than pie (type 11) get one item per data point
				if (type != 11) {
					for (int i = 0; i < numData; ++i) {
						// the series are set up back to back
						// grab the first one of each group
						int idx = i * spg;
						// Only the first series of a group supplies the label and style; the
						// others in the group only count for visibility.
						series = (ChartDataViewSeries)slist.get(idx);
						item = new JCLegendItem();
						item.itemInfo = new JCDataIndex(dv, series, idx, -1);
						
						// Get label for data item and calculate label size
						int stringWidth = 0;
						int stringHeight = 0;
						String label;
						Object datavalObj = null;
						datavalObj = series.getLabel();
						label = (String)datavalObj;
						if (TextRenderer.isHTML(label)) {
							Dimension dim = legend.getTextRenderer().calcHTMLTextSize(label);
							item.contents = label;
							stringWidth = dim.width;
							stringHeight = dim.height;
						} else {
							stringWidth = fm.stringWidth(label);
							stringHeight = fm.getHeight();
							item.contents = label;
						}
						
						// make sure all the series are also visible, otherwise don't add
						boolean allSeriesVisible = true;
						int sidx = idx;

						// A group shows up only if every one of its spg series is visible in the
						// legend.
						for(int j = 0; j < spg; j++) {
							pieseries = (ChartDataViewSeries)slist.get(sidx);
							if (!pieseries.isVisibleInLegend()) {
								allSeriesVisible = false;
								break;
							}
							++sidx;
						}
						
						// add the item only if all series of the group are visible in the legend
						if (allSeriesVisible && series.isVisibleInLegend()) {
							item.textDim = new Dimension(stringWidth, stringHeight);
							calcSymbolSize(item, series.getStyle(), type);
							legendItemList.add(item);
						}
					}
				} else {
					// For pie charts add one item per series that appears as a slice,
					// plus one item for the "other" slice.
					PieChartInfo pieci = (PieChartInfo)dv.getTransientData();
					if (pieci == null) {
						continue;
					}
					// The slot at slist.size() is kept for the "other" slice, so once compacted
					// the series items come in series order and "other" comes last.
					JCLegendItem[] genericLegend = new JCLegendItem[slist.size() + 1];
					for (int i = 0; i < pieci.num_pies; i++) {
						PieData pi = pieci.data[i];
						for (int slice = 0; slice < pi.num_slices_pie; slice++) {
							// Index -10 marks the "other" slice item; it has no series, so
							// drawLegendItemSymbol and setFillGraphics reach it through the pie
							// chart format.
							if (slice == pi.other_slice) {
								if (genericLegend[slist.size()] == null) {
									item = new JCLegendItem();
									item.itemInfo = new JCDataIndex(dv, null, -10, -1);
									legendString = ((JCPieChartFormat)dv.getChartFormat()).getOtherLabel();
									if (TextRenderer.isHTML(legendString)) {
										item.textDim = legend.getTextRenderer().calcHTMLTextSize(legendString);
										item.contents = legendString;
									} else {
										item.textDim = new Dimension(fm.stringWidth(legendString), fm.getHeight());
										item.contents = legendString;
									}
									calcSymbolSize(item, ((JCPieChartFormat)dv.getChartFormat()).getOtherStyle(), type);
									genericLegend[slist.size()] = item;
								}
							} else {
						 		int serIdx = ((PieData)pieci.data[i]).slices[slice].index;
								// A series that shows up in several pies gets only one item, since
								// its slot is filled the first time it is seen.
								if (serIdx >= 0 && genericLegend[serIdx] == null) {
									pieseries = (ChartDataViewSeries)slist.get(serIdx);
									if (!pieseries.isVisible() || !pieseries.isVisibleInLegend()) {
										continue;
									}
									item = new JCLegendItem();
									item.itemInfo = new JCDataIndex(dv, pieseries, serIdx, -1);
									
									// Get label for data item and calculate label size
									String label = pieseries.getLabel(); 
									if (TextRenderer.isHTML(label)) {
										item.textDim = legend.getTextRenderer().calcHTMLTextSize(label);
										item.contents = label;
									} else {
										item.textDim = new Dimension(fm.stringWidth(label), fm.getHeight());
										item.contents = label;
									}
									calcSymbolSize(item, pieseries.getStyle(), type);
									genericLegend[serIdx] = item;
								}
							}
						}
					}
					// here we add all the series names, and then the "other" title
					for (int i = 0; i < genericLegend.length; i++) {
						if (genericLegend[i] != null) {
							legendItemList.add(genericLegend[i]);
						}
					}
				}
			}
		}
		return legendItems;
	}

    /**
     * Sets drawType and symbolDim from the chart type and fill pattern; when an image is used, the
     * symbol takes the image's own size, otherwise it is a square of the legend symbol size.
     */
    protected void calcSymbolSize(JCLegendItem item, JCChartStyle style, int type) {
    	Image fillOverlay = null;
		JCFillStyle fillStyle = style.getFillStyle();
    	
		// some fill-type charts may use an image fill as the symbol
		if (((type == 9 || type == 10) && (fillStyle.getPattern() == JCFillStyle.CUSTOM_STACK || fillStyle.getPattern() == JCFillStyle.CUSTOM_FILL)) ||
			((type == 8 || type == 12 || type == 11) && (fillStyle.getPattern() == JCFillStyle.CUSTOM_FILL))) {
    		fillOverlay = fillStyle.getImage();
		} 
    	if (fillOverlay != null) {
    		if (fillStyle.getPattern() == JCFillStyle.CUSTOM_STACK) {
    			item.drawType = 2;
    		} else if (fillStyle.getPattern() == JCFillStyle.CUSTOM_FILL) {
    			item.drawType = 3;
    		}
			// Image.getWidth with a null observer may give -1 while the image is still loading.
			item.symbolDim = new Dimension(fillOverlay.getWidth(null), fillOverlay.getHeight(null));
		} else {
			if (type == 8 || type == 9 || type == 12 || type == 10 || type == 11) {
				item.drawType = 1;
			} else {
				item.drawType = 4;
			}
			JCLegend legend = chart.getLegend();
			item.symbolDim = new Dimension(legend.getSymbolSize(), legend.getSymbolSize());
		}
		item.symbol = fillOverlay;
    }

	// build the cached view properties
	void cacheViewProperties(CachedViewProps cvp, ChartDataView dv, List slist) {
		cvp.view = dv;
		cvp.visible = dv.isVisible();
		cvp.visibleInLegend = dv.isVisibleInLegend();
		cvp.chartType = dv.getChartType();
		cvp.seriesPerData = dv.getNumSeriesPerData();
		// The view counts as inverted when its X axis runs vertically; symbols for HLOC and candle
		// charts are then drawn sideways.
		cvp.inverted = dv.getXAxis().vertical;
		cvp.outlineColor = dv.getOutlineColor();
		if (slist == null) {
			cvp.seriesList = null;
			cvp.seriesProps = null;
		} else {
			cvp.seriesList = slist;
			cvp.seriesProps = new CachedSeriesProps[slist.size()];
			for (int si = 0; si < slist.size(); ++si) {
				ChartDataViewSeries series = (ChartDataViewSeries)slist.get(si);
				cvp.seriesProps[si] = new CachedSeriesProps();
				cvp.seriesProps[si].series = series;
				cvp.seriesProps[si].visible = series.isVisible();
				cvp.seriesProps[si].visibleInLegend = series.isVisibleInLegend();
			}
		}
	}

	/**
     * Does nothing; this renderer draws no item text.
     * <br><br>
     * @param  g   Graphics  The Graphics object to draw onto.
     * @param  f   Font  The font of the legend.
     * @param  li  JCLegendItem  The JCLegendItem to draw in the legend.
     */
    public void drawLegendItem(Graphics g, Font f, JCLegendItem li) {
	}
    
    /**
     * Draws the symbol of an individual legend item, according to the chart
     * type of the item's data view.
     * <br><br>
     * @param  g   Graphics  The Graphics object to draw onto.
     * @param  f   Font  The font of the legend.
     * @param  li  JCLegendItem  The JCLegendItem to draw in the legend.
     */
    public void drawLegendItemSymbol(Graphics g, Font f, JCLegendItem li) {
		// for each chart type, draw appropriately
		int x, y;
		ChartDataView dv;
		int cType = 0;
		boolean inverted = false;
		boolean candleComplex = false;
		boolean openVisible = true;
		boolean closeVisible = true;
		boolean openCloseFullWidth = false;
		Color outlineColor = null;
		
		// get the item's graphics properties
		CachedViewProps cvp = null;
		JCDataIndex di = (JCDataIndex)li.itemInfo;
		dv = di.getDataView();
		if (dv != null) {
			// Items whose view is not in the cache get no inverted, chartType or HLOC and candle
			// settings from it and keep the defaults above.
			for (int i = 0; i < cachedView.length; ++i) {
				if (cachedView[i].view == dv) {
					cvp = cachedView[i];
					break;
				}
			}
			if (cvp != null) {
				inverted = cvp.inverted;
				cType = cvp.chartType;
				// open and close ticks are shown unless the HLOC format says otherwise
				openVisible = true;
				closeVisible = true;
				openCloseFullWidth = false;
				outlineColor = cvp.outlineColor;
				if (cType == 6) {
					JCHLOCChartFormat ohcf = (JCHLOCChartFormat)dv.getChartFormat();
					openVisible = ohcf.isShowingOpen();
					closeVisible = ohcf.isShowingClose();
					openCloseFullWidth = ohcf.isOpenCloseFullWidth();
				}
				if (cType == 7) {
					JCCandleChartFormat ccf = (JCCandleChartFormat)dv.getChartFormat();
					candleComplex = ccf.isComplex();
				}
			}
		}

		Component owner = chart.getLegend();
		// Colour and font are only reset when they differ, which saves Graphics calls for every
		// item.
		if(g.getColor() != owner.getForeground()){
			g.setColor(owner.getForeground());
		}
		if(g.getFont() != f){
			g.setFont(f);
		}

		if (outlineColor == null) {
			outlineColor = chart.getChartArea().getForeground();
		}
		x = li.pos.x + li.symbolPos.x;
		y = li.pos.y + li.symbolPos.y;
		// Vertical sizes use the smaller side, so a symbol that is not square stays inside its
		// box.
		int symbolSize = Math.min(li.symbolDim.width, li.symbolDim.height);
		ChartDataViewSeries series = di.getSeries();
		if (series != null) {
			JCChartStyle s = series.getStyle();   // get the series's own style
			JCLineStyle ls = s.getLineStyle();
			// The copy keeps the series line colour, pattern, cap and join but always uses width
			// 1, so thick lines do not fill the small symbol.
			JCLineStyle nls = new JCLineStyle(1, ls.getColor(), ls.getPattern(),
				ls.getCap(), ls.getJoin());

			// Only cases 0 and 1 break out of the switch and so go on to draw the series symbol;
			// every other case returns first.
			switch (dv.getChartType()) {
				case 0 :
					if (nls.updateGraphics(g, li.symbolDim.width - 1)) {
						nls.drawLine(g, x, y+li.symbolDim.height/2, x+li.symbolDim.width - 1, y+li.symbolDim.height/2);
						nls.resetGraphics(g);
					}
					break;
				case 1 :
					// symbol only
					break;
				case 5 :
				case 6 :
					if (nls.updateGraphics(g)) {
						// the high-low bar; if its inverted, it goes "sideways".
						if (inverted) {
							nls.drawLine(g, x, y + symbolSize / 2, x + li.symbolDim.width - 1, y + symbolSize / 2);
						} else {
							nls.drawLine(g, x + li.symbolDim.width / 2, y, x + li.symbolDim.width / 2, y + symbolSize);
						}
						if (cType != 5) {
							// if open is visible, add a tick
							if (openVisible) {
								if (inverted) {
									int openy2 = openCloseFullWidth ? y + symbolSize - 2 : y + symbolSize / 2;
									nls.drawLine(g, x + 2, y + 1, x + 2, openy2);
								} else {
									// For example, symbolSize 12 puts the open tick 8 pixels down
									// and the close tick 4 pixels down.
									int openy = y + (int)Math.round((double)(2 * symbolSize /3.0));
									int openx2 = openCloseFullWidth ? x - 3 + li.symbolDim.width : x + li.symbolDim.width / 2;
									nls.drawLine(g, x+2, openy, openx2, openy);
								}
							}
							// if close is visible, add a tick
							if (closeVisible) {
								if (inverted) {
									int closex = x - 3 + li.symbolDim.width;
									int closey1 = openCloseFullWidth ? y + 1 : y + symbolSize / 2;
									nls.drawLine(g, closex, closey1, closex, y + symbolSize - 2);
								} else {
									int closey = y + symbolSize / 3;
									int closex1 = openCloseFullWidth ? x+2 : x + li.symbolDim.width / 2;
									nls.drawLine(g, closex1, closey, x - 3 + li.symbolDim.width, closey);
								}
							}
							nls.resetGraphics(g);
						}
					}
					return;
				case 7 :
					JCCandleChartFormat ccf;
					int circleSize;
					// use an even width so the wicks sit in the middle
					circleSize = (li.symbolDim.width %2 == 0) ? li.symbolDim.width : li.symbolDim.width - 1;
					if (nls.updateGraphics(g)) {
						// draw end stubs
						if (inverted) {
							nls.drawLine(g, x, y + symbolSize / 2, x+2, y + symbolSize / 2);
							nls.drawLine(g, x - 3 + circleSize, y + symbolSize / 2, x + circleSize - 1, y + symbolSize / 2);
						} else {
							nls.drawLine(g, x + circleSize / 2, y, x + circleSize / 2, y+ symbolSize / 3);
							nls.drawLine(g, x + circleSize / 2, y+ symbolSize * 2 / 3, x + circleSize / 2, y + symbolSize);
						}
						nls.resetGraphics(g);
					}
					
					int boxx, boxy, h, w;
					if (inverted) {
						boxx = x + 3;
						boxy = y + 3;
						w = circleSize - 7;
						h = symbolSize - 7;
					} else {
						boxx = x + 3;
						boxy = y + (symbolSize / 3);
						w = circleSize - 6;
						h = (int)Math.round(symbolSize / 3.0);
					}
					JCChartStyle risingStyle, outlineStyle;
					risingStyle = s;
					outlineStyle = s;
					if (candleComplex) {
						ccf = (JCCandleChartFormat)dv.getChartFormat();
						int symindex = di.getSeriesIndex();
						// seriesPerData turns the series index into a data point index, which
						// selects the style of that candle.
						risingStyle = ccf.getRisingCandleStyle(symindex / cvp.seriesPerData);
						outlineStyle = ccf.getCandleOutlineStyle(symindex / cvp.seriesPerData);
						JCFillStyle fs = risingStyle.getFillStyle();
						fs.fillRect(g, boxx, boxy, w, h);
					}
					ls = outlineStyle.getLineStyle();
					nls = new JCLineStyle(1, ls.getColor(), ls.getPattern(), ls.getCap(), ls.getJoin());
					if (nls.updateGraphics(g)) {
						g.drawRect(boxx , boxy , w , h);  // outline rect
						nls.resetGraphics(g);
					}
					return;
				case 8 :
				case 9 :
				case 10 :
				case 11 :
				case 12 :
					// fill symbols are not drawn here
					return;
				default :
					if (nls.updateGraphics(g)) {
						nls.drawLine(g, x, y - li.symbolDim.height/2, x + li.symbolDim.width, y - li.symbolDim.height/2);
						nls.resetGraphics(g);
					}
					return;
			}

			// draw the series symbol on top of the line
			s.getSymbolStyle().draw(g, x+li.symbolDim.width/2, y+li.symbolDim.height/2, li.symbolDim.width);
		} else {
			// it must be the OTHER slice of a pie
			if (dv != null) { 
				switch (cType) {
					case 11 :
						JCFillStyle fs = ((JCPieChartFormat)dv.getChartFormat()).getOtherStyle().getFillStyle();
						fs.fillOutlineRect(g, x, y, li.symbolDim.width-1, li.symbolDim.height-1, outlineColor);
						break;
					default :
						break;
				}
			}
		}
	}

	public Color getOutlineColor(JCLegendItem li) {
		return chart.getChartArea().getForeground();
	}

 	public void setFillGraphics(Graphics g, JCLegendItem li) {
		JCDataIndex di = (JCDataIndex)li.itemInfo;
		ChartDataView dv = di.getDataView();
		ChartDataViewSeries series = di.getSeries();
		JCChartStyle s;
		JCFillStyle fs;
		if (series != null) {
			s = series.getStyle();
			fs = s.getFillStyle();
			fs.updateGraphics(g);
		} else if (dv != null) {
			if (dv.getChartType() == 11) {
				JCPieChartFormat pcf = (JCPieChartFormat)dv.getChartFormat();
				fs = pcf.getOtherStyle().getFillStyle();
				fs.updateGraphics(g);
			}
		}
	}
 
	/**
	 * An item counts as a title when it has no symbol size and no series; data items always have
	 * symbolDim set by calcSymbolSize.
	 */
	public boolean isTitleItem(JCLegendItem li) {
		JCDataIndex di = (JCDataIndex)li.itemInfo;
		if (li.symbolDim == null && (di == null || di.getSeries() == null)) {
			return true;
		} else {
			return false;
		}
	}
}
