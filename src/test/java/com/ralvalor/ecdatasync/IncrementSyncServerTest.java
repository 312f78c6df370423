/*
 * Checks IncrementSyncServer.update. It returns 0 while no listener is registered. Afterwards each
 * IncrementSyncType calls its own listener method, and the test expects the type's code as the
 * answer, so the stubbed serials 1 to 6 must match each type's code.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertEquals;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.IncrementSyncEntity;
import com.ralvalor.ecdatasync.listener.IncrementSyncListener;
import com.ralvalor.ecdatasync.observable.IncrementSyncServer;

import org.junit.Test;

public class IncrementSyncServerTest {

    @Test
    public void eachTypeAsksItsOwnSerialOfTheListener() {
        IncrementSyncServer server = IncrementSyncServer.getIncrementSyncServer();
        IncrementSyncEntity<String> entity = new IncrementSyncEntity<>();
        entity.setTypeEnum(TypeEnum.IncrementSyncType.DEPT_SERIAL);
        entity.setData("ec001");
        // Asked before this test registers a listener, update yields 0.
        assertEquals("no listener yet", 0L, server.update(entity));

        server.registerObserver(new IncrementSyncListener() {
            public Long getCompanyGroupUpdateSerial() { return 1L; }
            public Long getCompanyUpdateSerial() { return 2L; }
            // Answers only for ec001, which is the only code the entity ever carries.
            public Long getDeptUpdateSerial(String ecCode) { return ecCode.equals("ec001") ? 3L : null; }
            public Long getMemberUpdateSerial(String ecCode) { return ecCode.equals("ec001") ? 4L : null; }
            public Long getSysAdminUpdateSerial() { return 5L; }
            public Long getCompanyAdminUpdateSerial(String ecCode) { return ecCode.equals("ec001") ? 6L : null; }
        });
        for (TypeEnum.IncrementSyncType type : TypeEnum.IncrementSyncType.values()) {
            entity.setTypeEnum(type);
            assertEquals(type.name(), Long.valueOf(type.getCode()), server.update(entity));
        }
    }
}
