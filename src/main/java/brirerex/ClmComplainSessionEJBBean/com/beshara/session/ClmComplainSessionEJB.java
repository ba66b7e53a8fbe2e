/*
 * Remote contract that the client narrows looked-up stubs to; the stateless bean implements it,
 * and both methods take a civil id, request type and status.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara.session;

import brirerex.ClmComplainSessionEJBBean.com.beshara.dto.ClmComplainDTO;

import java.util.List;

import javax.ejb.Remote;

@Remote
public interface ClmComplainSessionEJB
{
    public List<ClmComplainDTO> getShowNotificationList(Long civilID,String reqType,String status);
    public Integer getCountShowNotificationList(Long civilID,String reqType,String status);
}
