/*
 * Contract for a server that holds a listener and answers a typed request with whatever value that
 * request's type maps to.
 */
package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.entity.IncrementSyncEntity;
import com.ralvalor.ecdatasync.listener.IncrementSyncListener;

/**
 * @ClassName: IncrementSyncObservable
 */
public interface IncrementSyncObservable {

    void registerObserver(IncrementSyncListener observer);

    Object update(IncrementSyncEntity<?> incrementSyncEntity);
}
