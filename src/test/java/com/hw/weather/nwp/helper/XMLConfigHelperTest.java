/*
 * Tests XMLConfigHelper's output routines driven by an XML item or a properties file. They expand
 * the dataKey and product file templates from the grid, write the grid to the NWPRedisClient at
 * the configured index and/or to disk, and return success. Further tests cover loading contour
 * settings into a diamond 4 header and the false result when Redis writes fail. They also cover
 * doParserErr's failure count kept in a KeyValueTimesLst file and the copy of a failing file into
 * the error folder.
 */
package com.hw.weather.nwp.helper;

import com.hw.commons.db.xml.XMLConfigParam;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.weather.common.KeyValueData.KeyValueTimesLst;
import com.hw.weather.jieke.SysMessageOutPut;
import com.hw.weather.nwp.data.micaps.Diamond4;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.other.PropertiesReader;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import redis.clients.jedis.Jedis;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;

public class XMLConfigHelperTest {
    static final String K = "t_XMLConfigHelperTest_";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void init() {
        SystemInit.init(XMLConfigHelperTest.class);
    }

    @After
    public void clean() {
        Grids.clean(K);
    }

    /**
     * Each call rewrites the same config with two items. Item "fa" saves to Redis index 1 and to a
     * file under subDir s, with contour settings and a sub item "s1" on index 3. Item "fb" saves
     * to index 4 with a 50 s timeout.
     */
    XMLConfigParam item(String name) throws Exception {
        File f = new File(tmp.getRoot(), "c.xml");
        Files.write(f.toPath(), ("<config><item name=\"fa\"><saveToRedis>true</saveToRedis><saveToFile>true</saveToFile>"
                + "<elementCode>TMP</elementCode><units>C</units><forecastMode>M</forecastMode><redisIndex>1</redisIndex>"
                + "<dataKey>" + K + "{ele}_{mode}_{yyyyMMddHH}_{aaa}_{layer}</dataKey><subDir>s</subDir>"
                + "<productfilename>{funName}_{ele}_{yyyyMMddHH}.{aaa}</productfilename><sameValueInterval>2.5</sameValueInterval>"
                + "<startValue>-10</startValue><endValue>40</endValue><lineW>3</lineW><fillType>1</fillType>"
                + "<sub name=\"s1\"><dataKey>" + K + "s_{ele}</dataKey><redisIndex>3</redisIndex><sameValueInterval>5</sameValueInterval>"
                + "<startValue>0</startValue><endValue>20</endValue><lineW>2</lineW><fillType>0</fillType></sub></item>"
                + "<item name=\"fb\"><saveToRedis>true</saveToRedis><dataKey>" + K + "b</dataKey><timeOut>50</timeOut>"
                + "<redisIndex>4</redisIndex><productFileName>b_{yyyyMMdd}.txt</productFileName></item></config>").getBytes());
        return new XMLConfigParam(f.getPath(), name);
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)));
    }

    static DiamondInOutImpl redis(int index, String key) {
        // Reads key_Data through the client at that index and decodes the NetCDF bytes into a
        // diamond.
        return (DiamondInOutImpl) NetCDFHelper.ByteArrayDataToMicaps(RedisClientPublicHelper.redisClient(index).getValueToArray(key + "_Data"));
    }

    @Test
    public void netGridDataOutPutByXml() throws Exception {
        // For Grids.grid("4"), the fa dataKey template expands to this key, and the grid's own key
        // is set to it.
        String base = tmp.getRoot().getPath(), key = K + "TMP_M_2024050608_012_500";
        DiamondInOutImpl g = Grids.grid("4");
        assertTrue(XMLConfigHelper.NetGridDataOutPut(item("fa"), null, g, base));
        assertEquals(key, g.getKey());
        Grids.same(g, redis(1, key));
        // Item fa has no timeOut, so the expiry given exceeds 86000 seconds.
        assertTrue(Grids.ttl(key + "_Data") > 86000);
        assertEquals(g.dataToStrContents(), read(base + "/s/fa_TMP_2024050608.012"));
        DiamondInOutImpl h = Grids.grid("11");
        File txt = new File(base, "b_20240506.txt");
        // With a non-debug SysMessageOutPut, item fb goes to Redis with its 50 s timeout and no
        // text file is written.
        XMLConfigHelper.NetGridDataOutPut(item("fb"), new SysMessageOutPut(false), h, base);
        Grids.same(h, redis(4, K + "b"));
        assertTrue(Grids.ttl(K + "b_Data") <= 50);
        assertFalse(txt.exists());
        Grids.clean(K);
        // With a debug SysMessageOutPut the same item writes the text file and leaves Redis empty.
        XMLConfigHelper.NetGridDataOutPut(item("fb"), new SysMessageOutPut(true), h, base);
        assertNull(RedisClientPublicHelper.redisClient(4).getValueToArray(K + "b_Data"));
        assertEquals(h.dataToStrContents(), read(txt.getPath()));
    }

    @Test
    public void netGridDataOutPutByProperties() throws Exception {
        File p = tmp.newFile("o.properties");
        String dir = tmp.getRoot() + "/nc", key = K + "p_SST_2024050608";
        // saveToFile=ncFile writes NetCDF under productPath, and this key template has no mode or
        // layer.
        Files.write(p.toPath(), ("saveToRedis=true\nsaveToFile=ncFile\nelementCode=SST\ndataKey=" + K + "p_{ele}_{yyyyMMddHH}\n"
                + "redisIndex=2\ntimeOut=100\nproductPath=" + dir + "\nproductfilename={yyyyMMddHH}_{aaa}.nc\n").getBytes());
        DiamondInOutImpl g = Grids.grid("4");
        assertTrue(XMLConfigHelper.NetGridDataOutPut(new PropertiesReader(p.getPath()), null, g));
        Grids.same(g, redis(2, key));
        assertTrue(Grids.ttl(key + "_Data") > 0 && Grids.ttl(key + "_Data") <= 100);
        Grids.same(g, NetCDFHelper.ByteArrayDataToMicaps(Files.readAllBytes(Paths.get(dir, "2024050608_012.nc"))));
    }

    @Test
    public void redisWriteFailureIsNoSuccess() throws Exception {
        NWPRedisClient c = RedisClientPublicHelper.redisClient(4);
        Jedis ok = c.jedis;
        // A client on port 1 makes every write through index 4 fail. The cached client is restored
        // in finally because other tests share it.
        c.jedis = new Jedis("127.0.0.1", 1);
        try {
            assertFalse(XMLConfigHelper.NetGridDataOutPut(item("fb"), null, Grids.grid("4"), tmp.getRoot().getPath()));
            File p = tmp.newFile("f.properties");
            Files.write(p.toPath(), "saveToRedis=true\nredisIndex=4\ndataKey=x\n".getBytes());
            assertFalse(XMLConfigHelper.NetGridDataOutPut(new PropertiesReader(p.getPath()), null, Grids.grid("4")));
        } finally {
            c.jedis = ok;
        }
    }

    @Test
    public void outPutRedisDB() throws Exception {
        DiamondInOutImpl g = Grids.grid("11");
        // Sub item s1 overrides dataKey and the index, so the grid goes to index 3 under K +
        // "s_TMP".
        String k = XMLConfigHelper.OutPutRedisDB(item("fa"), "s1", g);
        assertEquals(K + "s_TMP", k);
        assertEquals(k, redis(3, k).getKey());
        Grids.same(g, redis(3, k));
        assertTrue(Grids.ttl(k + "_Data") > 86000);
        assertEquals(K + "b", XMLConfigHelper.OutPutRedisDB(item("fb"), Grids.grid("4")));
        assertTrue(Grids.ttl(K + "b_Data") > 0 && Grids.ttl(K + "b_Data") <= 50);
        // This overload takes NetCDF bytes that are already encoded, plus an explicit index, key
        // and timeout.
        assertEquals(K + "n", XMLConfigHelper.OutPutRedisDB(1, NetCDFHelper.MicapsToNetCDF3(g), K + "n", 20));
        Grids.same(g, redis(1, K + "n"));
    }

    @Test
    public void sameLineParams() throws Exception {
        Diamond4 d = (Diamond4) Grids.grid("4");
        XMLConfigHelper.readParamSameLineToGridSet(item("fa"), d);
        // Item fa's interval, start, end, fillType and lineW replace the contour settings after
        // the "5 4" counts in the header.
        assertTrue(d.dataToStrContents().contains(" 5 4 2.5 -10 40 1 3\n"));
        XMLConfigHelper.readSubParamSameLineToGridSet(item("fa"), "s1", d);
        // The values of sub item s1 then replace those in turn.
        assertTrue(d.dataToStrContents().contains(" 5 4 5 0 20 0 2\n"));
    }

    @Test
    public void doParserErr() throws Exception {
        String kv = tmp.getRoot() + "/kv.dat";
        KeyValueTimesLst kvl = new KeyValueTimesLst(kv);
        // With no list: no error gives true and an error gives false.
        assertTrue(XMLConfigHelper.doParserErr(false, "f", null, null));
        assertFalse(XMLConfigHelper.doParserErr(true, "f", null, null));
        // A debug output with no error records nothing and creates no kv file.
        assertFalse(XMLConfigHelper.doParserErr(false, "f", kvl, new SysMessageOutPut(true)));
        assertFalse(new File(kv).exists());
        for (int i = 1; i <= 3; i++) {
            // Each failure raises the stored count, which survives reloading the file.
            assertFalse(XMLConfigHelper.doParserErr(true, "f", kvl, new SysMessageOutPut(false)));
            assertEquals(i, new KeyValueTimesLst(kv).existsKeyValue("f").times);
        }
        // On the fourth failure the call returns true and the entry is dropped.
        assertTrue(XMLConfigHelper.doParserErr(true, "f", kvl, null));
        assertNull(new KeyValueTimesLst(kv).existsKeyValue("f"));
        XMLConfigHelper.doParserErr(true, "g", kvl, null);
        assertNotNull(new KeyValueTimesLst(kv).existsKeyValue("g"));
        XMLConfigHelper.delItemOnFilePath("g", kvl);
        assertNull(new KeyValueTimesLst(kv).existsKeyValue("g"));
    }

    @Test
    public void doParserErrCopiesToErrorFolder() throws Exception {
        // In the six-argument form, six failures return false. The seventh returns true, copies
        // the file into jarCurDir + jarName + "/error" and drops the count entry.
        File f = tmp.newFile("bad.txt"), err = new File(XMLConfigHelper.getErrorFilePath()), copy = new File(err, "bad.txt");
        assertEquals(SystemInit.jarCurDir + SystemInit.jarName + File.separator + "error", err.getPath());
        copy.delete();
        KeyValueTimesLst kvl = new KeyValueTimesLst(tmp.getRoot() + "/kv6.dat");
        for (int i = 0; i < 6; i++) assertFalse(XMLConfigHelper.doParserErr(true, f.getPath(), kvl, null, null, null));
        assertFalse(copy.exists());
        assertTrue(XMLConfigHelper.doParserErr(true, f.getPath(), kvl, null, null, null));
        // The non-short-circuit & means the folder delete runs even if the copy delete fails.
        assertTrue(copy.delete() & err.delete());
        assertNull(new KeyValueTimesLst(tmp.getRoot() + "/kv6.dat").existsKeyValue(f.getPath()));
    }
}
