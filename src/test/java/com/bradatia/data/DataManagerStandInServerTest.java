/*
 * Tests the request layer against a local HTTP server. Each test points the bradatia.server system
 * property at some address and calls a DataManager method. It then waits on a queue that the
 * matching @Subscribe method fills from EventBus. Before each test a StandInServer is built from
 * the seed file and started on a free port. After each test the subscriber is unregistered, the
 * property cleared and the server stopped. The cases are a normal answer, a refusal, an address
 * where nothing listens, and an HTML page returned with status 200.
 */
package com.bradatia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bradatia.data.model.entity.praise.TakeAwardEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** Request layer: a DataManager call goes to the stand-in server and its answer reaches an EventBus subscriber. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerStandInServerTest {

    private StandInServer server;
    /**
     * Filled by the subscriber methods on whatever thread EventBus posts from; poll with a timeout
     * lets the test thread wait for them.
     */
    private final BlockingQueue<UserProfilePersonalInformationEntity> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<TakeAwardEntity> awards = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(new File("stubs/server/seed.json"));
        // Port 0 lets the system choose a free port; url() then returns the address with that
        // port.
        server.start(0);
        // DataManager is pointed at the server through this property, so it must be set before any
        // call.
        System.setProperty("bradatia.server", server.url());
        // From here both subscriber methods receive posts for the whole test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        // Unregistered first, so an answer arriving late cannot reach this instance after the
        // test.
        EventBus.getDefault().unregister(this);
        System.clearProperty("bradatia.server");
        server.stop();
    }

    @Subscribe
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        received.add(entity);
    }

    @Subscribe
    public void onMessage(TakeAwardEntity entity) {
        awards.add(entity);
    }

    @Test
    public void profileComesBackFromTheServer() throws Exception {
        // Both ids are 10001: the member asks for its own profile.
        DataManager.userProfilePersonalInformation("10001", "10001");

        UserProfilePersonalInformationEntity entity = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no entity reached the subscriber", entity);
        // The message doubles as the failure text if the result is false.
        assertTrue(entity.getMsg(), entity.isResult());
        assertEquals(server.api().member("10001").get("nickname").getAsString(), entity.getData().getNickname());
        assertEquals("1", entity.getData().getVipInfo().getLevel());
        // The entity carries the parameters that were sent, here member_id_for.
        assertEquals("10001", entity.getParameter_map().get("member_id_for"));
    }

    /** A refusal (here a form POST) reaches the screen as result=false with the server's own message, and changes nothing. */
    @Test
    public void refusalReachesTheSubscriberWithTheServersMessage() throws Exception {
        // Read before the call, so the last check proves the refusal left the VIP end time
        // unchanged.
        String vipEnd = server.api().member("10001").getAsJsonObject("vipInfo").get("end_time").getAsString();

        DataManager.takePraiseAward("10001");

        TakeAwardEntity entity = awards.poll(10, TimeUnit.SECONDS);
        assertNotNull("no entity reached the subscriber", entity);
        assertFalse(entity.isResult());
        assertEquals("好评还没有通过审核", entity.getMsg());
        assertEquals(vipEnd, server.api().member("10001").getAsJsonObject("vipInfo").get("end_time").getAsString());
    }

    /** With no server answering, the screen still hears back (result=false), so it does not wait for ever. */
    @Test
    public void unreachableServerStillAnswersTheSubscriber() throws Exception {
        int closedPort;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("bradatia.server", "http://127.0.0.1:" + closedPort);

        DataManager.takePraiseAward("10002");

        // Waits up to 20 s here, twice as long as the other tests.
        TakeAwardEntity entity = awards.poll(20, TimeUnit.SECONDS);
        assertNotNull("no entity reached the subscriber", entity);
        assertFalse(entity.isResult());
        assertEquals("数据请求异常，请重新尝试！", entity.getMsg());
        // The server was never reached, so member 10002's praise status there is still 2.
        assertEquals("2", server.api().member("10002").getAsJsonObject("praise").get("status").getAsString());
    }

    /** Behind a Wi-Fi login page (HTML, status 200, for every address) the screen still hears back (result=false). */
    @Test
    public void pageThatIsNotJsonStillAnswersTheSubscriber() throws Exception {
        // Bound to loopback on a free port with the default backlog; the root context answers
        // every path.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html><body>Wi-Fi login</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // Status 200 with an HTML body: only the content, not the status, shows that the
            // answer is not JSON.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        System.setProperty("bradatia.server", "http://127.0.0.1:" + portal.getAddress().getPort());
        try {
            DataManager.userProfilePersonalInformation("10001", "10001");

            UserProfilePersonalInformationEntity entity = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("no entity reached the subscriber", entity);
            assertFalse(entity.isResult());
            assertEquals("数据请求异常，请重新尝试！", entity.getMsg());
        } finally {
            portal.stop(0);
        }
    }
}
