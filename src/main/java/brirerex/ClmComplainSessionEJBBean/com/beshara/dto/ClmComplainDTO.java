/*
 * Serializable carrier for one claim notification, passed back over the remote session interface.
 * It is a plain bean: each private field has one getter and one setter, with no logic. The list
 * query fills only requestDate and reqTitle; the shown code leaves every other field null.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara.dto;

import java.io.Serializable;
import java.util.Date;

public class ClmComplainDTO implements Serializable
{
    /**
     * Client and server must keep the same value so that instances sent over the remote call
     * deserialize; changing it on one side only breaks the exchange.
     */
    private static final long serialVersionUID = 1L;
   
        private Long id;
        private Long requestNo;
        /**
         * Filled from claim_date through ResultSet.getDate, so at run time it holds a
         * java.sql.Date.
         */
        private Date requestDate;        
        private Long civilId;        
        private Long empId;        
        private Long requestType;        
        /**
         * Integer, while requestType and the id fields are Long; callers must box values to match.
         */
        private Integer status;        
        private String workcenterCode;        
        private Date transactionDate;        
        private Long minCode;                    
        /**
         * Filled from clmresult_name, the result name joined to the claim.
         */
        private String reqTitle;

        public void setCivilId(Long civilId)
        {
            this.civilId = civilId;
        }

        public Long getCivilId()
        {
            return civilId;
        }

        public void setEmpId(Long empId)
        {
            this.empId = empId;
        }

        public Long getEmpId()
        {
            return empId;
        }

        public void setId(Long id)
        {
            this.id = id;
        }

        public Long getId()
        {
            return id;
        }

        public void setMinCode(Long minCode)
        {
            this.minCode = minCode;
        }

        public Long getMinCode()
        {
            return minCode;
        }

        public void setRequestDate(Date requestDate)
        {
            this.requestDate = requestDate;
        }

        public Date getRequestDate()
        {
            return requestDate;
        }

        public void setRequestNo(Long requestNo)
        {
            this.requestNo = requestNo;
        }

        public Long getRequestNo()
        {
            return requestNo;
        }

        public void setRequestType(Long requestType)
        {
            this.requestType = requestType;
        }

        public Long getRequestType()
        {
            return requestType;
        }

        public void setStatus(Integer status)
        {
            this.status = status;
        }

        public Integer getStatus()
        {
            return status;
        }

        public void setTransactionDate(Date transactionDate)
        {
            this.transactionDate = transactionDate;
        }

        public Date getTransactionDate()
        {
            return transactionDate;
        }

        public void setWorkcenterCode(String workcenterCode)
        {
            this.workcenterCode = workcenterCode;
        }

        public String getWorkcenterCode()
        {
            return workcenterCode;
        }

        public void setReqTitle(String reqTitle)
        {
            this.reqTitle = reqTitle;
        }

        public String getReqTitle()
        {
            return reqTitle;
        }
}
