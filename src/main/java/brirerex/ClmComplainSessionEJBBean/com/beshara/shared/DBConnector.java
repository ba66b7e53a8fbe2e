package brirerex.ClmComplainSessionEJBBean.com.beshara.shared;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Holds one static connection per data source, shared by every caller in the JVM. Callers close it
 * after each query.
 */
public class DBConnector {
    static Connection conn = null;
    static Connection esrvConn = null;
    /**
     * Reuses the cached connection while it is open; otherwise looks up "jdbc/CSNL" and opens a
     * new one. NamingException and SQLException pass through to the caller.
     */
    public static Connection getConnection() throws Exception {
        if (conn != null && !conn.isClosed()) {
            return conn;
        }
        
          try {
            
            InitialContext ic = new InitialContext();
            DataSource ds = (DataSource)ic.lookup("jdbc/CSNL");
            System.out.println("initinitinitinitinit"+ds);
            conn = ds.getConnection();
              System.out.println("initinitinitinitinit"+conn);
            
        }

        catch (NamingException ne) {
            throw ne;
        }

        catch (SQLException se) {
            throw se;
        }

        return conn;
          
    }
    
    
    /**
     * Works like getConnection, but for the "esrv" data source that ClmComlainClient reads server
     * details from.
     */
    public static Connection getEsrvConnection() throws Exception {
        if (esrvConn != null && !esrvConn.isClosed()) {
            return esrvConn;
        }
        
          try {
            
            InitialContext ic = new InitialContext();
            DataSource ds = (DataSource)ic.lookup("esrv");
            System.out.println("initinitinitinitinit"+ds);
            esrvConn = ds.getConnection();
              System.out.println("initinitinitinitinit"+esrvConn);
            
        }

        catch (NamingException ne) {
            throw ne;
        }

        catch (SQLException se) {
            throw se;
        }

        return esrvConn;
          
    }

    /**
     * Closes the shared connection but keeps the reference, so getConnection sees it as closed and
     * reopens. Closing an already closed JDBC connection does nothing, so the second close in
     * finally is harmless.
     */
    public static void cleanResources() {
       try {

            if (conn != null) {
                conn.close();
            }

        }

        catch (Exception e) {
            e.printStackTrace();
        }

        finally {
            try {

                if (conn != null) {
                    conn.close();
                }

            }

            catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Works like cleanResources, but for the esrv connection.
     */
    public static void cleanEsrvResources() {
       try {

            if (esrvConn != null) {
                esrvConn.close();
            }

        }

        catch (Exception e) {
            e.printStackTrace();
        }

        finally {
            try {

                if (esrvConn != null) {
                    esrvConn.close();
                }

            }

            catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
