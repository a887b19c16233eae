/*
 * Runs one parse cycle from start to end. main first initialises the system for this class and
 * writes the parser's description to the run log. It then starts the topic receiver and starts a
 * controller whose start() loads an ObsParser. The base class passes each waiting source row to
 * doParse, which copies ID, STATION and TEMP into the table named by the product type's
 * DESTTABLENAME. Finally it sends a JSON notice on the topic and pauses before the process exits.
 */
import com.hw.commons.db.DBParameter;
import com.hw.commons.db.datatable.DataRow;
import com.hw.hwcdp.ActiveMQ.JMSTopicClient;
import com.hw.hwcdp.dbprocessing.dataparser.common.controller.ChildParserControllerBase;
import com.hw.hwcdp.dbprocessing.dataparser.common.global.DataParserInfoBase;
import com.hw.hwcdp.dbprocessing.dsp.zdzpre.common.controller.ControllerBase;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase_W_O;
import com.hw.hwcdp.publiccode.global.SystemInit;

import java.util.ArrayList;

// A caller's part, as the platform's parser programs do it: parse the waiting rows of EX_OBS into
// each product type's DESTTABLENAME, then send a notice on the ActiveMQ.ini topic.
public class ExampleMain {
    static class ObsParser extends ChildParserControllerBase {
        ObsParser() {
            // An empty config table name means every product type registered under this parser
            // code is parsed, not just the ones a config table lists.
            super("", "EXAMPLE_OBS");
        }

        @Override
        protected boolean doParse(DataRow productDataType, DataRow parseEntity, DataRow original) {
            ArrayList<DBParameter> params = new ArrayList<>();
            params.add(new DBParameter(original.getStr("ID")));
            params.add(new DBParameter(original.getStr("STATION")));
            params.add(new DBParameter(original.getStr("TEMP")));
            // The insert result is the parse result; a false return leaves the row's parse-list
            // entry in place so a later run can retry it.
            return new OracleBase_W_O().exec("insert into " + productDataType.getStr("DESTTABLENAME")
                    + " (ID, STATION, TEMP) values (?, ?, ?)", params);
        }
    }

    static class ObsController extends ControllerBase {
        @Override
        public void start() {
            new ObsParser().load();
        }
    }

    public static void main(String[] args) throws Exception {
        SystemInit.init(ExampleMain.class);
        new DataParserInfoBase("OBS", "EXAMPLE_OBS", "Example parser", "EX_OBS to its product tables",
                "1.0", 10, "now").showDataParserInfo();
        // Started before the send so that this program's own notice is also received and printed.
        JMSTopicClient.startReceiver();
        new ObsController().start();
        JMSTopicClient.sendMsg("{\"MessageCode\":\"EX_OBS_DONE\",\"MessageSender\":\"ExampleMain\"}");
        // Gives the notice time to leave and be received before System.exit ends every thread.
        Thread.sleep(2000);
        System.exit(0);
    }
}
