/*
 * Empty local view the stateless bean also implements; it exposes no methods.
 */
package brirerex.ClmComplainSessionEJBBean.com.beshara.session;

import javax.ejb.Local;

@Local
public interface ClmComplainSessionEJBLocal
{
}
