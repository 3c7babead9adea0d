/*
 * One static IdRegistry shared by the whole process; the string ids ObjectFactory hands out are
 * found registered in it.
 */
package app.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdsGlobals {

    /** Keeps every id registered with it; it checks nothing. */
    public static final class IdRegistry {
        public final Set<String> ids = new HashSet<>();

        /**
         * A repeated id is kept once, since ids is a set.
         */
        public synchronized void register(String id) {
            ids.add(id);
        }
    }

    public static final IdRegistry idRegistry = new IdRegistry();
}
