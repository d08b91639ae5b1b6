/*
 * Runs a fresh proxy loaded from fixture files for each test, and checks counts, slot arithmetic,
 * distances, printed nearest-park output, loan timing and user lookups.
 */
package lapr.project.assessment;

import static org.junit.Assert.*;

import java.io.*;
import java.math.BigDecimal;
import org.junit.Before;
import org.junit.Test;

public class FacadeTest {

    private static final String DATA = "src/test/resources/";
    private final Serviceable service = Facade.create();

    @Before
    public void load() {
        assertEquals(3, service.addParks(DATA + "parks.txt"));
        assertEquals(2, service.addBicycles(DATA + "bicycles.txt"));
        assertEquals(1, service.addEscooters(DATA + "escooters.txt"));
        assertEquals(1, service.addPOIs(DATA + "pois.txt"));
        assertEquals(1, service.addUsers(DATA + "users.txt"));
        assertEquals(2, service.addPaths(DATA + "paths.txt"));
        // A missing file loads nothing and returns 0.
        assertEquals(0, service.addParks(DATA + "missing.txt"));
    }

    @Test
    public void removePark() {
        assertEquals(1, service.removePark("P1"));
        assertEquals(0, service.removePark("P1"));
    }

    @Test
    public void vehiclesAtPark() {
        // The coordinates locate the park, so the trailing argument is unused.
        assertEquals(1, service.getNumberOfBicyclesAtPark(41.16, -8.6, "m"));
        assertEquals(1, service.getNumberOfEScootersAtPark("P2", ""));
        assertEquals(0, service.getNumberOfBicyclesAtPark("P9", ""));
    }

    @Test
    public void freeSlots() {
        assertEquals(1, service.getFreeBicycleSlotsAtPark("P2", ""));
        // E1 is an escooter, so P2's escooter capacity applies, and it is already full.
        assertEquals(0, service.getFreeSlotsAtParkForMyLoanedVehicle("P2", "E1"));
        assertEquals(0, service.getFreeBicycleSlotsAtPark("P9", ""));
    }

    @Test
    public void linearDistance() {
        assertEquals(1392, service.linearDistanceTo(41.15, -8.61, 41.16, -8.60));
    }

    @Test
    public void nearestParks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is captured because getNearestParks prints its result instead of
        // returning it.
        System.setOut(new PrintStream(out));
        service.getNearestParks(41.15, -8.61, "B1", 1);
        service.getNearestParks(41.2, -8.6, "E1");
        // The first call stops after one park; the second omits P2, which has no free escooter
        // slot.
        assertEquals("P2;1392\nP3;0\nP1;5622\n", out.toString());
    }

    @Test
    public void loans() throws InterruptedException {
        assertTrue(service.unlockBicycle("B1", "ana") > 0);
        assertEquals(0, service.unlockBicycle("B1", "ana"));
        service.unlockBicycle("B2", "ana");
        // Locking by coordinates closes B2's loan, so its unlocked time is 0 below.
        assertTrue(service.lockBicycle("B2", 41.15, -8.61, "") > 0);
        // This lock fails before the loan is removed, so B1 is still unlocked for the timing
        // check.
        assertEquals(0, service.lockBicycle("B1", "1", "P1"));
        assertEquals(0, service.forHowLongAVehicleIsUnlocked("B2"));
        Thread.sleep(5);
        assertTrue(service.forHowLongAVehicleIsUnlocked("B1") >= 5);
    }

    @Test
    public void users() {
        assertEquals(1, service.registerUser("Rui", "r@x", "", "", 30, 4, BigDecimal.ONE, "rui"));
        assertEquals(0, service.registerUser("Rui", "r@x", "", "", 30, 9, BigDecimal.ONE, "rui"));
        // The duplicate registration was rejected, so points keep the first value of 4; the empty
        // secret matches the stored one.
        assertEquals(4, service.getUserCurrentPoints("", "rui"), 0);
        assertEquals(2.5, service.getUserCurrentDebt("secret", "ana"), 0);
        assertEquals(-1, service.getUserCurrentDebt("wrong", "ana"), 0);
    }
}
