/*
 * Drives the app under Robolectric. Each test starts AppActivity, sends System.out to a buffer and
 * feeds JSON strings to JSBManger.jsTOJava. The stub bridge prints every script meant for the
 * engine, so scripts() picks those printed lines out as the replies and empties the buffer for the
 * next step. The tests cover the startup toast, keeping the login id, buy results, exit, malformed
 * messages, escaping and empty reads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cynovio.djddz.IAPHandler;
import com.cynovio.djddz.IAPListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static final String BAD = "安卓层取js传递json出错，请检查";
    /**
     * Kept so that restore can put the real stdout back. Without it, output after this class would
     * keep going into this buffer.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private AppActivity app;

    @Before
    public void start() throws Exception {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The redirect comes after setup, so output printed during startup is not captured.
        // Autoflush and UTF-8 keep the Chinese text intact for toString("UTF-8").
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    /** 交给引擎的脚本，一行一条 */
    private List<String> scripts() throws Exception {
        List<String> found = new ArrayList<String>();
        // Only lines that start with the bridge call count as replies. Other printed lines, such
        // as the BAD error text, are dropped.
        for (String line : out.toString("UTF-8").split("\n")) {
            if (line.startsWith("cc.JSBManger.javaToJS(")) {
                found.add(line);
            }
        }
        // The reset makes each call return only the scripts printed since the previous call.
        out.reset();
        return found;
    }

    private List<String> send(String msg) throws Exception {
        JSBManger.jsTOJava(msg);
        return scripts();
    }

    private static String buy(int result) {
        // For example, buy(-1) gives
        // cc.JSBManger.javaToJS('{"result":"-1","OperationName":"buy"}');, so the tests depend on
        // result being printed before OperationName.
        return "cc.JSBManger.javaToJS('{\"result\":\"" + result + "\",\"OperationName\":\"buy\"}');";
    }

    @Test
    public void startShowsBillingInit() {
        // Stub Purchase.init calls onInitFinish during setup, and the listener is expected to
        // toast text that starts with 初始化结果：.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
    }

    @Test
    public void loginKeepsUidUntilLogout() throws Exception {
        List<String> first = send("{\"OperationName\":\"login\"}");
        assertTrue(first.get(0).contains("\"uid\":\""));
        // A second login must give the identical reply, which shows that the stored uid was
        // reused.
        assertEquals(first, send("{\"OperationName\":\"login\"}"));
        assertEquals("cc.JSBManger.javaToJS('{\"OperationName\":\"logout\"}');",
                send("{\"OperationName\":\"logout\"}").get(0));
        // Logout stored an empty id, so this login makes a fresh UUID and the reply differs.
        assertNotEquals(first, send("{\"OperationName\":\"login\"}"));
    }

    @Test
    public void buy() throws Exception {
        // Stub order always answers unpaid, so a buy message yields exactly one buy(-1) reply.
        assertEquals(List.of(buy(-1)), send("{\"OperationName\":\"buy\",\"Paycode\":\"30000892722101\"}"));
        // 付款成功只能由计费SDK回调
        IAPListener listener = new IAPListener(app, new IAPHandler(app));
        HashMap<String, String> paid = new HashMap<String, String>();
        paid.put("Paycode", "30000892722101");
        listener.onBillingFinish("1030000", paid);
        // The matching paycode is expected to report 1 and then -1, in that order.
        assertEquals(List.of(buy(1), buy(-1)), scripts());
        paid.put("Paycode", "30000892722199");
        listener.onBillingFinish("1030000", paid);
        // A different paycode with the same code is expected to report only -1.
        assertEquals(List.of(buy(-1)), scripts());
    }

    @Test
    public void exit() {
        JSBManger.jsTOJava("{\"OperationName\":\"exit\"}");
        // The exit message is expected to finish the activity before jsTOJava returns.
        assertTrue(app.isFinishing());
    }

    @Test
    public void badMessagesAnswerNothing() throws Exception {
        for (String msg : new String[] {"{\"Paycode\":\"1\"}", "not json"}) {
            JSBManger.jsTOJava(msg);
            // A message with no OperationName and a non-JSON string must both print BAD and give
            // no script.
            assertTrue(out.toString("UTF-8").contains(BAD));
            assertEquals(List.of(), scripts());
        }
        // An unknown operation must give no reply and must not finish the activity.
        assertEquals(List.of(), send("{\"OperationName\":\"pay\"}"));
        assertFalse(app.isFinishing());
    }

    @Test
    public void javaToJSEscapesQuoteAndBackslash() throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("k", "a'b\\c");
        JSBManger.JavaToJS(map);
        // The expected script holds a\'b\\\\c. The quote gets one backslash for the single-quoted
        // script string. The backslash becomes four: doubled for JSON, then doubled again for the
        // script string.
        assertEquals(List.of("cc.JSBManger.javaToJS('{\"k\":\"a\\'b\\\\\\\\c\"}');"), scripts());
    }

    @Test
    public void unsavedKeyReadsEmpty() {
        // sdkLogin's isEmpty check relies on an unsaved key reading as "" rather than null.
        assertEquals("", new SharedHelper(app).read("never"));
    }
}
