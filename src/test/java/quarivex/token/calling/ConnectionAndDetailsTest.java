/*
 * Robolectric tests for the app's socket link to the token server and for the token details
 * dialog. Each test first calls StandIn.start, which resets the shared server and waits until the
 * app's socket is open. The test then drives the app through MyApplication's static calls, or
 * through the details dialog opened on a MainActivity from StandIn.mainScreen. Replies come in on
 * the socket's thread, so results are polled with waitFor.
 */
package quarivex.token.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quarivex.token.calling.StandIn.waitFor;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quarivex.token.calling.application.MyApplication;
import quarivex.token.calling.dialog.TokenDetailsDialog;
import quarivex.token.calling.models.TokenDetail;

@RunWith(RobolectricTestRunner.class)
public class ConnectionAndDetailsTest {

    @Test
    public void connectsAtStartToastsWhileTheServerIsDownAndReconnects() throws Exception {
        StandIn.start();
        assertTrue(MyApplication.isConnected);

        // This stops the server object that StandIn keeps for the whole run. StandIn.start only
        // resets it and waits for a connection, so the server must be started again below before
        // the test ends, or every later test would time out.
        StandIn.server.stop();
        waitFor(() -> !MyApplication.isConnected);
        // Sending and draining the main looper happen on every poll. The toast is checked after
        // each attempt, and the loop ends only once the app has noticed the disconnect and shows
        // the expected text.
        waitFor(() -> {
            MyApplication.sendMessageToServer("{\"usertype\":\"resend\"}");
            shadowOf(Looper.getMainLooper()).idle();
            return "Server not connected.".equals(ShadowToast.getTextOfLatestToast());
        });

        // Restarts the same server on its port with no socket read timeout and non-daemon threads,
        // as StandIn.start does.
        StandIn.server.start(0, false);
        waitFor(() -> MyApplication.isConnected && StandIn.appSocket().isOpen());
    }

    @Test
    public void stopServerClosesTheSocketForGood() throws Exception {
        StandIn.start();
        org.java_websocket.client.WebSocketClient socket = StandIn.appSocket();
        MyApplication.stopServer();
        waitFor(socket::isClosed);
        // The pause gives any reconnect attempt time to happen, so the socket is still expected to
        // be closed afterwards.
        Thread.sleep(500);
        assertTrue(socket.isClosed());
        assertFalse(MyApplication.isConnected);
    }

    /**
     * With null, it clicks the first waiting row, which is expected to open the dialog under the
     * same tag used in the other branch. Idling runs the fragment transaction, so
     * findFragmentByTag finds the dialog and its view exists.
     */
    private RecyclerView openDetails(MainActivity main, TokenDetail token) throws Exception {
        if (token == null) {
            RecyclerView waiting = main.findViewById(R.id.recycleview_waiting);
            waiting.findViewHolderForAdapterPosition(0).itemView.performClick();
        } else {
            TokenDetailsDialog.newInstance(token).show(main.getSupportFragmentManager(), "openTokenDetailsDialog");
        }
        shadowOf(Looper.getMainLooper()).idle();
        TokenDetailsDialog dialog = (TokenDetailsDialog) main.getSupportFragmentManager()
                .findFragmentByTag("openTokenDetailsDialog");
        return dialog.getView().findViewById(R.id.rvList);
    }

    @Test
    public void tokenDetailsShowTheLocalRowsThenTheServersRows() throws Exception {
        StandIn.start();
        MainActivity main = StandIn.mainScreen(1).get();
        RecyclerView rows = openDetails(main, null);
        // The asserted counts across these tests are 10 here, 9 for a name without a dash, and 2
        // both for no name and for a refused request. So 2 rows are what the dialog shows with
        // nothing from the server, and the server's rows start after the local ones.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        android.widget.TextView key = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txtKey);
        android.widget.TextView value = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txtValue);
        assertEquals("Status", key.getText().toString());
        assertEquals("Waiting", value.getText().toString());
    }

    @Test
    public void detailsOfANameWithoutADashOrOfNoName() throws Exception {
        StandIn.start();
        MainActivity main = StandIn.mainScreen(1).get();
        TokenDetail plain = new TokenDetail();
        plain.setName("1");
        plain.setSeries("A");
        RecyclerView rows = openDetails(main, plain);
        waitFor(() -> rows.getAdapter().getItemCount() == 9);
        // This count is read right after the looper idles, with no waiting, so the two rows must
        // be there at once.
        assertEquals(2, openDetails(main, new TokenDetail()).getAdapter().getItemCount());
    }

    @Test
    public void refusedDetailsRequestAddsNothing() throws Exception {
        StandIn.start();
        MainActivity main = StandIn.mainScreen(1).get();
        TokenDetail unknown = new TokenDetail();
        unknown.setName("Z-9");
        unknown.setSeries("Z");
        RecyclerView rows = openDetails(main, unknown);
        // A refusal changes nothing that could be polled for, so a fixed pause lets the reply
        // arrive before the rows are counted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
