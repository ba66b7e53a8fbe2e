/*
 * Stand-in for WebLogic's JNDI client factory, which can't be had here: the bean runs in Apache
 * OpenEJB, so the environment the client gives (provider URL, principal, credentials) is handed
 * on to OpenEJB's remote client factory, which looks names up over ejbd.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.openejb.client.RemoteInitialContextFactory;

public class WLInitialContextFactory implements InitialContextFactory
{
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException
    {
        return new RemoteInitialContextFactory().getInitialContext(environment);
    }
}
