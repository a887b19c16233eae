/*
 * Converts MICAPS grids into an in-memory HWNCData model and reads netCDF bytes back into grids.
 * The single-grid entry points pass through to MicapsToNetCDF_Ocean. That method writes the shared
 * attributes once, then each grid's header, axes and data as one level. ByteArrayDataToGrids reads
 * bytes whose variables are named data<n>_<c>, with dimensions lon<n> and lat<n>. It rebuilds one
 * grid per level from that level's attributes, the dimension lengths and the global attributes.
 * Diamond4 grids carry five extra contour attributes in both directions.
 */
package com.hw.weather.nwp.helper;

import com.hw.commons.lang.type.TDateTime;
import com.hw.weather.nwp.data.micaps.Diamond4;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.data.netcdf.HWNCData;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MICAPS grids to and from netCDF: element code, units, forecast mode and data levels are global
 * attributes; each grid is one level of HWNCData whose variables carry the rest of its header.
 */
public class NetCDFHelper {

	// 一个网格, 要素编码/单位/预报模式由参数给出
	public static HWNCData MicapsToNetCDF2(NetGridSet diam, String elementCode, String units, String forecastMode) {
		// A single grid has no data-level list, so dataLevels is written as an empty string.
		return MicapsToNetCDF_Ocean(Collections.singletonList(diam), elementCode, units, forecastMode, "");
	}

	// 一个网格, 用网格自己的要素编码/单位/预报模式
	public static HWNCData MicapsToNetCDF3(NetGridSet diam) {
		return MicapsToNetCDF2(diam, diam.getElementCode(), diam.getUnits(), diam.getForecastMode());
	}

	// 多个网格, 每个网格一层
	public static HWNCData MicapsToNetCDF_Ocean(List<NetGridSet> netGrids, String elementCode, String units, String forecastMode, String dataLevels) {
		HWNCData ncData = new HWNCData();
		ncData.attributes.put("elementCode", elementCode);
		ncData.attributes.put("units", units);
		ncData.attributes.put("forecastMode", forecastMode);
		ncData.attributes.put("dataLevels", dataLevels);
		// Grids become levels in list order; an empty list gives a model with only the four global
		// attributes and no levels.
		for (NetGridSet grid : netGrids) {
			HWNCData.Level level = new HWNCData.Level();
			level.attributes.put("subTypeName", grid.getSubTypeName());
			// Stored as a yyyyMMddHHmmss string, the same pattern ByteArrayDataToGrids parses
			// back.
			level.attributes.put("procedureTime", grid.getProcedureTime().toString("yyyyMMddHHmmss"));
			level.attributes.put("timeSession", grid.getTimeSession());
			level.attributes.put("layer", grid.getLayer());
			level.attributes.put("startLon", grid.getStartLon());
			level.attributes.put("endLon", grid.getEndLon());
			level.attributes.put("startLat", grid.getStartLat());
			level.attributes.put("endLat", grid.getEndLat());
			level.attributes.put("lonStep", grid.getLonStep());
			level.attributes.put("latStep", grid.getLatStep());
			level.attributes.put("key", grid.getKey());
			// Only Diamond4 grids get these five attributes; on read-back they are restored only
			// if the stored subTypeName produces a Diamond4 again.
			if (grid instanceof Diamond4) {
				// 等值线间隔/起止值/填图类型/线宽
				Diamond4 d4 = (Diamond4) grid;
				level.attributes.put("sameValueInterval", d4.getSameValueInterval());
				level.attributes.put("startValue", d4.getStartValue());
				level.attributes.put("endValue", d4.getEndValue());
				level.attributes.put("fillType", d4.getFillType());
				level.attributes.put("lineW", d4.getLineW());
			}
			// Axes are built from start, step and count; the stored end values are not used here.
			level.lats = axis(grid.getStartLat(), grid.getLatStep(), grid.getLatCount());
			level.lons = axis(grid.getStartLon(), grid.getLonStep(), grid.getLonCount());
			level.data = grid.getData();
			ncData.levels.add(level);
		}
		return ncData;
	}

