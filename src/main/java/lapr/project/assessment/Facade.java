/*
 * Serves the Serviceable interface through a dynamic proxy that dispatches each call by method
 * name to in-memory tables of semicolon-separated records, each keyed by its first field. Load
 * methods fill the tables from files, and park, slot, distance and loan queries then read them.
 * The unlocked map marks vehicles out on loan, so they are not counted at a park and cannot be
 * unlocked twice. Each call takes a single clock reading.
 */
package lapr.project.assessment;

import java.io.IOException;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;

public class Facade implements InvocationHandler {

    /**
     * Park records hold latitude and longitude at indices 1 and 2, and bicycle and escooter
     * capacity at 3 and 4. Vehicle records hold their park id at index 1. User records hold a
     * secret at 2, points at 3 and a balance at 4.
     */
    private final Map<String, String[]> parks = new HashMap<>(), bicycles = new HashMap<>(), escooters = new HashMap<>(), pois = new HashMap<>(), users = new HashMap<>();
    private final List<String[]> paths = new ArrayList<>();
    /**
     * Maps a vehicle id to the millisecond time it was unlocked; presence alone means the vehicle
     * is out.
     */
    private final Map<String, Long> unlocked = new HashMap<>();

    public static Serviceable create() {
        return (Serviceable) Proxy.newProxyInstance(Serviceable.class.getClassLoader(), new Class<?>[] {Serviceable.class}, new Facade());
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        long now = System.currentTimeMillis();
        // Any name lacking "Bicycle" falls to the escooter table, so this choice only matters for
        // the vehicle-specific cases.
        Map<String, String[]> kind = method.getName().contains("Bicycle") ? bicycles : escooters;
        return switch (method.getName()) {
            // A repeated first field overwrites the earlier record but still counts toward the
            // returned line total.
            case "addParks", "addBicycles", "addEscooters", "addPOIs", "addUsers" -> load(args[0], record -> Map.of("addParks", parks, "addBicycles", bicycles, "addEscooters", escooters, "addPOIs", pois, "addUsers", users).get(method.getName()).put(record[0], record));
            case "addPaths" -> load(args[0], paths::add);
            case "removePark" -> parks.remove(args[0]) == null ? 0 : 1;
            case "getNumberOfBicyclesAtPark", "getNumberOfEscootersAtPark", "getNumberOfEScootersAtPark" -> count(park(args[0], args[1]), kind);
            case "getFreeBicycleSlotsAtPark", "getFreeEscooterSlotsAtPark" -> free(parks.get(args[0]), kind);
            // The vehicle's own table picks the capacity column; an id found in neither table is
            // treated as an escooter.
            case "getFreeSlotsAtParkForMyLoanedVehicle" -> free(parks.get(args[0]), kind(args[1]));
            case "linearDistanceTo" -> distance(args);
            case "getNearestParks" -> {
                // Lists only parks with a free slot for the vehicle's type, nearest first, each
                // printed as id;metres; with no fourth argument every such park is printed.
                parks.values().stream().filter(park -> free(park, kind(args[2])) > 0)
                        .sorted(Comparator.comparingInt(park -> distance(args[0], args[1], park[1], park[2])))
                        .limit(args.length > 3 ? (int) args[3] : parks.size())
                        .forEach(park -> System.out.println(park[0] + ";" + distance(args[0], args[1], park[1], park[2])));
                yield null;
            }
            // putIfAbsent keeps the first unlock time, so a repeat or an unknown vehicle returns
            // 0.
            case "unlockBicycle", "unlockEscooter" -> kind.containsKey(args[0]) && unlocked.putIfAbsent((String) args[0], now) == null ? now : 0L;
            case "lockBicycle", "lockEscooter" -> {
                // A String second argument means the third argument is a park id; otherwise the
                // two are coordinates.
                String[] park = args[1] instanceof String ? parks.get(args[2]) : park(args[1], args[2]);
                // The loan is removed last, so a failed vehicle or slot check leaves it open. A
                // missing park has zero free slots, which stops here before park[0] is read.
                if (!kind.containsKey(args[0]) || free(park, kind) < 1 || unlocked.remove(args[0]) == null) yield 0L;
                kind.get(args[0])[1] = park[0];
                yield now;
            }
            case "forHowLongAVehicleIsUnlocked" -> now - unlocked.getOrDefault(args[0], now);
            // The new record gets an empty secret, so point and debt queries for it must pass an
            // empty string.
            case "registerUser" -> users.putIfAbsent((String) args[7], new String[] {(String) args[7], (String) args[1], "", "" + args[5], "" + args[6]}) == null ? 1 : 0;
            case "getUserCurrentPoints", "getUserCurrentDebt" -> {
                String[] user = users.get(args[1]);
                // Debt is the negated balance floored at zero, so a balance of -2.5 gives 2.5.
                yield user == null || !user[2].equals(args[0]) ? -1.0 : method.getName().endsWith("Points") ? Double.parseDouble(user[3]) : Math.max(0, -Double.parseDouble(user[4]));
            }
            default -> throw new UnsupportedOperationException(method.getName());
        };
    }

    private static int load(Object file, Consumer<String[]> add) {
        try {
            List<String> lines = Files.readAllLines(Path.of((String) file));
            lines.forEach(line -> add.accept(line.split(";")));
            return lines.size();
        } catch (IOException e) {
            return 0;
        }
    }

    private String[] park(Object first, Object second) {
        // Parsed coordinates must match exactly; the first match in map order wins, null if none.
        return first instanceof String ? parks.get(first) : parks.values().stream()
                .filter(park -> Double.parseDouble(park[1]) == (double) first && Double.parseDouble(park[2]) == (double) second).findFirst().orElse(null);
    }

    private Map<String, String[]> kind(Object vehicle) {
        return bicycles.containsKey(vehicle) ? bicycles : escooters;
    }

    private int count(String[] park, Map<String, String[]> vehicles) {
        return park == null ? 0 : (int) vehicles.values().stream().filter(vehicle -> park[0].equals(vehicle[1]) && !unlocked.containsKey(vehicle[0])).count();
    }

    private int free(String[] park, Map<String, String[]> vehicles) {
        // Capacity minus docked vehicles, so a bicycle capacity of 2 with one bicycle docked gives
        // 1.
        return park == null ? 0 : Integer.parseInt(park[vehicles == bicycles ? 3 : 4]) - count(park, vehicles);
    }

    private static int distance(Object... coordinates) {
        double[] c = Arrays.stream(coordinates).mapToDouble(value -> Math.toRadians(Double.parseDouble(value.toString()))).toArray();
        // Haversine on radians with an earth radius of 6371000 m, rounded to metres; 41.15,-8.61
        // to 41.16,-8.60 gives 1392.
        double a = Math.pow(Math.sin((c[2] - c[0]) / 2), 2) + Math.cos(c[0]) * Math.cos(c[2]) * Math.pow(Math.sin((c[3] - c[1]) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
