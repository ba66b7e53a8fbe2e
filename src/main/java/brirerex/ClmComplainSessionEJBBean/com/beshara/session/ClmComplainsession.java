/*
 * Stateless bean registered as ClmComplainSession. It forwards both remote calls to one DAO and
 * turns any SQLException into an empty list or zero, so callers never see a database exception.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara.session;

import brirerex.ClmComplainSessionEJBBean.com.beshara.dao.ClmComplainDao;
import brirerex.ClmComplainSessionEJBBean.com.beshara.dto.ClmComplainDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

@Stateless(name = "ClmComplainSession", mappedName = "ClmComplainSession")
public class ClmComplainsession implements ClmComplainSessionEJB, ClmComplainSessionEJBLocal
{
    /**
     * The DAO keeps no state of its own, so one instance is reused for every call on this bean
     * instance.
     */
    ClmComplainDao clmComplainDao = new ClmComplainDao();
    public ClmComplainsession()
    {
        
    }

    @Override
    public List<ClmComplainDTO> getShowNotificationList(Long civilID,String reqType,String status)
    {
        try
        {
            return clmComplainDao.getShowNotificationList(civilID, reqType,status);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            // The DAO throws SQLException only from its closing steps; the caller still gets an
            // empty list rather than an error.
            return new ArrayList<ClmComplainDTO>();
        }
    }
    
    @Override
    public Integer getCountShowNotificationList(Long civilID,String reqType,String status)
    {
        try
        {
            System.out.println("getCountShowNotificationListSESSION");
            return clmComplainDao.getCountShowNotificationList(civilID, reqType,status);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            // As with the list, a failed close becomes a count of 0.
            return 0;
        }
    }
}