	private static float[] axis(float start, float step, int count) {
		float[] values = new float[count];
		for (int i = 0; i < count; i++) {
			// Each value is computed from its own index instead of by adding step repeatedly, so
			// float rounding does not pile up; for example, start 23, step 0.05 and i = 2 give
			// about 23.1.
			values[i] = start + i * step;
		}
		return values;
	}

	// netCDF 数据转网格 (第一层)
	public static NetGridSet ByteArrayDataToMicaps(byte[] bytes) {
		// Only the first level is returned; any further levels in the bytes are dropped.
		return ByteArrayDataToGrids(bytes).get(0);
	}

	// netCDF 数据转网格列表, 每层一个; 无数据为 null
	public static List<NetGridSet> ByteArrayDataToGrids(byte[] bytes) {
		// Null input gives null, not an empty list, so callers must check for both.
		if (bytes == null) {
			return null;
		}
		List<NetGridSet> grids = new ArrayList<>();
		// The file name is only a label for the in-memory dataset, which try-with-resources closes
		// after reading.
		try (NetcdfFile nc = NetcdfFile.openInMemory("grid.nc", bytes)) {
			// Stops at the first missing index, so levels must be numbered without gaps from 0;
			// with data0_0 and data1_0 present but no data2_0, two grids are returned.
			for (int n = 0; nc.findVariable("data" + n + "_0") != null; n++) {
				Variable v = nc.findVariable("data" + n + "_0");
				// The stored subTypeName chooses the concrete grid class, which decides the
				// Diamond4 branch and the shape of the data array.
				DiamondInOutImpl grid = DiamondInOutImpl.create(v.findAttribute("subTypeName").getStringValue());
				grid.setProcedureTime(TDateTime.parse(v.findAttribute("procedureTime").getStringValue(), "yyyyMMddHHmmss"));
				grid.setTimeSession(number(v, "timeSession").intValue());
				grid.setLayer(number(v, "layer").intValue());
				// The point counts come from the lon<n> and lat<n> dimension lengths, not from
				// attributes.
				grid.setLonLat(number(v, "startLon").floatValue(), number(v, "endLon").floatValue(),
						number(v, "startLat").floatValue(), number(v, "endLat").floatValue(),
						nc.findDimension("lon" + n).getLength(), nc.findDimension("lat" + n).getLength(),
						number(v, "lonStep").floatValue(), number(v, "latStep").floatValue());
				// These three come from global attributes, so every grid read from the same bytes
				// gets the same element code, units and forecast mode.
				grid.setElementCode(nc.findGlobalAttribute("elementCode").getStringValue());
				grid.setUnits(nc.findGlobalAttribute("units").getStringValue());
				grid.setForecastMode(nc.findGlobalAttribute("forecastMode").getStringValue());
				grid._upKey(v.findAttribute("key").getStringValue());
				if (grid instanceof Diamond4) {
					Diamond4 d4 = (Diamond4) grid;
					d4.setSameValueInterval(number(v, "sameValueInterval").doubleValue());
					d4.setStartValue(number(v, "startValue").doubleValue());
					d4.setEndValue(number(v, "endValue").doubleValue());
					d4.setFillType(number(v, "fillType").intValue());
					d4.setLineW(number(v, "lineW").intValue());
				}
				// The outer length of this array comes from the grid class; each component c is
				// filled from variable data<n>_<c>, which must be a 2-D float variable for the
				// cast to hold.
				float[][][] data = grid.getData();
				for (int c = 0; c < data.length; c++) {
					data[c] = (float[][]) nc.findVariable("data" + n + "_" + c).read().copyToNDJavaArray();
				}
				grids.add(grid);
			}
		} catch (IOException | ParseException e) {
			// Read and date-parse failures both surface as an unchecked IllegalArgumentException
			// that keeps the cause.
			throw new IllegalArgumentException("not a grid netCDF", e);
		}
		return grids;
	}

	/**
	 * Returns the raw Number so each caller can take int, float or double as its setter needs,
	 * whatever numeric type the attribute was stored with.
	 */
	private static Number number(Variable v, String name) {
		return v.findAttribute(name).getNumericValue();
	}
}
