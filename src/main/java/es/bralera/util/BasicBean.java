package es.bralera.util;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Superclass of the session beans that define no lifecycle methods of their own.
 */
public abstract class BasicBean implements SessionBean {

    protected SessionContext ctx;

    public void ejbCreate() throws CreateException {
    }

    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
