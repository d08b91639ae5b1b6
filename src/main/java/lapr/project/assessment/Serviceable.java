/*
 * Declares a contract of method signatures with no bodies, so every behaviour, including how
 * failures, empty input or null arguments are reported, is left to the implementing class. Most
 * operations take plain Strings and doubles for identifiers and coordinates and return a primitive
 * int, long or double; the two getNearestParks overloads are the only ones returning void.
 */
package lapr.project.assessment;

import java.math.BigDecimal;

/**
 * The Serviceable interface specifies a list of method signatures that must be implemented by its implementers.
 */
public interface Serviceable {

    /**
     * Each add method takes a single String naming its input and returns an int whose meaning is
     * set by the implementation.
     */
    int addBicycles(String bicycleFile);

    int addEscooters(String eScooterFile);

    int addParks(String parkFile);

    int removePark(String parkName);

    int addPOIs(String POIFile);

    int addUsers(String usersFile);

    int addPaths(String pathFile);

    /**
     * Overloaded: one form takes a latitude, longitude and unit String, the other a park name and
     * polygon String, and an implementer must provide both.
     */
    int getNumberOfBicyclesAtPark(double latitude, double longitude, String unit);

    int getNumberOfBicyclesAtPark(String parkName, String polygon);

    int getNumberOfEscootersAtPark(double latitude, double longitude, String unit);

    int getNumberOfEScootersAtPark(String parkName, String polygon);

    /**
     * The second overload adds an int count; neither returns a value, so any result must come from
     * side effects of the implementation.
     */
    void getNearestParks(double latitude, double longitude, String vehicleID);

    void getNearestParks(double latitude, double longitude, String vehicleID, int numberOfParks);

    int getFreeBicycleSlotsAtPark(String parkName, String polygon);

    int getFreeEscooterSlotsAtPark(String parkName, String polygon);

    int getFreeSlotsAtParkForMyLoanedVehicle(String parkName, String vehicle);

    /**
     * Both distance methods take source then destination latitude and longitude as doubles but
     * return int, so the result is always a whole number.
     */
    int linearDistanceTo(double srcLatitude, double srcLongitude, double dstLatitude, double dstLongitude);

    int pathDistanceTo(double srcLatitude, double srcLongitude, double dstLatitude, double dstLongitude);

    long unlockBicycle(String bicycleID, String id);

    long unlockEscooter(String eScooterID, String id);

    long lockBicycle(String bicycleID, double latitude, double longitude, String polygon);

    long lockBicycle(String bicycleID, String slotNumber, String parkName);

    long lockEscooter(String eScooterID, double srcLatitude, double srcLongitude, String vehicleID);

    long lockEscooter(String eScooterID, String slotNumber, String parkName);

    /**
     * The balance is a BigDecimal, an exact decimal, unlike the double values returned by the debt
     * and points methods.
     */
    int registerUser(String name, String email, String address, String phoneNumber, int age, int initialPoints, BigDecimal initialBalance, String id);

    long unlockAnyEscooterAtPark(String parkName, String eScooterID, String userID);

    long unlockAnyEscooterAtParkForDestination(String eScooterID, String srcPark, double srcLatitude, double srcLongitude, String parkID);

    int suggestEscootersToGoFromOneParkToAnother(String srcPark, String userID, double srcLatitude, double srcLongitude, String dstPark);

    long mostEnergyEfficientRouteBetweenTwoParks(String srcPark, String dstPark, String vehicleID, String eScooterID, String bicycleID, String info);

    double getUserCurrentDebt(String password, String username);

    double getUserCurrentPoints(String password, String username);

    double calculateElectricalEnergyToTravelFromOneLocationToAnother(double startLatitude, double startLongitude, double dstLatitude, double dstLongitude, String vehicleID);

    long forHowLongAVehicleIsUnlocked(String vehicleID);

    /**
     * The overloads of this name differ in their leading parameters, four coordinate doubles or
     * two park-name Strings, and here the vehicle identifier is an int rather than a String.
     */
    long shortestRouteBetweenTwoParks(double srcLatitude, double srcLongitude, double dstLatitude, double dstLongitude, int vehicleID, String size);

    long shortestRouteBetweenTwoParks(String srcPark, String dstPark, int vehicleID, String size);

    long shortestRouteBetweenTwoParksForGivenPOIs(String srcPark, String dstPark, String poiID, String userID);

    long shortestRouteBetweenTwoParksForGivenPOIs(double srcLatitude, double srcLongitude, double dstLatitude, double dstLongitude, String poiID, String userID);

    long getParkChargingReport(String interval, String parkID);

    /**
     * Coordinates arrive as Strings here rather than doubles, so any parsing of them falls to the
     * implementer.
     */
    int suggestRoutesBetweenTwoLocations(String srcLatitude, String srcLongitude, String dstLatitude, String dstLongitude, String eScooterID, int numberOfRoutes, boolean ascending, String sortCriteria, String poiFile, String outputFile);

    /**
     * The month is an int while the year is a String.
     */
    double getInvoiceForMonth(int month, String year, String emailAddress);

}
