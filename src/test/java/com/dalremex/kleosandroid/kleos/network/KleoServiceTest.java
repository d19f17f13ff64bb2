/*
 * Runs KleoService against a StandInServer that each test starts before and stops after, with
 * ConfigLoader's remote configuration URL pointed at it so the service's calls reach it. One test
 * walks the sign-in path in order: configuration, token, login, storing the session in
 * KleosApplication, then authorizations. Another expects getToken to throw IOException for a wrong
 * password. A third reads a server date with KleoService.ServerDateAdapter and writes it back
 * under a fixed default time zone.
 */
package com.dalremex.kleosandroid.kleos.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalremex.kleosandroid.kleos.ConfigLoader;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetConfigurationParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoLoginMobileParams;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAuthorizationItem;
import com.dalremex.kleosandroid.kleos.network.response.WKSessionMobile;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KleoServiceTest {

    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        // This must be set before any service call, because the first test expects
        // loadConfiguration to leave KleosApplication's server URL equal to this base URL.
        ConfigLoader.getInstance().remoteConfigurationServerUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static PojoLoginMobileParams params(String password) {
        // Only the password differs between tests: "kleos" is expected to be accepted and "wrong"
        // to be refused.
        return new PojoLoginMobileParams("demo", "it", "avvocato", password, 1, 2,
                "W. Europe Standard Time", "2.6", "15", "robolectric", "");
    }

    @Test
    public void logsInWithConfigurationTokenLoginAndAuthorizations() throws Exception {
        KleoService service = KleoService.getInstance();
        service.loadConfiguration(new PojoGetConfigurationParams("demo", "it", "1"));
        assertEquals(server.getBaseUrl(), KleosApplication.getInstance().getServerUrl());

        PojoLoginMobileParams params = params("kleos");
        assertTrue(service.getToken(params).getInt("expires_in") > 0);
        WKSessionMobile session = service.login("avvocato", "demo.it", params);
        // The session goes into KleosApplication before GetAuthorizations runs, so the
        // authorization call follows a completed login.
        KleosApplication.getInstance().setUserSession(session);
        List<WKMobAuthorizationItem> grants = service.GetAuthorizations();

        assertEquals("avvocato", session.getUserName());
        assertEquals("en-GB", session.getUICulture());
        assertEquals(1, session.getIdeID());
        assertTrue(grants.stream().anyMatch(g -> "Timesheet.Edit".equals(g.ItemKey) && !g.Denied));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        KleoService.getInstance().loadConfiguration(new PojoGetConfigurationParams("demo", "it", "1"));
        try {
            KleoService.getInstance().getToken(params("wrong"));
            fail("the token call accepted a wrong password");
        } catch (IOException expected) {
            // the stand-in refuses the sign-in
        }
    }

    @Test
    public void aDateKeepsItsInstantAndZoneBothWays() throws IOException {
        TimeZone zone = TimeZone.getDefault();
        // Rome is forced so the writer has a known local offset, and the test expects it to
        // produce the same "+0100" suffix it read. The finally block puts the previous default
        // zone back even if reading fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        KleoService.ServerDateAdapter adapter = new KleoService.ServerDateAdapter();
        String wire = "\"/Date(1234567890000+0100)/\"";
        StringWriter out = new StringWriter();
        Date date;
        try {
            date = adapter.read(new JsonReader(new StringReader(wire)));
            adapter.write(new JsonWriter(out), date);
        } finally {
            TimeZone.setDefault(zone);
        }

        // The offset in the wire string does not shift the instant: the millisecond count is kept
        // exactly as written.
        assertEquals(1234567890000L, date.getTime());
        assertEquals(wire, out.toString());
    }
}
