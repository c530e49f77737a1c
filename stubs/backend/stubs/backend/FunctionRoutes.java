package stubs.backend;

/**
 * The function grid, part 1 (jobs F0-F15): tasks, visits, points, potentials, opportunity pool, freight, delivery time, data center.
 * Records live in the Store's named tables (store.table(name)).
 */
public class FunctionRoutes {

    private final Store store;

    public FunctionRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
    }
}
