/*
 * Runs the two read queries behind the claims session: a row count, and a list of result names
 * with claim dates. Both join claims to their results on the result code and may be limited to one
 * civil id. Each method takes this thread's connection from DBConnector, runs the statement, maps
 * the rows, then closes the connection. Errors during the query are printed, and the initial or
 * partly filled result is returned; only the closes in finally can throw SQLException.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara.dao;

import brirerex.ClmComplainSessionEJBBean.com.beshara.dto.ClmComplainDTO;
import brirerex.ClmComplainSessionEJBBean.com.beshara.shared.DBConnector;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads claims joined to their result rows on CLMRESULT_CODE through this thread's connection in
 * DBConnector.
 */
public class ClmComplainDao
{
    /**
     * Returns the first column of the first row; count stays 0 if the query fails before that row
     * is read.
     */
    public  Integer getCountShowNotificationList(Long civilID,String reqType,String status) throws SQLException
    {
        Integer count =0;
        Statement stm = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select count(*) from HR_CLM_CLAIMS clm , hr_clm_claim_results clm_r where clm.CLMRESULT_CODE = clm_r.clmresult_code") ;
        
        // With civilID 123 the clause " AND r_civil_id =123" is added; with null nothing is added,
        // so every joined row is counted.
        if(civilID!=null)
        {
           stringBuilder.append(" AND r_civil_id ="); 
            stringBuilder.append(civilID); 
        }
        
        
        ResultSet rst = null;
        try
        {
            Connection conn = DBConnector.getConnection();
            stm = conn.createStatement();
            System.out.println(stringBuilder.toString());
            rst=stm.executeQuery(stringBuilder.toString());
            if(rst.next())
            {
                count = rst.getInt(1);
            }
            
            stm.close();
            // Closes this thread's connection, so the next getConnection call opens a new one.
            DBConnector.cleanResources();
            // The finally block still runs after this return, closing the statement and connection
            // a second time and closing the result set.
            return count;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // An error before the count is read returns 0.
            return count;
        }
        finally 
        {            
            if(stm!=null) stm.close();
            DBConnector.cleanResources();
            if(rst!=null) rst.close();
        }
    }
    
    /**
     * Builds one DTO per row and sets only reqTitle from column 1 (result name) and requestDate
     * from column 2 (claim date); the other fields stay null. An empty result gives an empty list.
     */
    public List<ClmComplainDTO> getShowNotificationList(Long civilID,String reqType,String status) throws SQLException
    {
        List<ClmComplainDTO> list = new ArrayList<ClmComplainDTO>();
        Statement stm = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select clm_r.clmresult_name,clm.claim_date from HR_CLM_CLAIMS clm , hr_clm_claim_results clm_r where clm.CLMRESULT_CODE = clm_r.clmresult_code") ;
        
        if(civilID!=null)
        {
           // Same civil id filter as in the count query, so the list and the count match for a
           // given civilID.
           stringBuilder.append(" AND r_civil_id ="); 
            stringBuilder.append(civilID); 
        }
        
        
        ResultSet rst = null;
        try
        {
            Connection conn = DBConnector.getConnection();
            stm = conn.createStatement();
            System.out.println(stringBuilder.toString());
            rst=stm.executeQuery(stringBuilder.toString());
            // With no ORDER BY, rows come back in whatever order the database returns them.
            while(rst.next())
            {
                ClmComplainDTO notificationDTO = new ClmComplainDTO();
                notificationDTO.setRequestDate(rst.getDate(2));
                notificationDTO.setReqTitle(rst.getString(1));
                list.add(notificationDTO);
            }
            
            stm.close();
            DBConnector.cleanResources();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure, the rows read before the error are returned.
            return list;
        }
        finally 
        {            
            if(stm!=null) stm.close();
            DBConnector.cleanResources();
            if(rst!=null) rst.close();
        }
        return list;
    }

}
