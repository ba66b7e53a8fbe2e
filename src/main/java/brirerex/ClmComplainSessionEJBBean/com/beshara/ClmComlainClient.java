/*
 * Finds and calls the remote claims session. The constructor reads a table in the esrv database to
 * learn the protocol, host, port and admin credentials of the server that hosts the named session,
 * and keeps them in fields. Each public call then builds a new WebLogic JNDI context from those
 * fields, looks the session up under the stored name, narrows it to the interface named after '#',
 * and passes the call on. The lookup in the constructor has to finish before any call is made; if
 * no row matches, the fields stay null.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara;

import brirerex.ClmComplainSessionEJBBean.com.beshara.dto.ClmComplainDTO;
import brirerex.ClmComplainSessionEJBBean.com.beshara.session.ClmComplainSessionEJB;
import brirerex.ClmComplainSessionEJBBean.com.beshara.shared.DBConnector;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ClmComlainClient
{
    /**
     * JNDI name used for the lookup: the full session name given to detectInfo, including the part
     * after '#'.
     */
    private String jndiURL;
    private String serverInfo;
    private String userName;
    private String password;

    public ClmComlainClient()
    {
        super();
        try
        {
            System.out.println("ClmComlainClient Start");
            detectInfo("ClmComplainSession#brirerex.ClmComplainSessionEJBBean.com.beshara.session.ClmComplainSessionEJB");
            System.out.println("ClmComlainClient End");
        }
        catch (SQLException e)
        {
            // detectInfo's SQLException is only printed, so construction still succeeds and the
            // connection fields can stay null.
            e.printStackTrace();
        }
    }
    
    /**
     * Only the first matching row is used. With no row the fields keep their previous values.
     * Errors inside the try are printed, not thrown; only the closes in finally can throw
     * SQLException.
     */
    private void detectInfo(String sessionName) throws SQLException
    {
        Statement stm = null;
        StringBuilder detect_Info_QUERY =new StringBuilder(" SELECT concat(concat(concat(IIOP_PROTOCOL,'://'), HOST_IP),concat(':',IIOP_PORT)) as SERVER_URL , ");
        detect_Info_QUERY.append("ADMIN_USER_NAME AS USER_NAME, ADMIN_PASSWORD AS PASSWORD from TECH_DPL_SERVER ");
        // The subquery finds the server id that EJB_SESSIONS records for this session name.
        detect_Info_QUERY.append(" where id in (select SERVERID from EJB_SESSIONS where ejb_sessions.ejb_session_id ='");
        detect_Info_QUERY.append(sessionName+"' ) ");
        
        ResultSet rst = null;
        try
        {
            Connection conn = DBConnector.getEsrvConnection();
            stm = conn.createStatement();
            System.out.println(detect_Info_QUERY.toString());
            rst=stm.executeQuery(detect_Info_QUERY.toString());
            if(rst.next())
            {
                System.out.println(rst.getString(1));
                System.out.println(rst.getString(2));
                // The lookup name is the session name itself, not a value from the row.
                jndiURL =sessionName;
                serverInfo = rst.getString(1);
                userName = rst.getString(2);
                // Columns 1 to 3 follow the select order: SERVER_URL, USER_NAME, PASSWORD.
                password = rst.getString(3);
            }
            
            // On success the statement and connection are closed here and closed again in finally.
            stm.close();
        DBConnector.cleanEsrvResources();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally 
        {            
            if(stm!=null) stm.close();
        DBConnector.cleanEsrvResources();
            if(rst!=null) rst.close();
        }
    }
    
    /**
     * Every call creates a new context and does a new lookup; no stub is cached. If the lookup,
     * class loading or narrowing fails, the error is printed and null is returned.
     */
    private ClmComplainSessionEJB getSESSION()
    {
        Object o;
        try
        {
            System.out.println("getSESSIONgetSESSION ");
            Context lkpContext = getInitialContext(serverInfo,userName,password);
            System.out.println("getSESSIONgetSESSION serverInfo "+serverInfo);
            System.out.println("getSESSIONgetSESSION  userName "+userName);
            System.out.println("getSESSIONgetSESSION password");
            o = lkpContext.lookup(jndiURL);
            // the part after '#' is the remote interface class name
            String ifaceString = jndiURL.split("#")[1];
            // The interface class must be loadable by this client; otherwise
            // ClassNotFoundException is caught below and null is returned.
            Class iface = Class.forName(ifaceString);
            // narrow turns the looked-up object into the interface type, as RMI-IIOP stubs
            // require.
            o = PortableRemoteObject.narrow(o, iface);
            return (ClmComplainSessionEJB)o;
        }
        catch(Exception e)
        {
            System.out.println("Error ");
            e.printStackTrace();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Uses the WebLogic initial context factory; serverInfo becomes the provider URL, and userName
     * and password become the security principal and credentials.
     */
    private static Context getInitialContext(String serverInfo,String userName,String password) throws NamingException
     {

       Hashtable map = new Hashtable();
       map.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
       map.put(Context.PROVIDER_URL, serverInfo);
       map.put(Context.SECURITY_PRINCIPAL,userName);
       map.put(Context.SECURITY_CREDENTIALS, password);
       return new InitialContext(map);
     }
    
  
    /**
     * Passes the arguments straight through to a session found on this call.
     */
    public List<ClmComplainDTO> getShowNotificationList(Long civilID,String reqType,String status)
    {
        return getSESSION().getShowNotificationList(civilID, reqType, status);
    }
    
    /**
     * Prints the arguments, then passes the call to a session found on this call.
     */
    public  Integer getCountShowNotificationList(Long civilID,String reqType,String status)
    {
        System.out.println("getCountShowNotificationList civilID"+civilID);
        System.out.println("getCountShowNotificationList reqType"+reqType);
        System.out.println("getCountShowNotificationList status"+status);
        return getSESSION().getCountShowNotificationList(civilID, reqType, status);
    }
}
