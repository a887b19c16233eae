/*
 * Resamples one MICAPS grid into several target grids, one for each comma-separated string in
 * gridInfos. Each target copies the source's header and takes its longitude/latitude values from
 * the string. It is then filled from the source grid: the first target by nearest-point lookup,
 * each later one by ModifySpaceDensity. Grids of subtype "11" also have their second field
 * resampled.
 */
package com.hw.weather.nwp.helper;

import com.hw.commons.lang.utils.Convert;
import com.hw.hwcdp.publiccode.config.OceanConfig;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.utils.DiamondHelper;
import com.hw.weather.nwp.utils.NetGridAlgorithm;

import java.util.ArrayList;
import java.util.List;

public class OceanDataSetHelper {
    public static String[] getGridInfos(){
        return OceanConfig.gridInfos;
    }

    public static String getDataLevels(){
        return OceanConfig.dataLevels;
    }
    public static List<NetGridSet> NetGridSetToFJOceanDataSet(NetGridSet netGridSet, String[] gridInfos,String dataLevels){
        int ids=0;

        List<NetGridSet> netGridSets=new ArrayList<>();
        for(String gridinfo:gridInfos) {
            // The source must be a DiamondInOutImpl, or this cast throws ClassCastException.
            NetGridSet gridSet=((DiamondInOutImpl) netGridSet).innerCopyCreate();
            gridSet.assignHead(netGridSet);
            // Values at indices 0–3 go in as the first four lon/lat arguments, then two zeros,
            // then indices 4 and 5. A string with fewer than six numbers makes this indexing
            // throw.
            float[]lonlats= Convert.strToFloatArray(gridinfo,",");
            //经纬度间距
            DiamondHelper.setMicapsLonlat(gridSet
                    ,lonlats[0],lonlats[1],lonlats[2],lonlats[3],0,0
                    ,lonlats[4],lonlats[5]);
            // ids counts the targets already built, so only the first uses nearest-point sampling.
            // Every target reads from the original netGridSet, never from the previous target.
            if(ids>0) {
                NetGridAlgorithm.ModifySpaceDensity(netGridSet,0
                        ,gridSet,0);
                // Subtype "11" grids hold a second field at index 1, which is resampled along with
                // field 0.
                if (netGridSet.getSubTypeName().equals("11")) {
                    //风向
                    NetGridAlgorithm.ModifySpaceDensity(netGridSet,1
                            ,gridSet,1);
                }
            }else{
                NetGridAlgorithm.calcGridNearestPoint(netGridSet,0
                        ,gridSet,0);
                if (netGridSet.getSubTypeName().equals("11")) {
                    //风向
                    NetGridAlgorithm.calcGridNearestPoint(netGridSet,1
                            ,gridSet,1);
                }
            }
            netGridSets.add(gridSet);
            ids++;
        }
        return netGridSets;
    }
}
