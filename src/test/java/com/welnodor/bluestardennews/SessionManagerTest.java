/*
 * Checks that SessionManager values outlive the instance that wrote them, because each read goes
 * through a fresh instance on the same application context. It also checks that logOut clears
 * every value, stored lists included.
 */
package com.welnodor.bluestardennews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnodor.bluestardennews.others.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsTheSessionUntilLogOut() {
        SessionManager session = session();
        session.setname("reader@gmail.com");
        session.setprofile("profile.png");
        session.setEmail("reader@example.com");
        session.createisPrivacy(true);
        session.setFList("saved", "[3,7]");

        // A second instance must see these values, so they cannot live only in the first object.
        SessionManager later = session();
        assertEquals("reader@gmail.com", later.getname());
        assertEquals("profile.png", later.getprofile());
        assertEquals("reader@example.com", later.getEmail());
        assertTrue(later.isPrivacy());

        // logOut runs on the second instance, yet a third one must read every value as unset: null
        // strings, false privacy and a null list.
        later.logOut();

        session = session();
        assertNull(session.getname());
        assertNull(session.getprofile());
        assertNull(session.getEmail());
        assertFalse(session.isPrivacy());
        assertNull(session.getFList("saved"));
    }

    @Test
    public void readsAStoredListAndNullForAnAbsentOne() {
        SessionManager session = session();
        session.setFList("saved", "[3,7]");

        // The JSON text [3,7] comes back as the Integers 3 and 7, and a key never set gives null,
        // not an empty list.
        assertEquals(Arrays.asList(3, 7), session().getFList("saved"));
        assertNull(session.getFList("absent"));
    }
}
