/*
 * Answers update-serial queries by forwarding them to one registered IncrementSyncListener. A
 * caller gets the single instance through getIncrementSyncServer, registers a listener, then calls
 * update with an entity whose type enum picks which serial to fetch. Each private getter returns
 * the listener's value, or 0L while none is registered, so queries made before registration read
 * as serial zero. Types outside the switch get null.
 */
package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.entity.IncrementSyncEntity;
import com.ralvalor.ecdatasync.listener.IncrementSyncListener;

/**
 * 同步服务端
 * @ClassName: IncrementSyncServer
 */
public class IncrementSyncServer implements IncrementSyncObservable {

    /**
     * Held statically, so it is shared by every caller of the server; registering again replaces
     * the earlier listener, since only one is kept.
     */
    private static IncrementSyncListener observer = null;
    private static IncrementSyncServer incrementSyncServer = null;

    private IncrementSyncServer() {}

    /**
     * Creates the instance on first call and returns that same object on later calls.
     */
    public static IncrementSyncServer getIncrementSyncServer() {
        if(null == incrementSyncServer) {
            incrementSyncServer = new IncrementSyncServer();
        }
        return incrementSyncServer;
    }

    @Override
    public  Object update(IncrementSyncEntity<?> incrementSyncEntity) {

        // The entity and its type enum must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (incrementSyncEntity.getTypeEnum()) {
            case COMPANY_GROUP_SERIAL :
                return getCompanyGroupUpdateSerial();
            case COMPANY_SERIAL:
                return getCompanyUpdateSerial();
            case DEPT_SERIAL:
                // For DEPT_SERIAL, MEMBER_SERIAL and COMPANY_ADMIN the entity's data must be the
                // ecCode String, or the cast throws ClassCastException.
                return getDeptUpdateSerial((String) incrementSyncEntity.getData());
            case MEMBER_SERIAL:
                return getMemberUpdateSerial((String) incrementSyncEntity.getData());
            case SYS_ADMIN:
                return getSysAdminUpdateSerial();
            case COMPANY_ADMIN:
                return getCompanyAdminUpdateSerial((String) incrementSyncEntity.getData());
            default:
                return null;
        }
    }

    @Override
    public void registerObserver(IncrementSyncListener o) {
        // Replaces any listener registered before; passing null makes every getter fall back to
        // 0L.
        observer = o;
    }



    private Long getCompanyGroupUpdateSerial() {
       if(null != observer ) {
           return observer.getCompanyGroupUpdateSerial();
       }
       // With no listener registered, a query such as COMPANY_GROUP_SERIAL returns 0L rather than
       // null.
       return 0L;
    }

    private Long getCompanyUpdateSerial() {
        if(null != observer ) {
            return observer.getCompanyUpdateSerial();
        }
        return 0L;
    }

    private Long getDeptUpdateSerial(String ecCode) {
        if(null != observer ) {
            return observer.getDeptUpdateSerial(ecCode);
        }
        return 0L;
    }

    private Long getMemberUpdateSerial(String ecCode) {
        if(null != observer ) {
            return observer.getMemberUpdateSerial(ecCode);
        }
        return 0L;
    }

    private Long getSysAdminUpdateSerial() {
        if(null != observer ) {
            return observer.getSysAdminUpdateSerial();
        }
        return 0L;
    }

    private Long getCompanyAdminUpdateSerial(String ecCode) {
        if(null != observer ) {
            return observer.getCompanyAdminUpdateSerial(ecCode);
        }
        return 0L;
    }

}
