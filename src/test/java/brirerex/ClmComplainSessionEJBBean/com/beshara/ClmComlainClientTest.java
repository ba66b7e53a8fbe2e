package brirerex.ClmComplainSessionEJBBean.com.beshara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brirerex.ClmComplainSessionEJBBean.com.beshara.dto.ClmComplainDTO;
import brirerex.ClmComplainSessionEJBBean.com.beshara.shared.DBConnector;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the bean in OpenEJB's embedded container, remotable over ejbd on 127.0.0.1:4201, and
 * calls it through ClmComlainClient as a user does.
 */
public class ClmComlainClientTest
{
    /**
     * Inserted into EJB_SESSIONS with server ID 1, tying this bean name to the server row inserted
     * beside it.
     */
    private static final String SESSION_KEY = "ClmComplainSession#brirerex.ClmComplainSessionEJBBean.com.beshara.session.ClmComplainSessionEJB";
    private static EJBContainer container;

    @BeforeClass
    public static void startContainer()
    {
        Properties p = new Properties();
        // Makes the bean reachable over ejbd, so the client can look it up remotely rather than
        // only inside this JVM.
        p.put("openejb.embedded.remotable", "true");
        p.put("openejb.home", "server");
        container = EJBContainer.createEJBContainer(p);
    }

    @AfterClass
    public static void stopContainer()
    {
        container.close();
    }

    /** Two joined claims for 111, one for 222, and one for 333 whose result code 9 has no row. */
    @Before
    public void cleanRows() throws Exception
    {
        // Emptying every table first means each test starts from the same rows, whatever an
        // earlier test inserted or changed.
        update("DELETE FROM EJB_SESSIONS");
        update("DELETE FROM TECH_DPL_SERVER");
        update("DELETE FROM HR_CLM_CLAIMS");
        update("DELETE FROM hr_clm_claim_results");
        // The values are ID, protocol, host, port, admin user and admin password, in that order.
        update("INSERT INTO TECH_DPL_SERVER VALUES (?, ?, ?, ?, ?, ?)", 1, "ejbd", "127.0.0.1", 4201, "admin", "admin");
        update("INSERT INTO EJB_SESSIONS VALUES (?, ?)", SESSION_KEY, 1);
        update("INSERT INTO hr_clm_claim_results VALUES (?, ?), (?, ?)", 1, "Accepted", 2, "Rejected");
        // Claim 333 has result code 9, which has no row in hr_clm_claim_results, so any join on
        // result code drops it.
        update("INSERT INTO HR_CLM_CLAIMS (R_CIVIL_ID, CLAIM_DATE, CLMRESULT_CODE) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?)",
               111L, Date.valueOf("2026-01-05"), 1, 111L, Date.valueOf("2026-02-10"), 2,
               222L, Date.valueOf("2026-03-15"), 1, 333L, Date.valueOf("2026-04-01"), 9);
    }

    /**
     * Looks up the "esrv" data source on every call and binds the values by position. Index i goes
     * to parameter i + 1 because JDBC parameters start at 1.
     */
    private static void update(String sql, Object... values) throws Exception
    {
        DataSource ds = (DataSource) new InitialContext().lookup("esrv");
        try (Connection conn = ds.getConnection(); PreparedStatement stm = conn.prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
            {
                stm.setObject(i + 1, values[i]);
            }
            stm.executeUpdate();
        }
    }

    @Test
    public void countsACitizensNotifications()
    {
        // Civil ID 111 has two claims, and both have result rows.
        assertEquals(Integer.valueOf(2), new ClmComlainClient().getCountShowNotificationList(111L, null, null));
    }

    @Test
    public void listsEachClaimWithItsResultNameAndDate()
    {
        List<ClmComplainDTO> list = new ClmComlainClient().getShowNotificationList(111L, null, null);
        Map<String, String> dates = new HashMap<String, String>();
        for (ClmComplainDTO dto : list)
        {
            // Keyed by result name because the list's order is not checked. For 111 this gives
            // Accepted to 2026-01-05 and Rejected to 2026-02-10.
            dates.put(dto.getReqTitle(), String.valueOf(dto.getRequestDate()));
        }
        assertEquals(2, list.size());
        assertEquals("2026-01-05", dates.get("Accepted"));
        assertEquals("2026-02-10", dates.get("Rejected"));
    }

    @Test
    public void aNullCivilIdCountsEveryJoinedClaim()
    {
        // With no civil ID all four claims are counted, less claim 333, which has no result row,
        // giving 3.
        assertEquals(Integer.valueOf(3), new ClmComlainClient().getCountShowNotificationList(null, null, null));
    }

    @Test
    public void claimsWithoutAResultRowAndCivilIdsWithoutClaimsGiveNothing()
    {
        ClmComlainClient client = new ClmComlainClient();
        // Civil ID 333 has a claim but no joined result, while 999 has no claim at all.
        assertEquals(Integer.valueOf(0), client.getCountShowNotificationList(333L, null, null));
        assertTrue(client.getShowNotificationList(333L, null, null).isEmpty());
        assertEquals(Integer.valueOf(0), client.getCountShowNotificationList(999L, null, null));
        assertTrue(client.getShowNotificationList(999L, null, null).isEmpty());
    }

    /** The failed login leaves getSESSION returning null, so the call throws NullPointerException. */
    @Test(expected = NullPointerException.class)
    public void aWrongAdminPasswordFailsTheCall() throws Exception
    {
        // Changes only the password, so the server row is still found but the login fails.
        update("UPDATE TECH_DPL_SERVER SET ADMIN_PASSWORD = ? WHERE ID = ?", "wrong", 1);
        new ClmComlainClient().getCountShowNotificationList(111L, null, null);
    }

    /** A query that fails is caught: the count is 0, the list is empty and a client is still built. */
    @Test
    public void failedQueriesGiveZeroAnEmptyListAndStillBuildTheClient() throws Exception
    {
        // The client is built before the renames, so its own setup succeeds.
        ClmComlainClient client = new ClmComlainClient();
        update("ALTER TABLE hr_clm_claim_results RENAME TO hidden_results");
        update("ALTER TABLE TECH_DPL_SERVER RENAME TO hidden_server");
        try
        {
            assertEquals(Integer.valueOf(0), client.getCountShowNotificationList(111L, null, null));
            assertTrue(client.getShowNotificationList(111L, null, null).isEmpty());
            new ClmComlainClient();
        }
        finally
        {
            // Restoring the names in finally lets later tests' setup find both tables again.
            update("ALTER TABLE hidden_results RENAME TO hr_clm_claim_results");
            update("ALTER TABLE hidden_server RENAME TO TECH_DPL_SERVER");
        }
    }

    /** A request that finishes on another thread leaves this thread's connections open. */
    @Test
    public void anotherThreadsCleanupKeepsThisThreadsConnectionsOpen() throws Exception
    {
        // Both connections are taken on the test thread, so cleanup on the other thread must leave
        // them open.
        Connection conn = DBConnector.getConnection();
        Connection esrvConn = DBConnector.getEsrvConnection();
        Thread other = new Thread(() -> { DBConnector.cleanResources(); DBConnector.cleanEsrvResources(); });
        other.start();
        other.join();
        assertFalse(conn.isClosed());
        assertFalse(esrvConn.isClosed());
        // Closes this thread's connections once the check is done.
        DBConnector.cleanResources();
        DBConnector.cleanEsrvResources();
    }
}
