/*
 * Checks the limited heartbeat storage and a heartbeat pack without any checker: a storage at its
 * capacity is emptied before the next store, the most recent pack is the one last stored, a
 * storage never written to hands out a placeholder pack whose reads and add all throw
 * NoRunningServerException, and a pack refuses a beat typed BACKUP or null.
 */
package com.lordara.iam.loadbalancer.health;

import static org.junit.Assert.*;

import com.lordara.iam.loadbalancer.server.NoRunningServerException;
import com.lordara.iam.loadbalancer.server.ServerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class HeartBeatStorageTest {
    @Test
    public void limitedStorageEmptiesAtCapacityAndServesThePackJustStored() {
        LimitedHeartBeatStorage storage = new LimitedHeartBeatStorage(2);
        HeartBeatPack first = new HeartBeatPack();
        HeartBeatPack second = new HeartBeatPack();
        HeartBeatPack third = new HeartBeatPack();
        storage.store(first);
        storage.store(second);
        assertEquals(Arrays.asList(first, second), contents(storage));
        assertSame(second, storage.getMostRecentHeartBeatPack());

        // With capacity 2 already reached, this store empties the storage first, so only the third
        // pack remains and is the most recent.
        storage.store(third);
        assertEquals(Arrays.asList(third), contents(storage));
        assertSame(third, storage.getMostRecentHeartBeatPack());
    }

    @Test
    public void everyReadBeforeTheFirstStoreThrows() {
        final HeartBeatPack pack = new LimitedHeartBeatStorage(2).getMostRecentHeartBeatPack();
        Runnable[] reads = {pack::getActiveRegulars, pack::getActiveIrregulars, pack::getStandbyRegulars,
                pack::getStandbyIrregulars, pack::getLastModified, () -> pack.add(beat(ServerType.ACTIVE))};
        for (int i = 0; i < reads.length; i++) {
            try {
                reads[i].run();
                fail("read " + i + " of the placeholder pack did not throw");
            } catch (NoRunningServerException expected) {
            }
        }
    }

    @Test
    public void packRefusesBeatsOfAnUnknownType() {
        HeartBeatPack pack = new HeartBeatPack();
        // An unrecognised type string and a missing type both raise IllegalArgumentException.
        String[] types = {"BACKUP", null};
        for (int i = 0; i < types.length; i++) {
            try {
                pack.add(beat(types[i]));
                fail("a beat of type " + types[i] + " was added");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    private static HeartBeat beat(String type) {
        HeartBeat aBeat = new HeartBeat("http://127.0.0.1/", true);
        aBeat.setType(type);
        return aBeat;
    }

    /**
     * Copies the packs in the storage's iteration order, which the asserts above expect to be
     * oldest first.
     */
    private static List contents(HeartBeatStorage storage) {
        List packs = new ArrayList();
        for (Iterator iter = storage.iterator(); iter.hasNext();)
            packs.add(iter.next());
        return packs;
    }
}
