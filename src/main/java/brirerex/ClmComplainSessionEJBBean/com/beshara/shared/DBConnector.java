/*
 * Keeps one JDBC connection per thread for each of two container data sources, jdbc/CSNL and esrv,
 * looked up through JNDI. A getter returns the thread's connection while it is open; otherwise it
 * fetches a new one and stores it. The clean methods close that connection but leave it stored.
 * Callers get a connection, run one query, then call the matching clean method, so the next query
 * on the thread opens a new connection.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara.shared;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Holds one connection per data source for each thread, so concurrent callers never share or close
 * each other's. Callers close it after each query.
 */
public class DBConnector {
    /**
     * Connection to jdbc/CSNL, used by the DAO queries.
     */
    static ThreadLocal<Connection> conn = new ThreadLocal<Connection>();
    /**
     * Connection to esrv, used by the client's server lookup.
     */
    static ThreadLocal<Connection> esrvConn = new ThreadLocal<Connection>();
    /**
     * A null or closed stored connection is replaced by a new one from jdbc/CSNL. Naming and SQL
     * errors reach the caller unchanged.
     */
    public static Connection getConnection() throws Exception {
        if (conn.get() != null && !conn.get().isClosed()) {
            return conn.get();
        }
        
          try {
            
            // A new default InitialContext on each reopen, which resolves names in the container's
            // own JNDI tree.
            InitialContext ic = new InitialContext();
            DataSource ds = (DataSource)ic.lookup("jdbc/CSNL");
            System.out.println("initinitinitinitinit"+ds);
            conn.set(ds.getConnection());
              System.out.println("initinitinitinitinit"+conn.get());
            
        }

        catch (NamingException ne) {
            throw ne;
        }

        catch (SQLException se) {
            throw se;
        }

        return conn.get();
          
    }
    
    
    /**
     * Same reuse-or-reopen rule as getConnection, but for the esrv data source.
     */
    public static Connection getEsrvConnection() throws Exception {
        if (esrvConn.get() != null && !esrvConn.get().isClosed()) {
            return esrvConn.get();
        }
        
          try {
            
            InitialContext ic = new InitialContext();
            DataSource ds = (DataSource)ic.lookup("esrv");
            System.out.println("initinitinitinitinit"+ds);
            esrvConn.set(ds.getConnection());
              System.out.println("initinitinitinitinit"+esrvConn.get());
            
        }

        catch (NamingException ne) {
            throw ne;
        }

        catch (SQLException se) {
            throw se;
        }

        return esrvConn.get();
          
    }

    /**
     * Closes the connection but keeps the reference, so getConnection sees it as closed and
     * reopens. Closing an already closed JDBC connection does nothing, so the second close in
     * finally is harmless.
     */
    public static void cleanResources() {
       try {

            // An exception from this close is printed, and finally tries closing once more.
            if (conn.get() != null) {
                conn.get().close();
            }

        }

        catch (Exception e) {
            e.printStackTrace();
        }

        finally {
            try {

                if (conn.get() != null) {
                    conn.get().close();
                }

            }

            catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Same close-but-keep behaviour as cleanResources, applied to the esrv connection that
     * detectInfo uses.
     */
    public static void cleanEsrvResources() {
       try {

            if (esrvConn.get() != null) {
                esrvConn.get().close();
            }

        }

        catch (Exception e) {
            e.printStackTrace();
        }

        finally {
            try {

                if (esrvConn.get() != null) {
                    esrvConn.get().close();
                }

            }

            catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
